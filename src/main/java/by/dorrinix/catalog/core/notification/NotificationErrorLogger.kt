package by.dorrinix.catalog.core.notification

/**
 * Fits anywhere a (Throwable) -> Unit error callback is expected, such as subscribe error
 * handlers.
 */
object NotificationErrorLogger : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        wz.a_2.a.e(error)
    }

}
