package messaging

/** Carries the answer to an incoming call back to the caller. */
interface PigeonReplyChannel {
    fun reply(value: Any?)
}
