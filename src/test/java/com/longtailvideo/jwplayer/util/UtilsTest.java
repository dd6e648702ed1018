/*
 * Covers several utility classes. ColorUtils parses and formats colors, and
 * JsonUtils.parseStringMap reads a string map. FileUtils replaces, reads and deletes files, and
 * AssetCopier copies an asset folder. The rest check missing-module logging in OptionalModule,
 * class lookup in ClassUtils and Fire TV detection in DeviceUtils. File tests work inside a
 * TemporaryFolder, which JUnit creates fresh for each test.
 */
package com.longtailvideo.jwplayer.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void colorsParseWithoutAlphaAndFormat() {
        // The alpha byte is dropped (0x80FF0000 gives 0xFF0000) and the leading # is optional; bad
        // or null input gives the default 7.
        assertEquals(0xFF0000, ColorUtils.parseColor("#80FF0000", 7));
        assertEquals(0x00FF00, ColorUtils.parseColor("00ff00", 7));
        assertEquals(7, ColorUtils.parseColor("#zz", 7));
        assertEquals(7, ColorUtils.parseColor(null, 7));
        // Formatting drops the alpha byte and writes six upper-case hex digits after #.
        assertEquals("#00FF00", ColorUtils.formatColor(0xFF00FF00));
    }

    @Test
    public void stringMapFromJson() {
        Map<String, String> expected = new HashMap<String, String>();
        expected.put("a", "1");
        expected.put("b", "x");
        // The number 1 is stored as the string "1".
        assertEquals(expected, JsonUtils.parseStringMap("{\"a\":1,\"b\":\"x\"}"));
        // Both the text "undefined" and invalid JSON give null, not an empty map.
        assertNull(JsonUtils.parseStringMap("undefined"));
        assertNull(JsonUtils.parseStringMap("not json"));
    }

    /**
     * Creates parent folders first, so nested paths such as js/old.js can be written.
     */
    static void write(File f, String s) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), s.getBytes(StandardCharsets.UTF_8));
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void filesReplacedDeletedAndRead() throws Exception {
        File root = tmp.getRoot();
        File core = new File(root, "core");
        File fresh = new File(root, "core.new");
        write(new File(core, "js/old.js"), "old");
        write(new File(fresh, "js/new.js"), "a\r\nb\nc");
        // After the call, root holds only core, and old.js is gone: core.new replaced the folder
        // as a whole instead of being merged into it.
        assertTrue(FileUtils.replaceFile(fresh.getPath(), core.getPath()));
        assertEquals(Arrays.asList("core"), Arrays.asList(root.list()));
        assertFalse(new File(core, "js/old.js").exists());
        File js = new File(core, "js/new.js");
        // CRLF and LF both split lines, and readFileToString joins them with a newline after each
        // line, the last one included.
        assertEquals(Arrays.asList("a", "b", "c"), FileUtils.readLines(js));
        assertEquals("a\nb\nc\n", FileUtils.readFileToString(js));
        // A missing file reads as an empty list.
        assertEquals(Collections.emptyList(), FileUtils.readLines(new File(root, "missing")));

        // A missing replacement leaves the original in place.
        assertFalse(FileUtils.replaceFile(new File(root, "missing").getPath(), core.getPath()));
        assertEquals(Arrays.asList("core"), Arrays.asList(root.list()));
        assertTrue(js.exists());

        // Deletes a folder that still holds files and subfolders.
        assertTrue(FileUtils.deleteRecursively(core));
        assertEquals(0, root.list().length);
    }

    /**
     * Maps each regular file's path, relative to dir, to its text, so two trees can be compared by
     * names and contents.
     */
    static Map<String, String> tree(Path dir) throws Exception {
        Map<String, String> files = new HashMap<String, String>();
        try (Stream<Path> walk = Files.walk(dir)) {
            for (Path p : walk.filter(Files::isRegularFile).collect(Collectors.toList())) {
                files.put(dir.relativize(p).toString(), read(p.toFile()));
            }
        }
        return files;
    }

    @Test
    public void assetFolderCopied() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File out = new File(tmp.getRoot(), "player");
        // As CoreInstallTask does: Robolectric lists "css/jwplayer.css" as a file of the top folder.
        new File(out, "css").mkdirs();
        assertTrue(AssetCopier.copyAssetDirectory(context, "com/longtailvideo/player", out.getPath()));
        Map<String, String> copied = tree(out.toPath());
        assertTrue(copied.containsKey("css/jwplayer.css"));
        // The copy must match the source asset folder on disk; the relative path assumes tests run
        // from the module folder.
        assertEquals(tree(Paths.get("src/main/assets/com/longtailvideo/player")), copied);
        // An asset path with nothing under it makes the copy return false.
        assertFalse(AssetCopier.copyAssetDirectory(context, "com/longtailvideo/none", new File(tmp.getRoot(), "none").getPath()));
    }

    @Test
    public void missingModuleReportedAndClassesLooked() {
        // With false, a missing module is reported without logging; with true, exactly one line is
        // logged and it names jwplayer-freewheel.
        assertFalse(OptionalModule.IMA.isAvailable(false));
        assertTrue(ShadowLog.getLogsForTag("JW Player SDK").isEmpty());
        assertFalse(OptionalModule.FREEWHEEL.isAvailable(true));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("JW Player SDK");
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).msg.contains("jwplayer-freewheel"));

        // Names that cannot be loaded are skipped, and the first class that loads is returned.
        assertEquals(String.class, ClassUtils.loadFirstClass("no.such.Indicator", "java.lang.String"));
        assertFalse(ClassUtils.classExists("no.such.Indicator"));
    }

    @Test
    public void fireTvByModel() {
        // Detection follows Build.MODEL: the first model string counts as Fire TV and the second
        // does not.
        ShadowBuild.setModel("AFTMM");
        assertTrue(DeviceUtils.isAmazonFireTv());
        ShadowBuild.setModel("Pixel 8");
        assertFalse(DeviceUtils.isAmazonFireTv());
    }
}
