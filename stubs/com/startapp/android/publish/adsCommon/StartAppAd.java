// Stand-in for the StartApp ad SDK, which is not rebuilt here: it shows no ads and touches no network.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }
}
