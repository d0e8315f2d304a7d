// Stand-in for the ad SDK's AdValue (the ad service is not rebuilt).
package com.google.android.gms.ads

/** What an ad earned. */
class AdValue
