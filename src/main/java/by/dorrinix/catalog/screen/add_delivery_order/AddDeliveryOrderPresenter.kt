/*
 * Drives the screen for creating a delivery order: it loads cached resources for a signed-in user,
 * recalculates the delivery price once both cities are chosen, and submits the draft order. Every
 * request follows one Rx pattern: results are observed on the UI scheduler, successes are wrapped
 * in NetworkResult values, failures become Error values through onErrorReturn, and a Progress
 * value comes first, so one stream drives the loading indicator. The fields draftDeliveryOrder and
 * evlaDor are shared state that must be set before the price and submit paths do anything.
 */
package by.dorrinix.catalog.screen.add_delivery_order

import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryOrderCreateError
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryOrderCreation
import by.dorrinix.catalog.core.backend.entity.delivery.PriceDelivery
import by.dorrinix.catalog.core.backend.entity.delivery.Resources
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorModel
import by.dorrinix.catalog.core.interactor.DeliveryInteractor
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.NetworkResult
import app.delivery.model2.DeliveryInfo2
import eventbus.EventBus
import events2.IdFlagPair
import moxy.InjectViewState
import okhttp3.ResponseBody
import app.rx.SchedulerProvider

@InjectViewState
class AddDeliveryOrderPresenter(
    val accountModel: AccountModel,
    evlaDorModel: EvlaDorModel,
    val deliveryInteractor: DeliveryInteractor,
    val schedulers: SchedulerProvider
) : BaseMvpPresenter<AddDeliveryOrderView>() {

    /**
     * Supplies the weight id for price requests and the id posted after a successful submit; while
     * it is null, recalculateDelivery does nothing and a success posts no event.
     */
    var evlaDor: EvlaDor? = null
    var partialDeliveryInfo: DeliveryInfo2? = null
    /**
     * This is the object actually sent; doAddDeliveryOrder and updateDeliveryOrder do nothing
     * while it is null.
     */
    var draftDeliveryOrder: DeliveryOrderCreation? = null

    /**
     * With a signed-in user, emits Progress and then hands the cached resources, or their failure,
     * to CreationResultHandler; with no user, it only shows the form.
     */
    fun initialize() {
        if (accountModel.user() != null) {
            deliveryInteractor.cachedResources()
                .observeOn(schedulers.ui())
                .map { ResourcesResultMapper(it) }
                .onErrorReturn { ResourcesErrorMapper(it) }
                .startWith(NetworkResult.Progress(Resources::class.java))
                .subscribe(CreationResultHandler(this))
                .let { addDisposable(it, 1) }
        } else {
            viewState.showForm()
        }
    }

    /**
     * Sends no request when either city or the weight id is missing. A failed request only hides
     * the loading indicator and shows no message.
     */
    fun recalculateDelivery(cityFrom: CityDelivery?, cityTo: CityDelivery?) {
        if (cityFrom != null && cityTo != null) {
            evlaDor?.belpostDelivery?.weightId?.let {
                deliveryInteractor.deliveryModel
                    .price(it.toInt(), cityFrom.city.id, cityTo.city.id)
                    .observeOn(schedulers.ui())
                    .map { PriceSuccessMapper(it) }
                    .onErrorReturn { PriceErrorMapper(it) }
                    .startWith(NetworkResult.Progress(PriceDelivery::class.java))
                    .subscribe {
                        when (it) {
                            is NetworkResult.Progress -> viewState.showLoading()
                            is NetworkResult.Error -> viewState.hideLoading()
                            is NetworkResult.Success -> {
                                viewState.hideLoading()
                                viewState.showPrice(it.value.price)
                            }
                        }
                    }
                    .let { addDisposable(it, 1) }
            }
        }
    }

    /**
     * Copies the form onto the draft, then sends the draft with an access token if an account is
     * available, or hands it to showDraftOrder otherwise. The order argument itself is never sent,
     * so with a null draft nothing happens.
     */
    fun doAddDeliveryOrder(order: DeliveryOrderCreation) {
        updateDeliveryOrder(order)
        draftDeliveryOrder?.let { creation ->
            if (accountModel.isAccountAvailable()) {
                // flatMap starts the create request only after the token arrives, and because
                // onErrorReturn comes after it, a token failure also becomes an Error result.
                accountModel
                    .accessToken()
                    .flatMap { deliveryInteractor.deliveryModel.addDeliveryOrder(it, creation) }
                    .observeOn(schedulers.ui())
                    .map(OrderSuccessMapper::invoke)
                    .onErrorReturn(OrderErrorMapper::invoke)
                    .startWith(NetworkResult.Progress(ResponseBody::class.java))
                    .subscribe {
                        when (it) {
                            is NetworkResult.Progress -> {
                                viewState.showLoading()
                            }
                            is NetworkResult.Success -> {
                                viewState.hideLoading()
                                viewState.hideKeyboard()
                                // The event carries the id converted to Long with the flag false.
                                evlaDor?.let {
                                    it.id?.let {
                                        EventBus.post(IdFlagPair(it.toLong(), false))
                                    }
                                }
                            }
                            is NetworkResult.Error -> {
                                viewState.hideLoading()
                                // Only one field error is shown, checked in the order phone,
                                // email, then firstError; for example, with both phone and email
                                // errors set, only the phone error reaches the view.
                                when (val originalError = it.error) {
                                    is DeliveryOrderCreateError -> {
                                        when {
                                            !originalError.phoneError.isNullOrEmpty() -> {
                                                // The elvis fallback only satisfies the type
                                                // checker, because this branch runs only after the
                                                // value was found non-empty.
                                                viewState.showPhoneError(
                                                    originalError.phoneError ?: ""
                                                )
                                            }
                                            !originalError.emailError.isNullOrEmpty() -> {
                                                viewState.showAddressError(
                                                    originalError.emailError ?: ""
                                                )
                                            }
                                            !originalError.firstError.isNullOrEmpty() -> {
                                                viewState.showMessage(
                                                    originalError.firstError ?: ""
                                                )
                                            }
                                            else -> {
                                                viewState.showSuccessMessage()
                                            }
                                        }
                                    }
                                    else -> {
                                        viewState.showSuccessMessage()
                                    }
                                }
                            }
                        }
                    }.let { addDisposable(it, 1) }
            } else {
                viewState.showDraftOrder(creation)
            }
        }
    }

    /**
     * Overwrites twelve form fields of the existing draft with the values from order; any other
     * fields of the draft keep their earlier values.
     */
    fun updateDeliveryOrder(order: DeliveryOrderCreation) {
        // Set selected fields to previous order
        draftDeliveryOrder?.apply {
            contactName = order.contactName
            email = order.email
            phone = order.phone
            cityDeliveryFrom = order.cityDeliveryFrom
            street = order.street
            house = order.house
            apartment = order.apartment
            housing = order.housing
            courierDate = order.courierDate
            courierTime = order.courierTime
            note = order.note
            cityDeliveryTo = order.cityDeliveryTo
        }
    }

    /**
     * Moxy calls this once, for the first view attached, so resources load once and not again on
     * each re-attach.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        initialize()
    }
}
