package webkit

import plugins.PigeonCallbackRegistry

/** The proxy of an SSL certificate. */
class SslCertificateHandler(registrar: PigeonCallbackRegistry) : PigeonProxyApi(registrar)
