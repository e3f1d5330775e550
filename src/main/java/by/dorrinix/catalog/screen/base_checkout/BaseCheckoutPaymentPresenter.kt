/*
 * Builds the checkout payment step from the current selection in the SelectionHolder. Its payment
 * groups become DeliveryAndPaymentTypeEntity rows with type codes 3 to 7, and the row matching the
 * subclass's getPaymentType() is marked selected. loadPrimeOffers is the entry point: when payment
 * is required it first fetches offers for the positions and rebuilds the rows once that stream
 * ends in data or an error; otherwise it rebuilds at once. Choosing a method only sends analytics,
 * turning the type code back into a payment string. The paymentGroups list is shared state that
 * each load clears and refills before refreshView pushes it to the view.
 */
package by.dorrinix.catalog.screen.base_checkout

import analytics.EcommerceTracker
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.payment.PaymentGroup
import by.dorrinix.catalog.core.interactor.OffersLoader
import by.dorrinix.core.network.Lce
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStatePayment
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import app.payment2.DeliveryAndPaymentTypeEntity
import app.rx.SchedulerProvider
import selection.SelectionHolder

/**
 * Subclasses supply the saved payment string through getPaymentType() and a hook,
 * onPaymentGroupsLoaded(), that runs after each redraw of the rows.
 */
