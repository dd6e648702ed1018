/*
 * Checks that HlsTrackSelector.mergeCaptions merges one sideloaded caption with six manifest text
 * formats. The test checks which formats are kept, the labels they get, and the caption index that
 * results.
 */
package com.longtailvideo.jwplayer.player.filter;

import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.Format;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.player.HlsTrackSelector;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DefaultItemFilterTest {
    /**
     * Builds a text Format with only id, label, mime type and language set; -1 fills every other
     * number.
     */
    private static Format text(String id, String label, String mime, String language) {
        return new Format(id, label, mime, -1, -1, -1, -1f, -1, -1, language);
    }

    @Test
    public void captionTracksAndNamedTracksAreKept() {
        HlsTrackSelector selector = new HlsTrackSelector(null, null, "exo");
        selector.mergeCaptions(Collections.singletonList(new Caption("http://127.0.0.1/en.vtt", "English", "captions", false)),
                Arrays.asList(text("t0", null, "text/vtt", null),
                        text("t1", "Sous-titres", "application/ttml+xml", "fr"),
                        text("t2", "No language", "application/ttml+xml", null),
                        text("t3", "Odd", "application/ttml+xml", "Unknown-lang"),
                        text("t4", "CC1", "application/cea-608", null),
                        text("t5", "CC3", "application/cea-708", "unknown")),
                4);
        List<String> labels = new ArrayList<>();
        for (Caption caption : selector.captions) {
            labels.add(caption.toJson().optString("label"));
        }
        // The sideloaded caption comes first. t0 has no label, so it is labelled by its id. t2, a
        // TTML track with no language, and t3, with language "Unknown-lang", are dropped. Both CEA
        // tracks are kept.
        assertEquals(Arrays.asList("English", "t0", "Sous-titres", "CC1", "CC3"), labels);
        // After merging, the current caption index is 3, not the 4 passed in.
        assertEquals(3, selector.currentCaptionIndex);
    }
}
