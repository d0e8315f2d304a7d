// Stand-in for part of the ad SDK (ad logic is not rebuilt): its helpers keep on their target what they were handed.
package com.applovin.impl

/** An ad loader. */
class s4_2 {
    /** Told how a load ended. */
    interface b_2 {
        fun a(flag: Boolean, response: Any?, error: Any?)
    }
}
