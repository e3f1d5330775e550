/*
 * Maps every emitted value to true and discards the value itself.
 */
package by.dorrinix.catalog.core.storage

import io.reactivex.functions.Function

object SynchronizeSuccessMapper : Function<Any, Boolean> {
    override fun apply(value: Any) = true
}
