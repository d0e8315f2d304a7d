package app

import java.util.concurrent.ConcurrentHashMap

/** A named instance of the app and its settings. */
class AppInstance private constructor(private val name: String) {
    /** Whether data collection is on; null leaves the default. */
    @Volatile
    var dataCollectionEnabled: Boolean? = null

    fun getKey(): String = name

    companion object {
        private val instances = ConcurrentHashMap<String, AppInstance>()

        /** Creates and registers the instance named [name]. */
        fun initialize(name: String): AppInstance = AppInstance(name).also { instances[name] = it }

        /** The instance named [name]; throws if there is none. */
        fun getInstance(name: String?): AppInstance =
            name?.let { instances[it] } ?: throw IllegalStateException("No app named $name")
    }
}
