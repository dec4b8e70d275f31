/*
 * Tests the attempts screen reached through menu row 2. record inserts a row straight into the
 * "hack" table through MediaDB and closes the helper, so the screen opens its own connection. The
 * first test checks the newest-first order, the formatted time and the app label on each row. The
 * second checks that deleting removes the picture folder and the rows and swaps the list for the
 * empty-state text.
 */
package com.garralia.secreatvideolocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garralia.secreatvideolocker.secretvideolocker.MainActivity;
import com.garralia.secreatvideolocker.utils.MediaDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class HackAttemptTest {

    MainActivity activity = MainActivityTest.start();
    /**
     * The pictures live in this folder on external storage, and the delete test expects the whole
     * folder to be removed.
     */
    File folder = new File(Environment.getExternalStorageDirectory(), ".PixnArt12/.hackImages");

    void record(String path, String app, String timestamp) {
        MediaDB db = new MediaDB(activity);
        // Bind arguments store the path, package and timestamp as text values, matching the TEXT
        // columns.
        db.getWritableDatabase().execSQL("INSERT INTO hack (path, app, timestamp) VALUES (?, ?, ?)", new Object[]{path, app, timestamp});
        db.close();
    }

    String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEachAttemptNewestFirstWithTimeAndAppLabel() {
        // Fixing the zone to UTC keeps the formatted times independent of the machine running the
        // test, so the expected strings hold anywhere.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        record(folder + "/frontPic1.jpg", "com.example.not.installed", "1600000000000");
        // This row is newer, so it is expected first even though it was inserted last.
        record(folder + "/frontPic2.jpg", activity.getPackageName(), "1700000000000");
        View screen = MainActivityTest.tap(activity, 2).getView();
        ListView list = screen.findViewById(R.id.list);

        assertEquals(2, list.getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("14/11/23 10:13 PM", text(newest, R.id.time));
        // The app's own package resolves to its label; the uninstalled package in the other row is
        // expected to show as empty text.
        assertEquals("Video Locker", text(newest, R.id.app));
        View oldest = list.getAdapter().getView(1, null, list);
        assertEquals("13/09/20 12:26 PM", text(oldest, R.id.time));
        assertEquals("", text(oldest, R.id.app));
        // With rows present, the delete button shows and the empty-state text is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.delete1).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.textview).getVisibility());
    }

    @Test
    public void deleteAllRemovesPicturesAndRowsAndShowsTheEmptyState() throws Exception {
        // mkdirs returns false if the folder already exists, so this also checks that the test
        // starts with no leftover folder.
        assertTrue(folder.mkdirs());
        assertTrue(new File(folder, "frontPic1.jpg").createNewFile());
        record(folder + "/frontPic1.jpg", activity.getPackageName(), "1700000000000");
        View screen = MainActivityTest.tap(activity, 2).getView();

        // After the click the whole folder is expected gone, not only the picture, and a fresh
        // MediaDB must find no rows.
        screen.findViewById(R.id.delete1).performClick();
        assertFalse(folder.exists());
        MediaDB db = new MediaDB(activity);
        db.open();
        assertEquals(0, db.getHacks().size());
        db.close();
        assertEquals(View.GONE, screen.findViewById(R.id.list).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.delete1).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textview).getVisibility());
    }
}
