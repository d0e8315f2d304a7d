// Stand-in for part of the ad SDK (ad logic is not rebuilt): its helpers keep on their target what they were handed.
package com.applovin.impl

/** An ad request. */
class c6_2 {
    @JvmField
    var handed: List<Any?>? = null

    companion object {
        fun f(target: c6_2, flag: Boolean, response: p2_2?, error: Exception?) {
            target.handed = listOf(flag, response, error)
        }
    }
}
