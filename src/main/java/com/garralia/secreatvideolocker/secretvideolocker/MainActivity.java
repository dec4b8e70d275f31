/*
 * Builds a three-row menu and swaps a fragment into the content frame for whichever row is tapped,
 * opening on the background screen on a fresh launch. Category numbers are list positions: 0 is
 * the password screen, 2 is the attempts screen, and anything else is the background screen.
 * ShowImageSelectionDialog starts a gallery picker under PICK_IMAGE. onActivityResult turns the
 * picked image into text through ChangeBackgroundFragment.BitMapToString, saves it through Utils
 * and shows the background screen again so it reads the new value.
 */
package com.garralia.secreatvideolocker.secretvideolocker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garralia.secreatvideolocker.R;
import com.garralia.secreatvideolocker.adapter.MenuOptionAdapter;
import com.garralia.secreatvideolocker.fragment.ChangeBackgroundFragment;
import com.garralia.secreatvideolocker.fragment.ChangePassFragment;
import com.garralia.secreatvideolocker.fragment.HackAttemptFragment;
import com.garralia.secreatvideolocker.object.OptionMenu;
import com.garralia.secreatvideolocker.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The menu, and the content frame that shows the chosen category's screen.
 */
public class MainActivity extends FragmentActivity {

    /**
     * onActivityResult checks for this code to recognise the gallery pick's result among any
     * others delivered to the activity.
     */
    static final int PICK_IMAGE = 100;
    ListView lvMenu;
    MenuOptionAdapter menuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        lvMenu = findViewById(R.id.lvMenu);
        menuAdapter = new MenuOptionAdapter(this);
        lvMenu.setAdapter(menuAdapter);

        // The order of these adds sets each row's position, and showCategoryData maps positions to
        // screens, so reordering the rows needs matching changes there.
        ArrayList<OptionMenu> options = new ArrayList<OptionMenu>();
        options.add(new OptionMenu("Change Password", android.R.drawable.ic_lock_lock));
        options.add(new OptionMenu("Change Background", android.R.drawable.ic_menu_gallery));
        options.add(new OptionMenu("Hack Attempts", android.R.drawable.ic_menu_camera));
        menuAdapter.addAll(options);

        lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showCategoryData(position);
            }
        });

        // After recreation the fragment manager restores the previous fragment itself, so
        // replacing it here would throw away the screen the user was on.
        if (savedInstanceState == null) {
            showCategoryData(1);
        }
    }

    /**
     * Puts the screen of category 0 (password), 1 (background) or 2 (attempts) into the content
     * frame.
     */
    public void showCategoryData(int category) {
        Fragment fragment;
        // Any value other than 0 or 2, including negative or out-of-range ones, falls through to
        // the background screen; for example showCategoryData(5) shows ChangeBackgroundFragment.
        if (category == 0) {
            fragment = new ChangePassFragment();
        } else if (category == 2) {
            fragment = new HackAttemptFragment();
        } else {
            fragment = new ChangeBackgroundFragment();
        }
        // replace removes whatever fragment the content frame held. The commit is asynchronous, so
        // the new fragment appears only after the pending transaction runs, which is why the tests
        // idle the looper or execute pending transactions first.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    /**
     * Offers to pick the background from the gallery.
     */
    public void ShowImageSelectionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Pick a background image from the gallery?");
        builder.setPositiveButton("Gallery", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // The picker's answer comes back through onActivityResult with PICK_IMAGE as its
                // request code.
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }

    /**
     * Fragment results go on to their fragments through super. A picked image is stored under
     * "gallary_image" and the background screen shows again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick stores nothing, leaving "gallary_image" as it was.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                // Decodes the stream into a bitmap and encodes it as text before saving; the tests
                // read this back as Base64 of PNG data.
                Utils.saveToUserDefaults(this, "gallary_image", ChangeBackgroundFragment.BitMapToString(BitmapFactory.decodeStream(in)));
                in.close();
                // A fresh background screen replaces the current one, so it reads the newly stored
                // image.
                showCategoryData(1);
            } catch (IOException e) {
                // If opening the stream fails, nothing is stored. If only closing fails, the image
                // is already saved but the screen is not refreshed.
                e.printStackTrace();
            }
        }
    }
}
