package messaging

/** A channel of messages to and from the Dart side. */
interface MessageChannel {
    /** Reads the reply to a message that was sent. */
    interface ReplyHandler {
        fun onChannelMessage(result: Any?)
    }

    /** Handles a call that came in and answers through [PigeonReplyChannel]. */
    interface MessageHandler {
        fun onMethodCall(call: Any?, result: PigeonReplyChannel)
    }
}
