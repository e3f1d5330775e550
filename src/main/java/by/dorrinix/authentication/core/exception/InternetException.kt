/*
 * Runtime error with no message, or wrapping a cause whose toString becomes the message.
 */
package by.dorrinix.authentication.core.exception

class InternetException : RuntimeException {
    constructor() : super()
    constructor(e: Throwable?) : super(e)
}
