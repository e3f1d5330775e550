/*
 * Prepares the instalment step. It reads the credit payment group and the term list from the
 * shared checkout flow state, restores or defaults the selected term, and sends the view either
 * the list or the group's constraint message. creditList is the one mutable list that
 * CreditPaymentFragment also rewrites on user selection. selectCreditGroup derives the total price
 * from whichever entry is selected there.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.credit

import by.dorrinix.catalog.core.backend.entity.payment.PaymentGroup
import by.dorrinix.catalog.core.interactor.CheckoutStateInteractor
import by.dorrinix.catalog.screen.checkout.checkout_payment.base.BaseCheckoutPaymentPresenter
import paymentcache.PaymentCache
import app.credit3.MonthPaymentInfoEntity
import checkout.state.CheckoutFlowStateHolder
import moxy.InjectViewState
import app.credit.CreditPaymentType
import price.util.PriceUtils
import app.rx.SchedulerProvider

@InjectViewState
class CreditPaymentPresenter(
    val flowInteractor: CheckoutFlowStateHolder,
    interactor: CheckoutStateInteractor,
    schedulers: SchedulerProvider,
    paymentCache: PaymentCache,
) : BaseCheckoutPaymentPresenter<CreditPaymentView>(
    flowInteractor,
    interactor,
    schedulers,
    paymentCache,
    3
) {
    /**
     * Entries are replaced with new MonthPaymentInfoEntity values whenever their selected flag
     * changes, never edited.
     */
    val creditList: ArrayList<MonthPaymentInfoEntity> = ArrayList()
    /**
     * Stays 0..0 until credit info is shown.
     */
    var creditRange: IntRange = IntRange(0, 0)

    /**
     * Updates the total price for the selected credit term or clears it.
     */
    fun selectCreditGroup() {
        val selectedItem = creditList.firstOrNull { it.isSelected }
        if (selectedItem != null) {
            // Uses the monthly payment amount of the first selected term; with no selection the
            // total is cleared.
            updateTotalPrice(
                creditPaymentType = CreditPaymentType.CREDIT,
                stringResource = selectedItem.monthlyPayment?.amount,
            )
        } else {
            viewState.showTotalPrice(null, "")
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Get payment group
        val state = flowInteractor.state
        val creditGroup = state.paymentGroups?.firstOrNull {
            it.name == PaymentGroup.Keys.CREDIT
        }
        // Only the first method of the credit group is consulted.
        val creditMethod = creditGroup?.methods?.takeIf {
            it.isNotEmpty()
        }?.first()

        val errorMessages = creditMethod?.constraints
        // The first non-empty constraint becomes the error text, with two HTML entities turned
        // into a no-break space and an em dash. With no constraints the text is empty.
        val errorText = (errorMessages?.firstOrNull { it.isNotEmpty() }.orEmpty())
            .replace("&nbsp;", "\u00A0")
            .replace("&mdash;", "\u2014")

        // Show credits
        val creditInfo = state.creditListEntity
        if (creditInfo != null) {
            // Any constraint message blocks the list and is shown as an error instead.
            if (errorText.isEmpty()) {
                val selectedCredit = state.payment?.byParts?.term
                PriceUtils.replaceAll(creditInfo.creditList, creditList)
                if (creditList.isNotEmpty() && selectedCredit != null) {
                    // Example: for terms 3, 6 and 12 with saved term 6, index 1 is selected. A
                    // saved term of 24, absent from the list, falls back to index 0.
                    val selectedIndex = creditList.indexOfFirst {
                        it.term == selectedCredit
                    }.takeIf {
                        it != -1
                    } ?: 0
                    for (index in creditList.indices) {
                        val item = creditList[index]
                        if (index != selectedIndex && item.isSelected) {
                            creditList[index] = MonthPaymentInfoEntity(item.monthlyPayment, item.term, false)
                        }
                    }
                    val selectedItem = creditList[selectedIndex]
                    creditList[selectedIndex] = MonthPaymentInfoEntity(
                        selectedItem.monthlyPayment,
                        selectedItem.term,
                        true
                    )
                } else if (creditList.isNotEmpty() && creditList.none { it.isSelected }) {
                    // Without a saved term, the first entry is selected only if no entry is
                    // already selected.
                    val firstItem = creditList[0]
                    creditList[0] = MonthPaymentInfoEntity(
                        firstItem.monthlyPayment,
                        firstItem.term,
                        true
                    )
                }
                creditRange = creditInfo.creditRange
                viewState.showCredits(creditRange, creditList)
            } else {
                viewState.showError(errorText)
            }
        } else {
            // Without credit info the error is shown even when errorText is empty.
            viewState.showError(errorText)
        }

        // Runs in every branch, so the total is also updated or cleared on error.
        selectCreditGroup()
    }
}
