/*
 * A DetailedException subtype that hands both detail and message to its base.
 */
package api.errors

class TooManyRequestsException(detail: String?, message: String?) : DetailedException(detail, message)
