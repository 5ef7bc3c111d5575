// Stand-in for the Google Mobile Ads SDK, which the registries here do not serve: it only logs the
// app id, so a run can see that the ads were set up.
package com.google.android.gms.ads

import android.content.Context
import android.util.Log

object MobileAds {
    fun initialize(context: Context, appId: String) {
        Log.i("MobileAds", "initialize $appId")
    }
}
