/*
 * A Throwable holding lockTime and lockMessage, and lockMessage also serves as its message.
 */
package by.dorrinix.catalog.screen.tellenix.create.exceptions

class UserLockException(val lockTime: Int, val lockMessage: String?) : Throwable(lockMessage)
