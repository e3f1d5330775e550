/*
 * DetailedException subtype that passes detail and message unchanged to its parent.
 */
package api.errors

class ForbiddenException(detail: String?, message: String?) : DetailedException(detail, message)
