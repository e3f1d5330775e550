/*
 * Receives the Boolean result of post-login user-data sync and discards it.
 */
package by.dorrinix.catalog

import io.reactivex.functions.Consumer

object OnAuthenticateBooleanConsumer : Consumer<Any> {
    override fun accept(t: Any?) {
        val result = t as Boolean?
    }
}
