/*
 * Queues each OrderInfoView call as a command, so the presenter can call the view whether or not
 * one is attached, and a view that attaches later receives the commands the strategies keep. Each
 * override wraps its arguments in a command and hands it to send. The strategy decides what
 * happens next: the command is skipped when no view is attached, run once, kept as the latest of
 * its class, or kept as the latest of its tag.
 */
package by.dorrinix.catalog.screen.order_info

import app.mvp.strategy.AddOnceStrategy
import app.order.product.OrderTotalPrice
import app.shop.model.ShopWarrantyEntity
import by.dorrinix.catalog.core.mvp.CommandViewState
import by.dorrinix.catalog.screen.checkout.change_payment.RaldaviaCreditCardInfo
import by.dorrinix.catalog.screen.qr_onboarding.QrOnboardingEntity
import cart2.CartOrderEntity
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

private typealias V = OrderInfoView

/**
 * The view state of the order info screen, for the view as it stands (OrderInfoView); each command
 * keeps the strategy and tag its view method declares. Every command is an object of its own
 * class, as AddToEndSingleStrategy tells commands apart by class.
 * (OrderInfoViewState.java and .kt were written against older versions of the view.)
 */
class OrderInfoScreenViewState : CommandViewState<V>(), V {

    /**
     * With SkipStrategy, only a view attached at this moment sees the loading change, and nothing
     * is saved for a view that attaches later.
     */
    override fun setLoading(show: Boolean) =
        send(object : Command("setLoading", SkipStrategy::class.java) { override fun apply(view: V) = view.setLoading(show) })

    /**
     * This is also skipped rather than queued, so a recreated view does not show this status
     * again.
     */
    override fun showStatus(drawableResId: Int?, message: String?) =
        send(object : Command("showStatus", SkipStrategy::class.java) { override fun apply(view: V) = view.showStatus(drawableResId, message) })

    /**
     * The "STATE" tag with AddToEndSingleTagStrategy makes this command, showConfirmation and
     * showError replace one another. After showError and then showOrderDetails, only the details
     * are kept for replay.
     */
    override fun showOrderDetails(
        orderEntity: CartOrderEntity,
        warrantyEntity: ShopWarrantyEntity?,
        isNeedToUpdate: Boolean,
        isScrollToTop: Boolean,
        loyaltyPointsAmount: Int,
        enableCobadge: Boolean,
        removeTellenixCard: Boolean,
        shouldUpdateUIOnGetOrderDetail: Boolean,
    ) = send(object : Command("STATE", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: V) = view.showOrderDetails(
            orderEntity, warrantyEntity, isNeedToUpdate, isScrollToTop, loyaltyPointsAmount, enableCobadge,
            removeTellenixCard, shouldUpdateUIOnGetOrderDetail,
        )
    })

    /**
     * Commands are matched by class, not by key, so setCancelable("a", true) followed by
     * setCancelable("b", false) keeps only the second one for replay.
     */
    override fun setCancelable(key: String, isVisible: Boolean) =
        send(object : Command("setCancelable", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.setCancelable(key, isVisible) })

    override fun showConfirmation() =
        send(object : Command("STATE", AddToEndSingleTagStrategy::class.java) { override fun apply(view: V) = view.showConfirmation() })

    override fun showCancelConflict() =
        send(object : Command("showCancelConflict", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.showCancelConflict() })

    /**
     * Because it shares the "STATE" tag, an error sent after the details removes the saved details
     * command, and a recreated view shows the error alone.
     */
    override fun showError(source: Throwable) =
        send(object : Command("STATE", AddToEndSingleTagStrategy::class.java) { override fun apply(view: V) = view.showError(source) })

    /**
     * The message runs once and is then dropped, so it does not appear again after the view is
     * recreated.
     */
    override fun showMessage(message: String) =
        send(object : Command("showMessage", OneExecutionStateStrategy::class.java) { override fun apply(view: V) = view.showMessage(message) })

    /**
     * Unlike showMessage, this command stays queued and is shown again to every view that
     * attaches, until a later call replaces it.
     */
    override fun showConflictMessage(message: String) =
        send(object : Command("showConflictMessage", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.showConflictMessage(message) })

    /**
     * Running once keeps a recreated view from opening the same URL again.
     */
    override fun openUrl(url: String, orderUuid: String?) =
        send(object : Command("openUrl", OneExecutionStateStrategy::class.java) { override fun apply(view: V) = view.openUrl(url, orderUuid) })

    override fun showPaymentDialog(qrOnboardingEntity: QrOnboardingEntity?, order: CartOrderEntity) =
        send(object : Command("showPaymentDialog", AddOnceStrategy::class.java) { override fun apply(view: V) = view.showPaymentDialog(qrOnboardingEntity, order) })

    override fun setLoadingIndicator(show: Boolean) =
        send(object : Command("setLoadingIndicator", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.setLoadingIndicator(show) })

    override fun hideProgress() =
        send(object : Command("hideProgress", OneExecutionStateStrategy::class.java) { override fun apply(view: V) = view.hideProgress() })

    override fun onOrderCancelled() =
        send(object : Command("onOrderCancelled", OneExecutionStateStrategy::class.java) { override fun apply(view: V) = view.onOrderCancelled() })

    /**
     * Only the latest refresh state is kept, and a recreated view restores it.
     */
    override fun setRefreshing(show: Boolean) =
        send(object : Command("setRefreshing", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.setRefreshing(show) })

    override fun showChangePayment(info: RaldaviaCreditCardInfo?, isNewFlow: Boolean, totalPrice: OrderTotalPrice) =
        send(object : Command("showChangePayment", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.showChangePayment(info, isNewFlow, totalPrice) })

    override fun hideBanner() =
        send(object : Command("hideBanner", OneExecutionStateStrategy::class.java) { override fun apply(view: V) = view.hideBanner() })

    /**
     * The dialog's arguments are passed through unchanged, and the command runs once.
     */
    override fun showOrderDialog(token: String, orderUuid: String?, orderId: Long, isModify: Boolean, raldaviaTerm: Int?) =
        send(object : Command("showOrderDialog", OneExecutionStateStrategy::class.java) {
            override fun apply(view: V) = view.showOrderDialog(token, orderUuid, orderId, isModify, raldaviaTerm)
        })

    /**
     * Progress values run once and are not replayed, so a view that attaches later has no progress
     * until another value is sent.
     */
    override fun setPaymentProgress(progress: Int) =
        send(object : Command("setPaymentProgress", OneExecutionStateStrategy::class.java) { override fun apply(view: V) = view.setPaymentProgress(progress) })
}
