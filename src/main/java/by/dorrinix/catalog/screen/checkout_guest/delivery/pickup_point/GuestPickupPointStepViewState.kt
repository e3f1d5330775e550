/*
 * Each view method wraps its call and arguments in an anonymous Command carrying a tag and a Moxy
 * strategy, then hands it to send, inherited from CheckoutStepViewState. The strategy decides what
 * happens to the command in the view state's history: OneExecutionStateStrategy and SkipStrategy
 * commands are not kept for replay, and AddToEndSingleStrategy commands keep only their latest
 * call. The arguments are captured when the method is called, so a replay repeats those values.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point

import app.delivery.town.DeliveryTownEntity
import app.mvp.strategy.ReplaceSameTagStrategy
import by.dorrinix.catalog.core.backend.entity.order.guest.GuestPhoneAttempts
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.base.CheckoutStepViewState
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import pickup.point.PickupPointEntity

/**
 * V is this step's view type, kept private to this file.
 */
private typealias V = GuestPickupPointView

/**
 * The view state of the guest pickup-point delivery step, for the view as it stands
 * (GuestPickupPointView and its bases BasePickupPointCheckoutView and CheckoutView); each command keeps the
 * strategy and tag its view method declares. Every command is an object of its own class, as
 * AddToEndSingleStrategy tells commands apart by class. (CheckoutPickupPointViewState.java and
 * GuestPickupPointDeliveryView$$State were written against older versions of the view.)
 */
class GuestPickupPointStepViewState : CheckoutStepViewState<V>(), V {

    override fun showSuccess() =
        send(object : Command("showSuccess", OneExecutionStateStrategy::class.java) { override fun apply(view: V) = view.showSuccess() })

    override fun showConfirmation() =
        send(object : Command("showConfirmation", OneExecutionStateStrategy::class.java) { override fun apply(view: V) = view.showConfirmation() })

    /**
     * This is the only command whose tag is not its method name. It uses "STATE" with
     * ReplaceSameTagStrategy.
     */
    override fun showOrder(contacts: UserContacts, region: Long?, deliveryPoint: PickupPointEntity?, deliveryTown: DeliveryTownEntity?) =
        send(object : Command("STATE", ReplaceSameTagStrategy::class.java) {
            override fun apply(view: V) = view.showOrder(contacts, region, deliveryPoint, deliveryTown)
        })

    override fun showOrderDetails(deliveryTown: DeliveryTownEntity) =
        send(object : Command("showOrderDetails", SkipStrategy::class.java) { override fun apply(view: V) = view.showOrderDetails(deliveryTown) })

    /**
     * Every showParams call creates an instance of the same anonymous class. So after
     * showParams(a) and then showParams(b), only the command for b is kept for replay.
     */
    override fun showParams(params: List<Pair<String, String>>) =
        send(object : Command("showParams", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.showParams(params) })

    /**
     * This command is not kept after it runs, so a view that attaches later does not see the
     * countdown.
     */
    override fun showRetryDelay(countDown: Int, time: Long) =
        send(object : Command("showRetryDelay", OneExecutionStateStrategy::class.java) { override fun apply(view: V) = view.showRetryDelay(countDown, time) })

    override fun showContinueStep() =
        send(object : Command("showContinueStep", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.showContinueStep() })

    override fun showMessage(message: String?) =
        send(object : Command("showMessage", OneExecutionStateStrategy::class.java) { override fun apply(view: V) = view.showMessage(message) })

    override fun showPhone(phone: String?) =
        send(object : Command("showPhone", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.showPhone(phone) })

    override fun showPhoneAttempts(phone: String?, attempts: GuestPhoneAttempts?) =
        send(object : Command("showPhoneAttempts", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.showPhoneAttempts(phone, attempts) })

    /**
     * SkipStrategy does not store the command, so a view that attaches later never sees it.
     */
    override fun showNotFound() =
        send(object : Command("showNotFound", SkipStrategy::class.java) { override fun apply(view: V) = view.showNotFound() })

    override fun showCodeError(message: String) =
        send(object : Command("showCodeError", OneExecutionStateStrategy::class.java) { override fun apply(view: V) = view.showCodeError(message) })

    /**
     * AddToEndSingleStrategy matches commands by class, not by key. After setLoading("a", true)
     * and then setLoading("b", false), only the call for "b" is replayed.
     */
    override fun setLoading(key: String?, show: Boolean) =
        send(object : Command("setLoading", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.setLoading(key, show) })

    /**
     * This command is not stored for replay once it has run.
     */
    override fun showEmptyState() =
        send(object : Command("showEmptyState", OneExecutionStateStrategy::class.java) { override fun apply(view: V) = view.showEmptyState() })
}
