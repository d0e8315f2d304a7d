// Stand-in for part of the ad SDK (ad logic is not rebuilt): its helpers keep on their target what they were handed.
package com.applovin.impl

/** An ad that takes mapped data. */
class y2_2 {
    @JvmField
    var handed: h5_2? = null

    companion object {
        fun w(target: y2_2, input: h5_2?) {
            target.handed = input
        }
    }
}
