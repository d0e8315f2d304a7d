package source

/** What a media load carried. */
class LoadData
