/*
 * Tests CompositeFullscreen built from a ModeSwitch, an OrientationHelper and a
 * SystemUiController, with two modes. In dialog mode the player moves into a FullscreenDialog, and
 * a placeholder of the same size holds its slot while the activity's content root is hidden. On
 * exit the player returns to the same index with the same LayoutParams object. In RecyclerView
 * mode the same move happens inside a list item, and after exit the list's scroll position is
 * expected back where it was at entry. Both tests share one activity, one main-looper Handler, one
 * player and one dialog per test instance.
 */
package com.longtailvideo.jwplayer.fullscreen;

import static com.longtailvideo.jwplayer.fullscreen.ActivityFullscreenTest.HIDDEN;
import static com.longtailvideo.jwplayer.fullscreen.ActivityFullscreenTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.longtailvideo.jwplayer.PlayerView;
import com.longtailvideo.jwplayer.fullscreen.modes.DialogFullscreenMode;
import com.longtailvideo.jwplayer.fullscreen.modes.ModeSwitch;
import com.longtailvideo.jwplayer.fullscreen.modes.OrientationHelper;
import com.longtailvideo.jwplayer.fullscreen.modes.RecyclerViewFullscreenMode;
import com.longtailvideo.jwplayer.fullscreen.modes.SystemUiController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompositeFullscreenTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity, player
     * and dialog.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final Handler handler = new Handler(Looper.getMainLooper());
    final PlayerView player = new PlayerView(activity);
    final FullscreenDialog dialog = new FullscreenDialog(activity, activity);

    /**
     * Wraps the given mode with orientation and system UI helpers that share the main-looper
     * handler, and returns the controller's handler after setHandler.
     */
    FullscreenHandler composite(ModeSwitch mode) {
        FullscreenController controller = new FullscreenController();
        controller.setHandler(new CompositeFullscreen(mode, new OrientationHelper(activity, handler),
                new SystemUiController(activity, null, handler, player)));
        return controller.handler;
    }

    // the child of the decor view that holds the player's slot
    View contentRoot(View v) {
        // Climbs parent links until the parent is the activity's decor view; v must sit under that
        // decor view, or the loop reaches a null parent and throws.
        while (v.getParent() != activity.getWindow().getDecorView()) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void dialogModeMovesThePlayerIntoADialogAndBack() {
        FrameLayout box = new FrameLayout(activity);
        View before = new View(activity);
        // Siblings on both sides put the player at index 1, so the test can check that the
        // placeholder takes exactly that slot.
        box.addView(before);
        box.addView(player, new FrameLayout.LayoutParams(160, 90));
        box.addView(new View(activity));
        activity.setContentView(box);
        idle(0);
        // Kept to check later that the very same LayoutParams object is restored, not a copy.
        ViewGroup.LayoutParams params = player.getLayoutParams();
        View root = contentRoot(box);
        FullscreenHandler fullscreen = composite(new DialogFullscreenMode(player, dialog));

        fullscreen.enterFullscreen();
        idle(0);
        assertTrue(dialog.isShowing());
        // The player's root is now the dialog's decor view, which proves it was moved out of the
        // activity.
        assertSame(dialog.getWindow().getDecorView(), player.getRootView());
        // The child count is still 3 because the placeholder takes the player's place.
        assertEquals(3, box.getChildCount());
        View placeholder = box.getChildAt(1);
        assertFalse(placeholder instanceof PlayerView);
        assertEquals(160, placeholder.getLayoutParams().width);
        assertEquals(90, placeholder.getLayoutParams().height);
        // The activity's content root is INVISIBLE while fullscreen, not GONE.
        assertEquals(View.INVISIBLE, root.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // In this mode the flags are set on the player view, not on the activity's decor view.
        assertEquals(HIDDEN, player.getSystemUiVisibility());

        player.setSystemUiVisibility(0);
        player.dispatchSystemUiVisibilityChanged(0);
        // Same 4 s re-hide as in ActivityFullscreenTest: nothing at 3990 ms, HIDDEN at 4000 ms.
        idle(3990);
        assertEquals(0, player.getSystemUiVisibility());
        idle(10);
        assertEquals(HIDDEN, player.getSystemUiVisibility());

        fullscreen.exitFullscreen();
        idle(0);
        assertFalse(dialog.isShowing());
        assertEquals(3, box.getChildCount());
        assertSame(player, box.getChildAt(1));
        // assertSame checks object identity, so the mode must put back the saved LayoutParams
        // object itself.
        assertSame(params, player.getLayoutParams());
        assertEquals(View.VISIBLE, root.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(0, player.getSystemUiVisibility());
        player.dispatchSystemUiVisibilityChanged(0);
        // After exit, bars shown for 5000 ms stay shown, so no re-hide is left pending.
        idle(5000);
        assertEquals(0, player.getSystemUiVisibility());
    }

    @Test
    public void recyclerViewModeRestoresTheScrollState() {
        // A filler view at index 0 puts the player at index 1 of the item that the adapter uses
        // for position 4.
        final FrameLayout item = new FrameLayout(activity);
        item.addView(new View(activity));
        item.addView(player, new FrameLayout.LayoutParams(160, 90));
        RecyclerView list = new RecyclerView(activity);
        final LinearLayoutManager layout = new LinearLayoutManager(activity);
        list.setLayoutManager(layout);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public int getItemViewType(int position) {
                // Only position 4 gets view type 1, so only that row is built from the shared
                // item.
                return position == 4 ? 1 : 0;
            }

            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View v = type == 1 ? item : new View(activity);
                // Each row is 100 px tall in a list 300 px tall, so about three rows fit on
                // screen.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(v) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return 30;
            }
        });
        LinearLayout page = new LinearLayout(activity);
        page.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        activity.setContentView(page);
        // Position 3's top is at -30, so rows span 3: -30..70, 4: 70..170, 5: 170..270 and 6:
        // 270..370. The player's row is therefore on screen, which the next check relies on.
        layout.scrollToPositionWithOffset(3, -30);
        idle(0);
        assertSame(list, item.getParent());
        View root = contentRoot(page);
        FullscreenHandler fullscreen = composite(new RecyclerViewFullscreenMode(player, handler, dialog));

        fullscreen.enterFullscreen();
        idle(0);
        assertTrue(dialog.isShowing());
        assertSame(dialog.getWindow().getDecorView(), player.getRootView());
        assertEquals(160, item.getChildAt(1).getLayoutParams().width);
        assertEquals(90, item.getChildAt(1).getLayoutParams().height);
        assertEquals(View.INVISIBLE, root.getVisibility());

        // The scroll offset goes from 3*100+30 = 330 to 1330, which puts position 13 first with
        // its top at -30. The player's row is now far off screen.
        list.scrollBy(0, 1000);
        idle(0);
        assertEquals(13, layout.findFirstVisibleItemPosition());

        fullscreen.exitFullscreen();
        idle(0);
        assertFalse(dialog.isShowing());
        // The item is back to two children, with the player at index 1 again, so the placeholder
        // was removed.
        assertEquals(2, item.getChildCount());
        assertSame(player, item.getChildAt(1));
        assertEquals(View.VISIBLE, root.getVisibility());
        // The scroll check waits 50 ms of looper time, so any delayed restore posted through the
        // shared handler can run first.
        idle(50);
        assertEquals(3, layout.findFirstVisibleItemPosition());
        // Both the first position and its -30 offset from entry are restored, not just the
        // position.
        assertEquals(-30, layout.findViewByPosition(3).getTop());
    }
}
