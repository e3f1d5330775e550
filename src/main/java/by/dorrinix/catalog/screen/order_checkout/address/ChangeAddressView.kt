/*
 * Moxy view contract for the change-address screen. By default, commands are skipped when no view
 * is attached. Each method here overrides that default so that only its latest call is kept in the
 * view state and replayed when a view reattaches. For example, a later showProgress(false)
 * replaces an earlier showProgress(true).
 */
package by.dorrinix.catalog.screen.order_checkout.address

import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface ChangeAddressView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showValidationErrors(listErrors: List<Pair<String, String>>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSuccess()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isShowProgress: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUserAddress(userAddress: UserAddress)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFieldError(errorResId: Int? = null, errorText: String? = null)
}
