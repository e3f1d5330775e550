package events2

/**
 * Posted by the ad filter's delete action: the filters go back to their defaults. Carries nothing.
 */
class SelviVexResetEvent
