package lists

/** Lists that cannot be changed once built. */
interface FrozenList {
    /** Collects items, in order, into a [FrozenSequence]. */
    class Builder<T> {
        private val items = ArrayList<T>()

        fun add(item: T): Builder<T> = apply { items.add(item) }

        fun build(): FrozenSequence = FrozenSequence(items)
    }
}
