/*
 * A DetailedException subtype passing its detail and message unchanged to the base.
 */
package api.errors

class BadRequestException(detail: String?, message: String?) : DetailedException(detail, message)
