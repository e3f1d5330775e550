/*
 * Logs a throwable at error level with a fixed initNewUserAddress message.
 */
package by.dorrinix.catalog.screen.order_checkout.address

object InitAddressErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        timber.log.Timber.e(throwable, "initNewUserAddress: ")
    }
}
