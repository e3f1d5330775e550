package screen.events

/**
 * Posted after a bookmark is added or removed: listings holding bookmarks reload from the first page.
 */
class ResetFiltersEvent
