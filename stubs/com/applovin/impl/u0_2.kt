// Stand-in for part of the ad SDK (ad logic is not rebuilt): its helpers keep on their target what they were handed.
package com.applovin.impl

/** An ad view that takes events. */
class u0_2 {
    @JvmField
    var handed: b_2? = null

    /** An event. */
    class b_2

    /** Told about events. */
    interface c_2 {
        fun a(event: b_2)
    }

    companion object {
        fun f(target: u0_2, event: b_2) {
            target.handed = event
        }
    }
}
