package selection

import lists.FrozenSequence
import tracks.TrackGroup

/** Chooses tracks. */
interface TrackSelector {
    /** The tracks on offer. */
    interface TrackInfo {
        /** Lays out the entries of one track group. */
        interface Factory {
            fun createLayout(groupIndex: Int, group: TrackGroup, lookup: IntArray): FrozenSequence
        }
    }

    /** The settings that selection follows. */
    class Parameters

    /** One track of one group, with its support level. */
    data class TrackEntry(
        val groupIndex: Int,
        val group: TrackGroup,
        val index: Int,
        val parameters: Parameters,
        val support: Int
    )
}
