// Stand-in for the ad SDK's paid-event listener (the ad service is not rebuilt).
package com.google.android.gms.ads

/** Told when an ad earns [AdValue]. */
interface OnPaidEventListener {
    fun onPaidEvent(value: AdValue)
}
