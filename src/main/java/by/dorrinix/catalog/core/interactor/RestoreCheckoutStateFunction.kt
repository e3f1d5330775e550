/*
 * Given a header token, restores the checkout state through the interactor's cart model, using the
 * flow state string it holds.
 */
package by.dorrinix.catalog.core.interactor

import io.reactivex.functions.Function

class RestoreCheckoutStateFunction(private val interactor: RestoreFlowStateInteractor,
                                   private val flowState: String?)
    : Function<String, Any?> {

    override fun apply(headerToken: String): Any {
        return with(interactor) {
            // flowState must be non-null when apply runs, because !! throws otherwise.
            cartModel.restoreCheckoutState(headerToken, flowState!!)
        }
    }
}
