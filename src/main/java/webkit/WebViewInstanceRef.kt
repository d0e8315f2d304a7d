package webkit

/** Refers to instances that the Dart side keeps by id. */
interface WebViewInstanceRef
