package webkit

import plugins.PigeonCallbackRegistry

/** The proxy of an SSL error. */
class SslErrorHandler(registrar: PigeonCallbackRegistry) : PigeonProxyApi(registrar)
