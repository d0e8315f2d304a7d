// Stand-in for part of the ad SDK (ad logic is not rebuilt): its helpers keep on their target what they were handed.
package com.applovin.impl

/** An ad response. */
class p2_2
