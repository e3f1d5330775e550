package screenevents

/**
 * An image of the product gallery was chosen: the description page goes back to its first image.
 */
class ImageSelectedEvent
