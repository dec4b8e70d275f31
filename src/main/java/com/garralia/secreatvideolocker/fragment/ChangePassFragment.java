/*
 * Has no screen of its own: on creation it opens SettingTabActivity for a result, and when that
 * returns RESULT_OK it tells MainActivity to show category 1. The request code follows the stored
 * "login_type", with values 0 to 3 mapping to codes 1 to 4.
 */
package com.garralia.secreatvideolocker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garralia.secreatvideolocker.secretvideolocker.MainActivity;
import com.garralia.secreatvideolocker.secretvideolocker.SettingTabActivity;
import com.garralia.secreatvideolocker.utils.Utils;

public class ChangePassFragment extends Fragment {
    String url = "http://mail-service.example/email/index.php/email/send_email/";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onactivity result fo", "" + requestCode);

        // The request code is only logged, so any successful result triggers the same switch to
        // category 1.
        if (resultCode == getActivity().RESULT_OK) {
            ((MainActivity) getActivity()).showCategoryData(1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only login type 1 adds the isFromTab extra, and any type outside 0 to 3 starts nothing;
        // returning null leaves the fragment without a view.
        if (Utils.getIntegerFromUserDefaults(getActivity(), "login_type") == 0) {
            startActivityForResult(new Intent(getActivity(), SettingTabActivity.class), 1);
        } else if (Utils.getIntegerFromUserDefaults(getActivity(), "login_type") == 1) {
            Intent intent = new Intent(getActivity(), SettingTabActivity.class);
            intent.putExtra("isFromTab", true);
            startActivityForResult(intent, 2);
        } else if (Utils.getIntegerFromUserDefaults(getActivity(), "login_type") == 2) {
            startActivityForResult(new Intent(getActivity(), SettingTabActivity.class), 3);
        } else if (Utils.getIntegerFromUserDefaults(getActivity(), "login_type") == 3) {
            startActivityForResult(new Intent(getActivity(), SettingTabActivity.class), 4);
        }
        return null;
    }
}
