/*
 * Error handler that prints the stack trace of each throwable it receives.
 */
package by.dorrinix.catalog.screen.selvivex_my

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
