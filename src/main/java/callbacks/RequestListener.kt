package callbacks

import plugins.PigeonResult
import results.Results

/** Takes the store client's answer and completes the [PigeonResult] held as [target]. */
class RequestListener(
    @JvmField val target: Any?,
    @JvmField val functionId: Int
) {
    fun onResponse(answer: Any?) {
        Results.complete(target as PigeonResult, answer)
    }
}
