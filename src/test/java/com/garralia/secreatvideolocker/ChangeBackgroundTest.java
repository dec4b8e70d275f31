/*
 * Robolectric tests of the background screen, run inside a MainActivity that opens on it. choose
 * taps a grid tile, answers the dialog it raises and idles the main looper so posted work
 * finishes; tickedTile finds the single tile whose done mark is visible. The tests check that
 * accepting a bundled tile stores its image and index, that a gallery pick adds a tile at position
 * 1, that the ad fills its placeholder, and that leaving the screen before the ad arrives keeps
 * the new screen shown.
 */
package com.garralia.secreatvideolocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.garralia.secreatvideolocker.fragment.HackAttemptFragment;
import com.garralia.secreatvideolocker.object.BackgroundData;
import com.garralia.secreatvideolocker.secretvideolocker.MainActivity;
import com.garralia.secreatvideolocker.secretvideolocker.SettingTabActivity;
import com.garralia.secreatvideolocker.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class ChangeBackgroundTest {

    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * fresh activity.
     */
    MainActivity activity = MainActivityTest.start();

    GridView grid() {
        return activity.findViewById(R.id.backgrid);
    }

    /** Taps a tile and answers its dialog with the given button. */
    void choose(int position, int button) {
        // The position also serves as the row id. The dialog the click opens is then read as the
        // latest one the shadow recorded.
        grid().performItemClick(null, position, position);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        // Idling runs work posted to the main looper, such as fragment transactions, before the
        // caller makes its assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    int tickedTile() {
        int ticked = -1;
        for (int i = 0; i < grid().getCount(); i++) {
            // Each tile's view is built afresh from the adapter instead of read from on-screen
            // children, so tiles outside the visible area are checked too.
            if (grid().getAdapter().getView(i, null, grid()).findViewById(R.id.lay_ivdone).getVisibility() == View.VISIBLE) {
                // The test fails if a second tile is ticked, so a pass means at most one tick; -1
                // means none.
                assertEquals(-1, ticked);
                ticked = i;
            }
        }
        return ticked;
    }

    @Test
    public void yesStoresTheBundledBackgroundAndMovesTheTickNoStoresNothing() {
        // With no gallery image stored there are nine tiles, and none is ticked because no choice
        // has been saved.
        assertEquals(9, grid().getCount());
        assertEquals(-1, tickedTile());

        // Answering the dialog with its negative button must leave both the stored background and
        // the tick unchanged.
        choose(3, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("", Utils.getFromUserDefaults(activity, "valid_background"));
        assertEquals(-1, tickedTile());

        choose(3, DialogInterface.BUTTON_POSITIVE);
        byte[] png = Base64.decode(Utils.getFromUserDefaults(activity, "valid_background"), Base64.DEFAULT);
        // Bytes 1 to 3 of any PNG file are the ASCII letters "PNG", so this confirms the stored
        // text is Base64 of PNG data.
        assertEquals("PNG", new String(png, 1, 3));
        // The chosen tile's index is stored as text and decides which tile shows the tick.
        assertEquals("3", Utils.getFromUserDefaults(activity, "param_valid_doneimage"));
        assertEquals(3, tickedTile());

        // The password screen draws the stored background behind its fields.
        SettingTabActivity settings = Robolectric.buildActivity(SettingTabActivity.class).setup().get();
        assertTrue(settings.findViewById(R.id.lay_setting).getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void aPickedGalleryImageIsListedAtPositionOneAndChoosable() throws Exception {
        // A copy of a bundled drawable in the cache directory becomes the file the picker returns.
        File image = new File(activity.getCacheDir(), "picked.png");
        Files.copy(activity.getResources().openRawResource(R.drawable.background5), image.toPath(), StandardCopyOption.REPLACE_EXISTING);

        // Accepting the dialog on tile 0 is expected to start an activity for result, whose type
        // is checked next.
        choose(0, DialogInterface.BUTTON_POSITIVE);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        // A cancelled result must store nothing.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("", Utils.getFromUserDefaults(activity, "gallary_image"));

        // A file Uri lets the content resolver open the copied image.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        shadowOf(Looper.getMainLooper()).idle();
        String gallery = Utils.getFromUserDefaults(activity, "gallary_image");
        assertEquals("PNG", new String(Base64.decode(gallery, Base64.DEFAULT), 1, 3));
        // The stored image adds a tenth tile at position 1, moving the tiles after it one place
        // down; item 2's type is checked as "11".
        assertEquals(10, grid().getCount());
        assertEquals("11", ((BackgroundData) grid().getAdapter().getItem(2)).getType());

        choose(1, DialogInterface.BUTTON_POSITIVE);
        // Choosing the gallery tile stores the same text that the pick saved.
        assertEquals(gallery, Utils.getFromUserDefaults(activity, "valid_background"));
        assertEquals(1, tickedTile());
    }

    @Test
    public void theNativeAdLandsInThePlaceholderAndTheLabelHides() {
        FrameLayout placeholder = activity.findViewById(R.id.fl_adplaceholder);
        // The ads library's AdLoader posts one ad headed "Test ad". By the time setup returns, the
        // test expects the loading label hidden and exactly one child in the placeholder.
        assertEquals(View.GONE, activity.findViewById(R.id.tvLoadAds).getVisibility());
        assertEquals(1, placeholder.getChildCount());
        assertEquals("Test ad", ((TextView) placeholder.findViewById(R.id.ad_headline)).getText().toString());
    }

    @Test
    public void leavingTheScreenBeforeItsAdArrivesDropsTheAd() {
        // A fresh background screen starts an ad load and is replaced before the looper idles, so
        // the posted ad arrives after that screen is gone. The test only requires that the
        // attempts screen stays shown without failing.
        activity.showCategoryData(1);
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.showCategoryData(2);
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainActivityTest.content(activity) instanceof HackAttemptFragment);
    }
}
