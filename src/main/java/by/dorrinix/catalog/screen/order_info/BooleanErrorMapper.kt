package by.dorrinix.catalog.screen.order_info

import by.dorrinix.core.network.Lce
import lce.onErrorResult

object BooleanErrorMapper : (Throwable) -> Lce<Boolean> {
    override fun invoke(it: Throwable): Lce<Boolean> {
        // javaObjectType yields the boxed Boolean class that the Lce value carries.
        return it.onErrorResult(Boolean::class.javaObjectType)
    }
}
