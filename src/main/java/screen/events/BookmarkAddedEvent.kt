package screen.events

/**
 * Posted after a product is added to the bookmarks.
 */
class BookmarkAddedEvent
