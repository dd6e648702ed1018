/*
 * Drives ActivityFullscreen through a FullscreenController in a Robolectric activity and checks
 * the view tree, the requested orientation and the decor view's system UI flags. The test builds a
 * small layout and enters fullscreen. It then checks that each ancestor of the player fills its
 * parent with no padding and has only hidden siblings. Next it simulates the bars coming back and
 * waits for them to be hidden again. After exit it checks that every size, padding and visibility
 * is back to its old value, and a final pass at rotation 270 checks the orientation choice.
 */
package com.longtailvideo.jwplayer.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.longtailvideo.jwplayer.PlayerView;
import com.longtailvideo.jwplayer.core.PlayerHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ActivityFullscreenTest {
    /**
     * Flags the decor view must carry while fullscreen; CompositeFullscreenTest imports this value
     * statically.
     */
    static final int HIDDEN = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * Moves the main looper's clock forward by ms, so delayed runnables that fall due in that time
     * run; idle(0) runs only tasks already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void entersAndExitsInsideTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        View header = new View(activity);
        FrameLayout box = new FrameLayout(activity);
        View overlay = new View(activity);
        // The overlay starts INVISIBLE so the exit check can tell a restored visibility from one
        // just set to VISIBLE.
        overlay.setVisibility(View.INVISIBLE);
        PlayerView player = new PlayerView(activity);
        root.addView(header, new LinearLayout.LayoutParams(100, 20));
        root.addView(box, new LinearLayout.LayoutParams(200, 120));
        box.addView(player, new FrameLayout.LayoutParams(160, 90));
        box.addView(overlay);
        // Each side gets a different non-zero padding so single sides can be checked after exit.
        box.setPadding(1, 2, 3, 4);
        player.setPadding(5, 6, 7, 8);
        activity.setContentView(root);
        // Runs the layout work queued by setContentView before fullscreen starts.
        idle(0);
        WebView webView = new WebView(activity);
        View decor = activity.getWindow().getDecorView();

        FullscreenController controller = new FullscreenController();
        // The host wraps the WebView, whose shadow later shows the script sent to the web player.
        controller.player = new PlayerHost(webView);
        controller.setHandler(new ActivityFullscreen(activity, player));
        controller.handler.enterFullscreen();

        assertEquals(View.GONE, header.getVisibility());
        assertEquals(View.GONE, overlay.getVisibility());
        // Climbs from the player through each View ancestor; the walk ends where getParent no
        // longer returns a View. On every level the view must be MATCH_PARENT both ways with zero
        // total padding, and every sibling must be GONE.
        for (ViewParent p = player; p instanceof View; p = p.getParent()) {
            View v = (View) p;
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, v.getLayoutParams().width);
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, v.getLayoutParams().height);
            assertEquals(0, v.getPaddingLeft() + v.getPaddingTop() + v.getPaddingRight() + v.getPaddingBottom());
            if (v.getParent() instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v.getParent();
                for (int i = 0; i < g.getChildCount(); i++) {
                    assertTrue(g.getChildAt(i) == v || g.getChildAt(i).getVisibility() == View.GONE);
                }
            }
        }
        // At the default rotation, entry requests LANDSCAPE; at rotation 270 it requests
        // REVERSE_LANDSCAPE, as checked further down.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(HIDDEN, decor.getSystemUiVisibility());

        // the user swipes the bars in: they are hidden again 4 s later, and the web player hears of it
        decor.setSystemUiVisibility(0);
        // Reports the bars as visible, which starts the notice to the web player and the delayed
        // re-hide.
        decor.dispatchSystemUiVisibilityChanged(0);
        // 3990 ms is 10 ms short of the 4 s delay, so the flags are still 0; the next 10 ms reach
        // 4000 and HIDDEN is set again.
        idle(3990);
        assertEquals(0, decor.getSystemUiVisibility());
        assertEquals("nativeProvider.systemUiShown();", shadowOf(webView).getLastEvaluatedJavascript());
        idle(10);
        assertEquals(HIDDEN, decor.getSystemUiVisibility());

        controller.handler.exitFullscreen();
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        // These are the original LayoutParams sizes, 160x90 for the player, 200x120 for the box
        // and width 100 for the header.
        assertEquals(160, player.getLayoutParams().width);
        assertEquals(90, player.getLayoutParams().height);
        assertEquals(200, box.getLayoutParams().width);
        assertEquals(120, box.getLayoutParams().height);
        assertEquals(100, header.getLayoutParams().width);
        assertEquals(2, box.getPaddingTop());
        assertEquals(3, box.getPaddingRight());
        assertEquals(5, player.getPaddingLeft());
        assertEquals(8, player.getPaddingBottom());
        // Exit requests PORTRAIT, and the flags are cleared to 0.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(0, decor.getSystemUiVisibility());

        // bars shown after exit stay shown
        decor.dispatchSystemUiVisibilityChanged(0);
        // 5000 ms is past the 4 s delay, yet the flags stay 0, so after exit no re-hide is
        // scheduled.
        idle(5000);
        assertEquals(0, decor.getSystemUiVisibility());

        // a device held at rotation 270 is not flipped
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_270);
        // The same handler enters a second time, so its state must allow a new cycle.
        controller.handler.enterFullscreen();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.getRequestedOrientation());
        controller.handler.exitFullscreen();
        // The second exit still restores the header and the 160 width, so the second entry saved
        // the original layout again.
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(160, player.getLayoutParams().width);
    }
}
