/*
 * Shows interstitial ads at most once per configured interval, through one shared instance.
 * initAds must run first: it reads the app id, ad unit id and interval from the ad settings loaded
 * at splash time, sets up the ad and its preferences, and starts the first load. showInterstitial
 * then either shows a loaded ad and calls back when it closes, or calls back at once. Each close
 * starts loading the next ad, and the last show time is kept in shared preferences, so the
 * interval also spans app restarts.
 */
package com.SybeTra.OnThiLaiXeOto.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.SybeTra.OnThiLaiXeOto.OnThiSplashScreenOnThi;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdManager {
    private static AdManager instance;
    private InterstitialAd interstitial;
    private boolean pendingShow = false;
    private SharedPreferences prefs;
    private Long intervalMillis;

    private Callback listener;

    /**
     * Created lazily on the first call and reused after that.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    private boolean isAdReady() {
        return interstitial != null && interstitial.isLoaded();
    }

    private void loadAd() {
        // Skips the request while a load is running or an ad is already waiting, so repeated calls
        // don't stack requests.
        if (interstitial != null && !interstitial.isLoading() && !interstitial.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
    }

    public void initAds(Context context) {

        String appId = "";
        String interstitialId = "";
        // Reads entries 0, 2 and 3 by position, so a non-empty list needs at least four; entry 3
        // must parse as a long. With an empty list the ids stay empty and the interval is not set.
        if (OnThiSplashScreenOnThi.adItems.size()!=0) {
            appId = OnThiSplashScreenOnThi.adItems.get(0).getAdId();
            interstitialId = OnThiSplashScreenOnThi.adItems.get(2).getAdId();
            intervalMillis = Long.valueOf(OnThiSplashScreenOnThi.adItems.get(3).getAdId());
        }


        MobileAds.initialize(context, appId);
        interstitial = new InterstitialAd(context);
        prefs = context.getSharedPreferences("MyData", Context.MODE_PRIVATE);

        interstitial.setAdUnitId(interstitialId);
        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The callback is the one passed to the last showInterstitial call that actually
                // showed an ad.
                if (listener != null) {
                    listener.onAdClosed();
                }
                loadAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // No retry here; the next load is attempted on the next showInterstitial or ad
                // close.
                super.onAdFailedToLoad(errorCode);
            }
        });

        loadAd();
    }

    public void showInterstitial(Callback listener) {
        long currentTime = System.currentTimeMillis();
        long lastTime = prefs.getLong("lastTimeShowInterstitial", 0);

        // With an interval of 60000 and a last show at time T, a call at T+30000 takes the else
        // branch, and a call at T+60000 or later shows the ad.
        if (isAdReady() && (currentTime - lastTime >= intervalMillis)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("lastTimeShowInterstitial", currentTime);
            editor.apply();
            pendingShow = false;
            this.listener = listener;
            interstitial.show();
        } else {
            loadAd();
            // The caller is called back right away when no ad is shown, so its flow continues
            // either way.
            listener.onAdClosed();
        }
    }

    public interface Callback {
        void onAdClosed();
    }
}
