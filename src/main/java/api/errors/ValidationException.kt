/*
 * A DetailedException subtype forwarding its detail and message to the base constructor.
 */
package api.errors

class ValidationException(detail: String?, message: String?) : DetailedException(detail, message)
