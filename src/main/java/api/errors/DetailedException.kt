/*
 * Base for Conflict, Forbidden and NotAllowed exceptions that keeps detail beside message.
 */
package api.errors

open class DetailedException(val detail: String?, message: String?) : Throwable(message)
