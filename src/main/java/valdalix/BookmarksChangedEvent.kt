package valdalix

/**
 * Posted on the app's event bus when the bookmarks change; listings reload on it.
 */
class BookmarksChangedEvent
