package webkit

import plugins.PigeonCallbackRegistry

/** The proxy of a client certificate request. */
class ClientCertRequestHandler(registrar: PigeonCallbackRegistry) : PigeonProxyApi(registrar)
