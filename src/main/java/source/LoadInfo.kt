package source

/** How a media load went. */
class LoadInfo
