// Stand-in for the StartApp ad SDK, which is not rebuilt here: it shows no ads and touches no network.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK {
    public static void init(Activity activity, String appId, boolean returnAds) {
    }
}
