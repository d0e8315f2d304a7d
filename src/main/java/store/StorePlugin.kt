package store

import client.StoreClient

/** Serves store calls through [client], while there is one. */
class StorePlugin : StoreApi {
    var client: StoreClient? = null

    companion object {
        /** The error for a call made while there is no client. */
        fun clientError(): StoreError = StoreError("UNAVAILABLE", "The store client is not connected.", null)
    }
}
