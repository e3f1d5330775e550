package screenevents

/**
 * A tap on the description page's compare action: the page's presenter adds the shown product to
 * the comparison list, or removes it when it is already there.
 */
class CompareClickEvent
