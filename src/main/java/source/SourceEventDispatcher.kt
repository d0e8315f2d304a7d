package source

/** Sends the events of a media source. */
interface SourceEventDispatcher {
    /** Receives them. */
    interface Listener
}
