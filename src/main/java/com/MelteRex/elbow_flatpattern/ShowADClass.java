package com.MelteRex.elbow_flatpattern;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds at most one loaded interstitial; myInterstitialAd is non-null only from a successful load
 * until the ad is dismissed or fails to show.
 */
public class ShowADClass {
    public InterstitialAd myInterstitialAd;
    Context context;

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    ShowADClass(Context applicationContext){
        this.context = applicationContext;
    }

    public void loadAd() {
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The load starts right after initialize is called, without waiting for its completion
        // callback.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, AD_UNIT_ID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The myInterstitialAd reference will be null until
                // an ad is loaded.
                Log.e("log","я 1");
                // The content callback is set before the ad is stored, so any ad that can be shown
                // already clears the reference afterwards.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        myInterstitialAd = null;
                        Log.e("log", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        myInterstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.e("log","я onAdShowedFullScreenContent");
                    }
                });

                myInterstitialAd = interstitialAd;


            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load leaves myInterstitialAd as it was, so an older ad not yet shown
                // stays available.
                Log.e("log","я onAdFailedToLoad");

            }

        });

    }



    public void showInterstitial() {
        // With no ad loaded, or after one was dismissed, nothing is shown until loadAd succeeds
        // again.
        if (myInterstitialAd != null) {

            // The context given to the constructor must be an Activity, or this cast throws
            // ClassCastException.
            myInterstitialAd.show((Activity) this.context);
        } else {
            Log.e("log","я     public void showInterstitial");

        }
    }


}
