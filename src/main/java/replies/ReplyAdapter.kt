package replies

import messaging.PigeonReplyChannel
import plugins.PigeonResult
import sharedpreferences.Messages
import webkit.PigeonWebViewException

/** Answers [reply] with `[value]`, or with the error triple of code, message and details. */
class ReplyAdapter(
    private val reply: PigeonReplyChannel,
    @JvmField val functionId: Int
) : PigeonResult {
    override fun success(result: Any?) {
        reply.reply(listOf(result))
    }

    override fun error(error: Throwable) {
        reply.reply(
            if (error is PigeonWebViewException) listOf(error.code, error.errorMessage, error.details)
            else Messages.wrapError(error)
        )
    }
}
