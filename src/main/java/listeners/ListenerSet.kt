package listeners

/** A set of listeners that events go to. */
interface ListenerSet {
    /** An event delivered to one listener. */
    interface Event {
        fun invoke(listener: Any?)
    }
}
