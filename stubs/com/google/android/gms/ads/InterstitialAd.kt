// Stand-in for the Google Mobile Ads SDK's interstitial: loadAd fetches nothing and reports the ad
// loaded through a post on the main looper; show() logs the ad unit that it shows.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) {
        // Never fails, unlike the SDK's load.
        Handler(Looper.getMainLooper()).post { adListener?.onAdLoaded() }
    }

    fun show() {
        Log.i("InterstitialAd", "show $adUnitId")
    }
}
