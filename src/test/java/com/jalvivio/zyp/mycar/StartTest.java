package com.jalvivio.zyp.mycar;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.jalvivio.zyp.mycar.mvp.fragment.Home_SYFragment;
import com.jalvivio.zyp.mycar.mvp.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.PrintStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class StartTest {

    @Test
    public void theStartReachesTheHomeFeed() throws Exception {
        // Starts the server if needed and resets EventBus and the click switch before the app
        // launches.
        Backend.get();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The printout goes to a buffer so it can be searched, and it is shown as the failure
        // message.
        Activity activity = Start.launch(new PrintStream(printed, true));
        assertTrue(printed.toString(), printed.toString().contains("== WelcomeActivity"));
        assertTrue(activity instanceof HomeActivity);
        boolean feedShown = false;
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // With |= one visible Home_SYFragment is enough.
            feedShown |= fragment instanceof Home_SYFragment && fragment.isVisible();
        }
        assertTrue(feedShown);
    }
}
