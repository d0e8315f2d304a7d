package urllauncher

/** The URL calls that the Dart side makes. */
interface UrlLauncherApi
