package tracks

/** A group of [length] tracks. */
class TrackGroup(@JvmField val length: Int)
