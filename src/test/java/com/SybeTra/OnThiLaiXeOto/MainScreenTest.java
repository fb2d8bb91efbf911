/*
 * Checks the main screen reached through the splash. Each of the three cards must open its own
 * screen, and the rate, more-apps and share buttons must send their intents. Back must offer a
 * choice between rating and leaving, and destroying the screen must stop the ViewFlipper's slide
 * timer.
 */
package com.SybeTra.OnThiLaiXeOto;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ViewFlipper;

import com.SybeTra.OnThiLaiXeOto.OnThiActivityOTo.OnThiActivityBo15DeOto;
import com.SybeTra.OnThiLaiXeOto.OnThiActivityOTo.OnThiActivityDeNgauNhienOto;
import com.SybeTra.OnThiLaiXeOto.OnThiActivityOTo.OnThiActiviyOnTapOto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void cardsOpenTheirScreensAndLinksSendTheirIntents() throws Exception {
        Activity main = Host.startApp();
        // cards[i] must open screens[i]. getNextStartedActivity removes the intent it returns, so
        // each check sees only the intent from its own click.
        int[] cards = {R.id.h1, R.id.h2, R.id.h3};
        Class<?>[] screens = {OnThiActiviyOnTapOto.class, OnThiActivityBo15DeOto.class, OnThiActivityDeNgauNhienOto.class};
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Both the rate button and the back dialog's positive button must open this store URI.
        String store = "market://details?id=com.SybeTra.OnThiLaiXeOto";
        main.findViewById(R.id.btndanhgia).performClick();
        assertEquals(store, shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.btnthemud).performClick();
        assertEquals(main.getString(R.string.LinkGoogleDeveloper), shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.btnchiase).performClick();
        // Sharing goes through a chooser, so the ACTION_SEND intent is read from the outer
        // intent's EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.SybeTra.OnThiLaiXeOto", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAsksToRateOrExit() throws Exception {
        Activity main = Host.startApp();
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's click handler run before the checks. Rating opens the store but
        // keeps the screen, while the negative button finishes it.
        Host.idle(10);
        assertEquals("market://details?id=com.SybeTra.OnThiLaiXeOto", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle(10);
        assertTrue(main.isFinishing());
    }

    @Test
    public void leavingTheMainScreenStopsTheSlideTimer() throws Exception {
        Host.startApp();
        ActivityController<OnThiActivityMainOnThi> controller = Robolectric.buildActivity(OnThiActivityMainOnThi.class).setup();
        ViewFlipper flipper = controller.get().findViewById(R.id.flipper);
        controller.pause().stop().destroy();
        // Relies on the slide step setting the in-animation each time it runs: after it is cleared
        // here, 100 s of app time must leave it null if destroy stopped the timer.
        flipper.setInAnimation(null);
        Host.idle(100000);
        assertNull(flipper.getInAnimation());
    }
}
