package events

/**
 * Posted when the user taps a full-screen photo; the gallery then shows or hides the system bars.
 */
class ToggleFullscreenEvent