abstract class BaseCheckoutPaymentPresenter<View: CheckoutPaymentView>(
    private val checkoutStore: SelectionHolder,
    private val offersInteractor: OffersLoader,
    internal val schedulers: SchedulerProvider
): BaseMvpPresenter<View>() {

    /**
     * Copied from selection.paymentState on every load; a null type counts as no saved choice, so
     * the load reports the preselected row itself.
     */
    internal var selectedPayment: CheckoutFlowStatePayment? = null

    // Plain field, so it does not clash with getPaymentType()
    @JvmField
    protected var paymentType: String? = null

    /**
     * Always shows the list before calling the subclass hook, so the hook sees the rows the view
     * is already showing.
     */
    open fun refreshView() {
        viewState.showPaymentTypes(paymentGroups)
        onPaymentGroupsLoaded()
    }

    fun loadPaymentGroups() {
        val selection = checkoutStore.selectedItem
        selectedPayment = selection.paymentState
        val groups = selection.paymentGroups
        val isRaldaviaAvailable = selection.isRaldaviaAvailable()
        // When neither online nor raldavia payment is available, the selector is switched only if the
        // positions' raldavia terms conflict. For example, terms [12, null] mean some positions lack
        // raldavia, and [12, 24] mean unequal terms. With [12, 12] the selector is left as it is.
        if (!selection.isOnlineAvailable() && !isRaldaviaAvailable) {
            // One entry per position, null where a position has no raldavia price or term; a
            // selection with no totals gives a null list.
            val terms = selection.totals?.positions?.map { it.totalInstallmentPrice?.raldaviaPrice?.term }
            val definedTerms = terms?.filterNotNull()
            // Only whether this is null matters below; the string resource itself is never shown
            // here.
            val termNotice = when {
                // No totals, or no position with a raldavia term, gives no notice.
                terms == null || definedTerms.isNullOrEmpty() -> null
                terms.size != definedTerms.size -> R.string.raldavia_not_available_for_selected_positions
                definedTerms.max() != definedTerms.min() -> R.string.raldavia_not_have_equal_term_for_selected_positions
                else -> null
            }
            if (termNotice != null) {
                // The selector ends up enabled only when a delivery promotion exists; with a null
                // notice it is left untouched.
                viewState.setSelectorEnabled(selection.deliveryPromotion != null)
            }
        } else {
            viewState.setSelectorEnabled(selection.deliveryPromotion != null)
        }
        // Read before the rows are built, because each row's isSelected is compared against this
        // string.
        paymentType = getPaymentType()

        // Cleared so repeated loads, e.g. after an offers error and a later retry, do not append
        // duplicate rows.
        paymentGroups.clear()
        // Payment type codes: 3 online, 4 raldavia, 5 by parts, 6 cash, 7 cashless
        groups?.forEach { group ->
            val availableMethod = group.methods?.firstOrNull { it.available == true }
            // A group with methods [{available=false, constraints=[x]}] still counts as available,
            // since a constrained method is enough.
            val constrainedMethod = group.methods?.firstOrNull { it.constraints?.isNotEmpty() == true }
            val isAvailable = availableMethod != null || constrainedMethod != null

            when (group.name) {
                PaymentGroup.Keys.ONLINE -> {
                    paymentGroups += DeliveryAndPaymentTypeEntity(
                        type = 3,
                        name = group.title,
                        isAvailable = isAvailable,
                        isSelected = paymentType == "online",
                        icon = R.drawable.ic_shield_small_green,
                        disableIcon = R.drawable.ic_shield_small_disabled
                    )
                }
                PaymentGroup.Keys.RALDAVIA -> {
                    paymentGroups += DeliveryAndPaymentTypeEntity(
                        type = 4,
                        name = group.title,
                        isAvailable = isAvailable,
                        isSelected = paymentType == "raldavia",
                        icon = R.drawable.ic_shield_small_green,
                        disableIcon = R.drawable.ic_shield_small_disabled
                    )
                }
                PaymentGroup.Keys.CREDIT -> {
                    paymentGroups += DeliveryAndPaymentTypeEntity(
                        type = 5,
                        name = group.title,
                        isAvailable = isAvailable,
                        isSelected = paymentType == "by_parts",
                        icon = R.drawable.ic_credit_payment,
                        disableIcon = R.drawable.ic_credit_payment_disabled
                    )
                }
                // Both "cash" and "terminal" map to code 6, so either saved value selects this one
                // row.
                PaymentGroup.Keys.OFFLINE -> {
                    paymentGroups += DeliveryAndPaymentTypeEntity(
                        type = 6,
                        name = group.title,
                        isAvailable = isAvailable,
                        isSelected = (paymentType == "cash" || paymentType == "terminal"),
                        icon = null,
                        disableIcon = null
                    )
                }
                PaymentGroup.Keys.CASHLESS -> {
                    paymentGroups += DeliveryAndPaymentTypeEntity(
                        type = 7,
                        name = group.title,
                        isAvailable = isAvailable,
                        isSelected = paymentType == "cashless",
                        icon = null,
                        disableIcon = null
                    )
                }
                else -> {}
            }
        }
        // Only the first selected row is used; idx is -1 when no row matches paymentType, and then
        // nothing is reported.
        paymentGroups.indexOfFirst { it.isSelected }.also { idx ->
            if (idx > -1 && selectedPayment?.type == null) {
                val payment = paymentGroups[idx]
                selectedPaymentId = payment.type
                // The analytics code is passed as null, so selectPaymentMethod derives the string
                // from the type code.
                selectPaymentMethod(payment.type, EcommerceTracker.PaymentStep.OPEN, null)
            }
        }
        refreshView()
    }

    protected abstract fun getPaymentType(): String?
    protected abstract fun onPaymentGroupsLoaded()

    /**
     * Set only during a load that finds a preselected row and no saved payment type; otherwise it
     * keeps its previous value, starting at 0.
     */
    internal var selectedPaymentId = 0

    fun loadPrimeOffers() {
        val selection = checkoutStore.selectedItem
        if (selection.isPaymentRequired){
            val townId = selection.addressState?.geoTownId
            // Positions without an id become "" and stay in the list, so the list is empty only
            // when there are no totals or no positions.
            val offerIds = selection.totals?.positions?.map { it.positionId ?: "" } ?: emptyList()
            if (offerIds.isEmpty()) {
                viewState.showError(NoSuchElementException("No positions to pay for"))
            } else {
                // The stream emits Progress first, then Data or Error. isLoading is true only
                // while Progress is current. Both Data and Error rebuild the rows, and the offer
                // list itself is not read here. The subscription is disposed at DESTROY.
                addDisposableForEvent(offersInteractor.shopModel.getOffers(offerIds, townId)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .map<Lce<List<*>>> { Lce.Data(it) }
                    .onErrorReturn { Lce.Error(it) }
                    .startWith(Lce.Progress(List::class.java))
                    .subscribe { lce ->
                        isLoading = lce is Lce.Progress<*>
                        if (lce !is Lce.Progress<*>) {
                            loadPaymentGroups()
                        }
                    }, Lifecycle.DESTROY)
            }
        } else {
            loadPaymentGroups()
        }
    }

    /**
     * Does nothing when the selection has no totals; with totals present, a missing tracker
     * instance throws instead of skipping the event.
     */
    private fun sendAnalytics(paymentType: String, paymentStep: EcommerceTracker.PaymentStep) {
        val totals = checkoutStore.selectedItem.totals
        if (totals != null) {
            val tracker = EcommerceTracker.instance ?: throw RuntimeException("Firebase Analytics not set up")
            tracker.logAddPaymentInfo(
                totals,
                checkoutStore.selectedItem.paymentGroups,
                paymentType,
                paymentStep
            )
        }
    }

    /**
     * Only sends analytics and changes no selection state. An explicit analytics code bypasses the
     * type mapping, and codes outside 3 to 7 send nothing.
     */
    fun selectPaymentMethod(
        selectedType: Int,
        paymentStep: EcommerceTracker.PaymentStep,
        paymentCodeForAnalytics: String?
    ) {
        if (paymentCodeForAnalytics != null) {
            sendAnalytics(paymentCodeForAnalytics, paymentStep)
            return
        }

        when (selectedType) {
            3 -> sendAnalytics(
                "online",
                paymentStep
            )
            4 -> sendAnalytics(
                "raldavia",
                paymentStep
            )
            5 -> sendAnalytics(
                "by_parts",
                paymentStep
            )
            6 -> {
                val paymentState = checkoutStore.selectedItem.paymentState
                val groups = checkoutStore.selectedItem.paymentGroups
                // True only when the ONLINE group has an available method of type "terminal"; null
                // groups or no ONLINE group give false.
                val isCreditCardAvailable =
                    if (groups == null) false else groups.firstOrNull { it.name == PaymentGroup.Keys.ONLINE }
                        ?.methods?.firstOrNull { it.available == true && it.type == "terminal" } != null

                // A saved terminal or cash choice wins, otherwise the terminal is used when available
                val courierPaymentType = when (paymentState?.type) {
                    "terminal" -> "terminal"
                    "cash" -> "cash"
                    else -> if (isCreditCardAvailable) "terminal" else "cash"
                }
                sendAnalytics(courierPaymentType, paymentStep)
            }
            7 -> sendAnalytics(
                "cashless",
                paymentStep
            )
        }
    }

    /**
     * Rows follow the order of the selection's groups; groups with names outside the five known
     * keys are skipped.
     */
    val paymentGroups: ArrayList<DeliveryAndPaymentTypeEntity> = arrayListOf()
    internal var isLoading: Boolean = false
}
