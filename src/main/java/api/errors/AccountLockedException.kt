/*
 * Throwable holding lockTime and lockMessage; lockMessage also becomes its message.
 */
package api.errors

class AccountLockedException(val lockTime: Int, val lockMessage: String?) : Throwable(lockMessage)
