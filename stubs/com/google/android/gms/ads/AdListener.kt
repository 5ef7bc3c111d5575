// Stand-in for the Google Mobile Ads SDK's listener: the ads stand-in calls onAdLoaded.
package com.google.android.gms.ads

open class AdListener {
    open fun onAdLoaded() {}
}
