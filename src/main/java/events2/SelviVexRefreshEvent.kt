package events2

/**
 * Posted when the offers filter changed in place (the region was reset); it has no fields, the
 * filter screen refreshes its list on any bus event.
 */
class SelviVexRefreshEvent
