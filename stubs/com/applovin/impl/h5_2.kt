// Stand-in for part of the ad SDK (ad logic is not rebuilt): its helpers keep on their target what they were handed.
package com.applovin.impl

/** Ad data to map. */
class h5_2
