package firebase

import messaging.PigeonReplyChannel
import plugins.PigeonResult
import sharedpreferences.Messages

/** Puts a value at index 0 of [outList] and replies with it, or replies an error triple. */
class ListResult(
    private val outList: ArrayList<Any?>,
    private val reply: PigeonReplyChannel
) : PigeonResult {
    override fun success(result: Any?) {
        outList.add(0, result)
        reply.reply(outList)
    }

    override fun error(error: Throwable) {
        reply.reply(Messages.wrapError(error))
    }
}
