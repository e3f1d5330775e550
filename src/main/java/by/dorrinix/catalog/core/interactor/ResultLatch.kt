package by.dorrinix.catalog.core.interactor

import java.util.concurrent.CountDownLatch

/**
 * The result of a callable run on another thread (CallableTask type 9) and the latch the waiting
 * thread blocks on until the callable has run.
 */
class ResultLatch(val latch: CountDownLatch? = CountDownLatch(1)) {
    @Volatile
    var result: Any? = null
}
