package lists

/** An unmodifiable list, in the order it was built. */
class FrozenSequence(items: List<Any?>) : List<Any?> by ArrayList(items)
