package store

/** The store calls that the Dart side makes. */
interface StoreApi
