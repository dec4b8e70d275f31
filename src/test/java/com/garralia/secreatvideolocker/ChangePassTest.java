/*
 * Tests the password path: tapping menu row 0 shows ChangePassFragment, which starts
 * SettingTabActivity for a result. tapChangePassword returns the started intent with its request
 * code, and save fills both fields and taps Save. The tests check the request code chosen from the
 * stored "login_type", that a saved password returns RESULT_OK and leads to the background screen,
 * that a cancel keeps the password screen, and that empty or mismatched entries only set errors.
 */
package com.garralia.secreatvideolocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.garralia.secreatvideolocker.fragment.ChangeBackgroundFragment;
import com.garralia.secreatvideolocker.fragment.ChangePassFragment;
import com.garralia.secreatvideolocker.secretvideolocker.MainActivity;
import com.garralia.secreatvideolocker.secretvideolocker.SettingTabActivity;
import com.garralia.secreatvideolocker.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class ChangePassTest {

    MainActivity activity = MainActivityTest.start();

    IntentForResult tapChangePassword() {
        MainActivityTest.tap(activity, 0);
        // Returns null when nothing was started for a result; the last check of the login-type
        // test relies on that.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    static SettingTabActivity save(SettingTabActivity settings, String password, String confirm) {
        ((EditText) settings.findViewById(R.id.etNewPass)).setText(password);
        ((EditText) settings.findViewById(R.id.etConfirmPass)).setText(confirm);
        // performClick runs the listener synchronously, so its effects are visible as soon as this
        // returns.
        settings.findViewById(R.id.btnSave).performClick();
        return settings;
    }

    @Test
    public void equalEntriesAreStoredAndTheBackgroundScreenShows() {
        IntentForResult started = tapChangePassword();
        // The support library keeps the fragment's index in the upper bits of a request started
        // from a fragment, so masking with 0xffff leaves the code the fragment itself passed.
        assertEquals(1, started.requestCode & 0xffff);

        // Passing the started intent builds the activity exactly as the fragment launched it.
        SettingTabActivity settings = save(Robolectric.buildActivity(SettingTabActivity.class, started.intent).setup().get(), "4321", "4321");
        assertEquals("4321", Utils.getFromUserDefaults(activity, "password"));
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());

        // The two activities are not linked here, so the test delivers the result to MainActivity
        // itself. The fragment is then expected to switch the content to the background screen.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainActivityTest.content(activity) instanceof ChangeBackgroundFragment);
    }

    @Test
    public void theLoginTypePicksTheRequestCodeAndACancelChangesNothing() {
        // Login types 0 to 3 are each expected to start with request code type + 1, so type 2
        // gives code 3. Only type 1 adds the "isFromTab" extra set to true.
        for (int loginType = 0; loginType < 4; loginType++) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("login_type", loginType).commit();
            IntentForResult started = tapChangePassword();
            assertEquals(loginType + 1, started.requestCode & 0xffff);
            assertEquals(loginType == 1, started.intent.getBooleanExtra("isFromTab", false));

            // A cancel must leave the password screen in place.
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(MainActivityTest.content(activity) instanceof ChangePassFragment);
        }
        // Type 4 lies outside that range, and no activity is expected to start for it.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("login_type", 4).commit();
        assertNull(tapChangePassword());
    }

    @Test
    public void emptyOrMismatchedEntriesShowAnErrorAndStoreNothing() {
        SettingTabActivity settings = Robolectric.buildActivity(SettingTabActivity.class).setup().get();
        assertNotNull(((EditText) save(settings, "", "").findViewById(R.id.etNewPass)).getError());
        assertNotNull(((EditText) save(settings, "12", "").findViewById(R.id.etConfirmPass)).getError());
        ((EditText) settings.findViewById(R.id.etConfirmPass)).setError(null);
        assertNotNull(((EditText) save(settings, "12", "21").findViewById(R.id.etConfirmPass)).getError());
        // None of the three attempts stored a password or finished the activity.
        assertEquals("", Utils.getFromUserDefaults(settings, "password"));
        assertFalse(settings.isFinishing());
    }
}
