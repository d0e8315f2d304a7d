// Stand-in for the store's billing client (billing is not rebuilt): it answers every request unpaid.
package client

import callbacks.RequestListener

/** Sends requests to the store. */
open class StoreClient {
    /** Answers [listener] that the item of [request] is not paid for. */
    open fun send(listener: RequestListener, request: StoreRequest) {
        listener.onResponse(mapOf("id" to request.id, "paid" to false))
    }
}
