/*
 * Holds helpers the other tests share, plus one test of the menu. start drives MainActivity
 * through its lifecycle, content reads the fragment in the content frame, and tap clicks a menu
 * row and idles the main looper so the replacing commit runs before the fragment is read. The test
 * checks the three row titles, the opening background screen, and that each row shows its screen,
 * with the password row also starting SettingTabActivity.
 */
package com.garralia.secreatvideolocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.garralia.secreatvideolocker.fragment.ChangeBackgroundFragment;
import com.garralia.secreatvideolocker.fragment.ChangePassFragment;
import com.garralia.secreatvideolocker.fragment.HackAttemptFragment;
import com.garralia.secreatvideolocker.secretvideolocker.MainActivity;
import com.garralia.secreatvideolocker.secretvideolocker.SettingTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as its launcher does. */
    static MainActivity start() {
        // setup takes the activity through create, start and resume until it is visible, so its
        // views are laid out before any test reads them.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The screen in the content frame. */
    static Fragment content(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Taps a menu row and returns the screen it shows. */
    static Fragment tap(MainActivity activity, int row) {
        shadowOf((ListView) activity.findViewById(R.id.lvMenu)).performItemClick(row);
        // showCategoryData commits asynchronously; idling runs the commit so content returns the
        // new fragment rather than the old one.
        shadowOf(Looper.getMainLooper()).idle();
        return content(activity);
    }

    @Test
    public void opensOnBackgroundsAndEachRowShowsItsScreen() {
        MainActivity activity = start();
        ListView menu = activity.findViewById(R.id.lvMenu);
        String[] titles = {"Change Password", "Change Background", "Hack Attempts"};
        for (int row = 0; row < 3; row++) {
            // getChildAt needs the rows to be laid out, which setup's visible step provides. The
            // titles must appear in the order that showCategoryData maps to screens.
            assertEquals(titles[row], ((TextView) menu.getChildAt(row).findViewById(R.id.tvOption)).getText().toString());
        }
        assertTrue(content(activity) instanceof ChangeBackgroundFragment);

        assertTrue(tap(activity, 2) instanceof HackAttemptFragment);
        assertTrue(tap(activity, 0) instanceof ChangePassFragment);
        // Showing the password screen is expected to start SettingTabActivity immediately.
        assertEquals(SettingTabActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tap(activity, 1) instanceof ChangeBackgroundFragment);
    }
}
