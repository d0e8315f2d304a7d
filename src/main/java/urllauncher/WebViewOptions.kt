package urllauncher

/** How an in-app web view would show a URL. */
class WebViewOptions
