// Stand-in for part of the ad SDK (ad logic is not rebuilt): its helpers keep on their target what they were handed.
package com.applovin.impl.sdk.ad

import org.json.JSONArray

/** An ad that takes a JSON array. */
class b_2 {
    @JvmField
    var handed: JSONArray? = null

    companion object {
        fun B(target: b_2, input: JSONArray?) {
            target.handed = input
        }
    }
}
