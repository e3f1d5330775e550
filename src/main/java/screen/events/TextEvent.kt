/*
 * Plain class wrapping a string, so instances compare by reference only.
 */
package screen.events

class TextEvent(val text: String)
