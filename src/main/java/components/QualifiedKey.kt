package components

/** A type, with an optional qualifier annotation that tells apart components of the same type. */
data class QualifiedKey(val type: Class<*>, val qualifier: Class<out Annotation>? = null) {
    companion object {
        fun of(type: Class<*>): QualifiedKey = QualifiedKey(type)
    }
}
