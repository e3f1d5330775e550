/*
 * Declares the order screen's Moxy view contract, whose per-method strategies decide which calls
 * are replayed to a re-attached view. showOrderDetails, showConfirmation and showError share the
 * tag STATE, so only the newest of them is kept and a returning view sees one screen state.
 * Methods with OneExecutionStateStrategy, such as openUrl and showOrderDialog, fire once, while
 * SkipStrategy calls made with no view attached are lost.
 */
package by.dorrinix.catalog.screen.order_info

import app.mvp.strategy.AddOnceStrategy
import app.order.product.OrderTotalPrice
import app.shop.model.ShopWarrantyEntity
import by.dorrinix.catalog.screen.checkout.change_payment.RaldaviaCreditCardInfo
import by.dorrinix.catalog.screen.qr_onboarding.QrOnboardingEntity
import cart2.CartOrderEntity
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * SkipStrategy is only the interface default, because every method below declares its own
 * strategy.
 */
@StateStrategyType(SkipStrategy::class)
interface OrderInfoView : MvpView {

    @StateStrategyType(SkipStrategy::class)
    fun setLoading(show: Boolean)

    /**
     * Both parameters default to null. ConflictErrorHandler passes one positional resource id,
     * which binds to drawableResId.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showStatus(drawableResId: Int? = null, message: String? = null)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showOrderDetails(
        orderEntity: CartOrderEntity,
        warrantyEntity: ShopWarrantyEntity?,
        isNeedToUpdate: Boolean,
        isScrollToTop: Boolean,
        loyaltyPointsAmount: Int,
        enableCobadge: Boolean,
        removeTellenixCard: Boolean,
        shouldUpdateUIOnGetOrderDetail: Boolean,
    )

    /**
     * AddToEndSingleStrategy keeps only the latest call of this method, so a re-attached view gets
     * the last key and visibility.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setCancelable(key: String, isVisible: Boolean)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showConfirmation()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCancelConflict()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showError(source: Throwable)

    /**
     * The message is delivered once, waiting for a view if none is attached, and is not replayed
     * after that.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    /**
     * Unlike showMessage, the latest conflict message is kept and shown again after the view
     * re-attaches.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showConflictMessage(message: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openUrl(url: String, orderUuid: String?)

    @StateStrategyType(AddOnceStrategy::class)
    fun showPaymentDialog(qrOnboardingEntity: QrOnboardingEntity?, order: CartOrderEntity)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setLoadingIndicator(show: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun hideProgress()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onOrderCancelled()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setRefreshing(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showChangePayment(info: RaldaviaCreditCardInfo?, isNewFlow: Boolean, totalPrice: OrderTotalPrice)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideBanner()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showOrderDialog(token: String, orderUuid: String?, orderId: Long, isModify: Boolean, raldaviaTerm: Int?)

    /**
     * Each progress value is delivered once, so a recreated view receives no replayed progress
     * from this queue.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun setPaymentProgress(progress: Int)

}
