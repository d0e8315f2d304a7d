package webkit

import plugins.PigeonCallbackRegistry

/** The Kotlin side of a web-view type; [registrar] receives the errors of its calls. */
open class PigeonProxyApi(val registrar: PigeonCallbackRegistry)
