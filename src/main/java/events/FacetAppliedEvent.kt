package events

/**
 * Posted on the event bus when a facet page has written its edited values into the filter.
 */
class FacetAppliedEvent
