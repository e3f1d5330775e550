package screen.events

/**
 * Posted after the filters were cleared from the toolbar: filter screens apply them again.
 */
class FiltersUpdatedEvent
