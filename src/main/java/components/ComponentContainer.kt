package components

/** Holds components by [QualifiedKey]; several may share a key. */
class ComponentContainer {
    private val components = HashMap<QualifiedKey, MutableList<Any>>()

    fun register(key: QualifiedKey, component: Any) {
        components.getOrPut(key) { ArrayList() }.add(component)
    }

    /** The first component registered under [key], or null. */
    fun getQualified(key: QualifiedKey): Any? = components[key]?.firstOrNull()

    @Suppress("UNCHECKED_CAST")
    fun <T> get(type: Class<T>): T = getQualified(QualifiedKey.of(type)) as T

    /** Every component registered under [key]. */
    @Suppress("UNCHECKED_CAST")
    fun <T> setOf(key: QualifiedKey): Set<T> = components[key].orEmpty().toSet() as Set<T>

    /** Looks the component up when it is asked for. */
    fun <T> provider(type: Class<T>): () -> T = { get(type) }
}
