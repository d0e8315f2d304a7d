package urllauncher

/** How an in-app browser would show a URL. */
class BrowserOptions
