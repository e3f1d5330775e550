/*
 * DetailedException subtype that passes detail and message unchanged to its parent.
 */
package api.errors

class NotAllowedException(detail: String?, message: String?) : DetailedException(detail, message)
