package components

/** Builds a component from what a [ComponentContainer] holds. */
interface ComponentFactory {
    fun createComponent(container: ComponentContainer): Any
}
