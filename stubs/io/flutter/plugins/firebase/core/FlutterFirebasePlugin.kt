// Stand-in for the Firebase core plugin: only the thread pool that its callers use.
package io.flutter.plugins.firebase.core

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Shared state of the Firebase plugins. */
object FlutterFirebasePlugin {
    @JvmField
    val cachedThreadPool: ExecutorService = Executors.newCachedThreadPool()
}
