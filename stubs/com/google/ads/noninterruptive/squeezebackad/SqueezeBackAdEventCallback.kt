// Stand-in for the ad SDK's squeeze-back ad callback (the ad service is not rebuilt).
package com.google.ads.noninterruptive.squeezebackad

import com.google.android.gms.ads.AdValue

/** Told about the events of a squeeze-back ad. */
interface SqueezeBackAdEventCallback {
    fun onAdPaid(value: AdValue)
}
