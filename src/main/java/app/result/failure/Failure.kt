/*
 * Carries a Throwable as a plain value.
 */
package app.result.failure

class Failure(val error: Throwable)
