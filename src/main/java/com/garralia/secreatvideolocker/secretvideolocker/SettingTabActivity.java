/*
 * Lets the user type a new password twice and saves it under "password" once both fields are
 * non-empty and equal, then finishes with RESULT_OK for the caller. When a background is stored
 * under "valid_background", the layout shows it, decoded by BackgroundListAdapter.StringToBitMap.
 */
package com.garralia.secreatvideolocker.secretvideolocker;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.garralia.secreatvideolocker.R;
import com.garralia.secreatvideolocker.adapter.BackgroundListAdapter;
import com.garralia.secreatvideolocker.utils.Utils;

/**
 * Sets a new password, entered twice, over the chosen background.
 */
public class SettingTabActivity extends Activity {

    EditText etNewPass;
    EditText etConfirmPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_tab);
        etNewPass = findViewById(R.id.etNewPass);
        etConfirmPass = findViewById(R.id.etConfirmPass);

        String background = Utils.getFromUserDefaults(this, "valid_background");
        // Utils returns "" for an unset key, so with no background chosen the layout keeps its own
        // background.
        if (!background.equals("")) {
            findViewById(R.id.lay_setting).setBackground(new BitmapDrawable(getResources(), BackgroundListAdapter.StringToBitMap(background)));
        }

        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = etNewPass.getText().toString();
                String confirm = etConfirmPass.getText().toString();
                // The checks run in order and stop at the first failure, so each tap shows one
                // error. For example, "12" with an empty confirm field flags the confirm field,
                // and "12" with "21" flags it with the mismatch text. On any error nothing is
                // saved and the activity stays open.
                if (password.equals("")) {
                    etNewPass.setError("Enter a password");
                } else if (confirm.equals("")) {
                    etConfirmPass.setError("Enter the password again");
                } else if (!password.equals(confirm)) {
                    etConfirmPass.setError("Passwords do not match");
                } else {
                    Utils.saveToUserDefaults(SettingTabActivity.this, "password", password);
                    // The caller sees RESULT_OK only after a save; leaving any other way returns
                    // the default RESULT_CANCELED.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }
}
