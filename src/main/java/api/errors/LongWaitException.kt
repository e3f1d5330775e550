/*
 * Throwable with a message and a longTimeToShow flag for callers to read.
 */
package api.errors

class LongWaitException(message: String?, val longTimeToShow: Boolean) : Throwable(message)
