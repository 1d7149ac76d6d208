// Stand-in for the AppBrain ad service: there is no ad network here, so no interstitial is shown.
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class AppBrain {

    private static final String TAG = "AppBrain";
    private static final Ads ADS = new Ads();

    public static void init(Context context) {
        Log.i(TAG, "stand-in: initialised without an ad network");
    }

    public static Ads getAds() {
        return ADS;
    }

    public static class Ads {
        /**
         * @return false: no interstitial could be had.
         */
        public boolean showInterstitial(Context context) {
            Log.i(TAG, "stand-in: no interstitial to show");
            return false;
        }
    }
}
