/*
 * Covers the splash on three kinds of start. On the first start the question database is copied
 * into the app's database path and four ad ids are fetched into the static
 * OnThiSplashScreenOnThi.adItems. A later start skips the copy and opens the main screen only
 * after the network check's delay and the ad callback. A start with no mobile network info must
 * still reach the main screen.
 */
package com.SybeTra.OnThiLaiXeOto;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstStartCopiesTheDatabaseFetchesAdIdsAndOpensTheMainScreen() throws Exception {
        // adItems is static and outlives a single test's activities, so it is emptied before the
        // four ids are counted.
        OnThiSplashScreenOnThi.adItems = new ArrayList<>();
        assertFalse(RuntimeEnvironment.getApplication().getDatabasePath("DataThiLaiXe.db").exists());
        Activity main = Host.startApp();
        assertTrue(main instanceof OnThiActivityMainOnThi);
        // The size check shows the database file was filled by the copy and not just created.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("DataThiLaiXe.db").length() > 100000);
        // The ad ids arrive asynchronously, so waitFor keeps running the app's clock until all
        // four are present.
        Host.waitFor(() -> OnThiSplashScreenOnThi.adItems.size() == 4);
        assertEquals("stub-banner-id", OnThiSplashScreenOnThi.adItems.get(1).getAdId());
        assertEquals("60000", OnThiSplashScreenOnThi.adItems.get(3).getAdId());
    }

    @Test
    public void laterStartFindsTheDatabaseAndOpensTheMainScreenThroughTheAdCallback() throws Exception {
        // The first startApp leaves the database in place, so the launch that follows is a later
        // start.
        Host.startApp();
        Activity splash = Host.launch();
        Host.idle(3000);
        // The database is there: no copy, no "preparing data" line; the main screen waits for the
        // network check's 3 s and the ad callback.
        assertEquals(View.GONE, splash.findViewById(R.id.textView).getVisibility());
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        Host.idle(3000);
        // Nothing has started at 3 s, but by 6 s the main screen has been requested and the splash
        // is finishing.
        assertTrue(Host.next(splash) instanceof OnThiActivityMainOnThi);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartWithoutAMobileRadioOpensTheMainScreen() throws Exception {
        Host.startApp();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the mobile network info covers a device without a mobile radio.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        Activity splash = Host.launch();
        Host.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(Host.next(splash) instanceof OnThiActivityMainOnThi);
    }
}
