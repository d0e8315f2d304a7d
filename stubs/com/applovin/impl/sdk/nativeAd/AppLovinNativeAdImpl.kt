// Stand-in for part of the ad SDK (ad logic is not rebuilt): its helpers keep on their target what they were handed.
package com.applovin.impl.sdk.nativeAd

import com.applovin.impl.h5_2

/** A native ad that takes mapped data. */
class AppLovinNativeAdImpl {
    @JvmField
    var handed: h5_2? = null

    companion object {
        fun c(target: AppLovinNativeAdImpl, input: h5_2?) {
            target.handed = input
        }
    }
}
