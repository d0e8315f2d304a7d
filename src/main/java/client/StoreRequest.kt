package client

/** A request to the store for the item [id]. */
class StoreRequest {
    var id: String? = null
}
