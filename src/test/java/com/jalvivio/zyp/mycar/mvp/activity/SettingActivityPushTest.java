package com.jalvivio.zyp.mycar.mvp.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.Switch;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * PU3 Push on/off: the settings switch stores "isPush" and shows it on the next open.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityPushTest {

    private Switch open(Application app) {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        return settings.findViewById(R.id.st_isPush);
    }

    @Test
    public void thePushSwitchIsStored() {
        Backend.get();
        Application app = RuntimeEnvironment.getApplication();
        Switch push = open(app);
        assertFalse(push.isChecked());
        push.performClick();
        assertTrue(SharedPreferencesUtil.getBoolean(app, "isPush", false));
        push = open(app);
        assertTrue(push.isChecked());
        push.performClick();
        assertFalse(SharedPreferencesUtil.getBoolean(app, "isPush", true));
    }
}
