/*
 * Picks which total the checkout subtitle shows, and under which string resource, then sends both
 * to the presenter's view state. The member updateTotalPrice forwards to the companion version,
 * passing the presenter itself, so steps do not pass themselves. The companion reads the current
 * selection from stateHolder and tests the cases in a fixed order: screen type, loyalty points
 * with a promotion, loyalty points alone, courier delivery with a qualifying card, then the plain
 * total. The first case that matches wins.
 */
package by.dorrinix.catalog.screen.checkout.base

import u7.CreditCardEntity
import app.credit.CreditPaymentType
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCard
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import price.util.formatDifference
import selection.SelectionHolder

open class BaseCheckoutPresenter<View : CheckoutView>(
    open val stateHolder: SelectionHolder,
    val screenType: Int
) : BaseMvpPresenter<View>() {

    /**
     * Shows the step's total for this presenter; the steps call it in this form (see the
     * companion's [updateTotalPrice] for the rules).
     */
    fun updateTotalPrice(
        creditCard: CreditCardEntity? = null,
        creditPaymentType: CreditPaymentType? = null,
        stringResource: String? = null
    ) = updateTotalPrice(this, creditCard, creditPaymentType, stringResource)

    companion object {

        fun updateTotalPrice(
            presenter: BaseCheckoutPresenter<*>,
            creditCard: CreditCardEntity? = null,
            creditPaymentType: CreditPaymentType? = null,
            stringResource: String? = null
        ) {
            val checkoutState = presenter.stateHolder.selectedItem
            // The installment resource and the caller's string survive only when no branch
            // matches. That happens just for a CREDIT payment type with a non-null stringResource.
            var resource: Int = R.string.order_installment_cost
            var str: String? = stringResource
            // Screen type 2, or 6 with raldavia payment, shows the monthly installment cost
            if (checkoutState.paymentState?.type == "raldavia" && presenter.screenType == 6 ||
                presenter.screenType == 2
            ) {
                // The promotion's monthly amount takes priority over the selection's own monthly
                // amount. When both are missing, the subtitle gets an empty string.
                str = checkoutState.deliveryPromotion?.totalInstallmentPrices?.raldaviaPrice?.amountPerMonth
                    ?: checkoutState.raldaviaPrice?.amountPerMonth
                    ?: ""
            } else if (checkoutState.paymentState?.tellenix?.useLoyaltyPoints == true &&
                checkoutState.deliveryState?.loyaltyForUse != null &&
                checkoutState.deliveryPromotion != null
            ) {
                // Both formatDifference steps run even when the total is null, because the first
                // is called on the nullable amount without a safe call.
                str = (checkoutState.totalPrice?.amount
                    .formatDifference(checkoutState.deliveryState?.loyaltyForUse))
                    .formatDifference(checkoutState.price?.amount)

                resource = R.string.order_total_cost
            } else if (checkoutState.paymentState?.tellenix?.useLoyaltyPoints == true &&
                checkoutState.deliveryState?.loyaltyForUse != null
            ) {
                // Loyalty points without a delivery promotion combine only the order's total and
                // the points.
                str = checkoutState.totalPrice?.amount
                    .formatDifference(checkoutState.deliveryState?.loyaltyForUse)
                resource = R.string.order_total_cost
            } else if (checkoutState.deliveryPromotion != null &&
                (creditCard?.brand == "master" || creditCard?.type == CreditCard.Type.RALDAVIA || creditCard?.isTellenix == true ||
                    creditPaymentType == CreditPaymentType.TELLENIX_CARD) &&
                (checkoutState.deliveryType == DeliveryType.COURIER || checkoutState.deliveryType == DeliveryType.COURIER_PRIME)
            ) {
                // A courier delivery with a promotion, paid by a master, raldavia or tellenix card
                // or a tellenix credit type, shows the promotion's regular price. The price falls
                // back to "0,00".
                str = checkoutState.deliveryPromotion?.totalRegularPrice?.amount ?: "0,00"
                resource = R.string.order_total_cost
            } else if (creditPaymentType != CreditPaymentType.CREDIT || stringResource == null) {
                str = checkoutState.totalPrice?.amount ?: "0,00"
                resource = R.string.order_total_cost
            }
            // A null string is sent as empty, so the view always receives text.
            presenter.viewState.showTotalPrice(resource, str ?: "")
        }
    }
}
