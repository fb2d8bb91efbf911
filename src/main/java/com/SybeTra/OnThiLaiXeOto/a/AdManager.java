package com.SybeTra.OnThiLaiXeOto.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.SybeTra.OnThiLaiXeOto.OnThiSplashScreenOnThi;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.i;

/**
 * Lazily created singleton, not synchronized, so it should be used from one thread.
 */
public class AdManager {
    private static AdManager instance;
    private h interstitial;
    private boolean pendingShow = false;
    private SharedPreferences prefs;
    private Long intervalMillis;

    private Callback listener;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    private boolean isAdReady() {
        return interstitial != null && interstitial.a();
    }

    /**
     * Requests a new ad only when none is loading and none is already loaded. This avoids
     * duplicate requests.
     */
    private void loadAd() {
        if (interstitial != null && !interstitial.b() && !interstitial.a()) {
            c_2 adRequest = new c_2.a_2().a();
            interstitial.a(adRequest);
        }
    }

    public void initAds(Context context) {

        String idAppls = "";
        String idIncters = "";
        // Entries are read by position: 0 is the app id, 2 is the interstitial id, and 3 is the
        // minimum interval in ms. A non-empty list must hold at least 4 entries. Entry 3 must
        // parse as a long.
        if (OnThiSplashScreenOnThi.adItems.size()!=0) {
            idAppls = OnThiSplashScreenOnThi.adItems.get(0).getAdId();
            idIncters = OnThiSplashScreenOnThi.adItems.get(2).getAdId();
            intervalMillis = Long.valueOf(OnThiSplashScreenOnThi.adItems.get(3).getAdId());
        }


        i.a(context, idAppls);
        interstitial = new h(context);
        prefs = context.getSharedPreferences("MyData", Context.MODE_PRIVATE);

        interstitial.a(idIncters);
        interstitial.a(new a_2() {

            // On close, notify the stored caller and then preload the next ad.
            @Override
            public void b() {
                super.b();
                if (listener != null) {
                    listener.onAdClosed();
                }
                loadAd();
            }

            @Override
            public void a(int errorCode) {
                super.a(errorCode);
            }
        });

        loadAd();
    }

    /**
     * listener.onAdClosed() is called on both paths, right away when nothing is shown. Callers can
     * continue their flow from the callback.
     */
    public void showInterstitial(Callback listener) {
        long currentTime = System.currentTimeMillis();
        // A missing key reads as 0, so the first ad passes the interval check. Example: interval
        // 60000, last show at 1000 ms, now 70000 ms: 69000 >= 60000, so it shows.
        long lastTime = prefs.getLong("lastTimeShowInterstitial", 0);

        if (isAdReady() && (currentTime - lastTime >= intervalMillis)) {
            SharedPreferences.Editor editor = prefs.edit();
            // The time is stored before showing, so a show that is attempted still counts toward
            // the interval.
            editor.putLong("lastTimeShowInterstitial", currentTime);
            editor.apply();
            pendingShow = false;
            // Stored only when an ad is shown. The close callback uses this listener.
            this.listener = listener;
            interstitial.c();
        } else {
            loadAd();
            listener.onAdClosed();
        }
    }

    public interface Callback {
        void onAdClosed();
    }
}
