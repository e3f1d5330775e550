/*
 * Lets a Kotlin (Any?) -> Any? function serve as an RxJava Function; apply passes its argument
 * straight through.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_confirm

import io.reactivex.functions.Function

class Function1Adapter(val function: (Any?) -> Any?, val kind: Int) : Function<Any?, Any?> {

    override fun apply(t: Any): Any? {
        return function(t)
    }

}
