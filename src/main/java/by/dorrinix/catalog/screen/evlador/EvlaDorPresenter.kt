/*
 * Loads one offer and turns it into a view state for the Moxy view. createContent either reuses
 * currentOffer or fetches the offer with an access token. It then zips the author flag, the city
 * list, an order and the product parameters into one EvlaDorViewState. fetchData,
 * calculateDeliveryPrice and openEvlaDor each work on the io scheduler and deliver on the ui
 * scheduler, emitting a Progress result first, then Success or Error. currentOffer is the shared
 * state: createContent and openEvlaDor write it, and the delivery price and offerId read it.
 */
package by.dorrinix.catalog.screen.evlador

import app.rx.SchedulerProvider
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.BelpostOrder
import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery
import by.dorrinix.catalog.core.backend.entity.delivery.PriceDelivery
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterGroup
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.core.backend.entity.second.Status
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorModel
import by.dorrinix.catalog.core.interactor.DeliveryInteractor
import by.dorrinix.catalog.core.interactor.ProductInteractor
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.authentication.core.exception.AccessDeniedException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.UserNotSmsValidated
import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.core.network.NetworkResult
import eventbus.EventBus
import events2.IdFlagPair
import timber.log.Timber
import io.reactivex.Observable
import app.view.MessageView
import moxy.InjectViewState
import retrofit2.HttpException
import retrofit2.Response

@InjectViewState
class EvlaDorPresenter(
    val accountModel: AccountModel,
    val evlaDorModel: EvlaDorModel,
    private val productInteractor: ProductInteractor,
    val deliveryInteractor: DeliveryInteractor,
    val schedulers: SchedulerProvider,
) : BaseMvpPresenter<EvlaDorView>() {
    /**
     * The last loaded offer. While it is non-null, createContent reuses it instead of fetching
     * again.
     */
    var currentOffer: EvlaDor? = null
    /**
     * Set only by a successful fetchData; openEvlaDor shows its new state without updating this
     * field.
     */
    var content: EvlaDorViewState? = null
    var defaultOfferId: Long = -1

    /**
     * Cache of product parameter groups. Once it is non-empty, createContent skips the product
     * request.
     */
    val productParameters = mutableListOf<ProductParameterGroup>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The event subscription is made before the first load, so it is active while that load
        // runs.
        EventBus.eventsOfType(IdFlagPair::class.java)
            .subscribe(OfferStatusHandler(this))
            .addDisposableForEvent(1)

        fetchData()

        // fetchData has only just been subscribed here, so this check usually falls back to
        // defaultOfferId. With its initial -1, the token-based request below is skipped.
        if (offerId == -1L) return

        accountModel.accessToken()
            .flatMap(EvlaDorOpenLogger(this))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map { NetworkResponseMapper(it) }
            .onErrorReturn { ErrorResponseMapper(it) }
            .startWith(NetworkResult.Progress<Any>(Response::class.java))
            .subscribe { NetworkResultErrorLogger(it) }
            .addDisposableForEvent(1)
    }

    /**
     * Whether the offer is reused or fetched is decided when this method is called, not when the
     * result is subscribed.
     */
    internal fun createContent(): Observable<EvlaDorViewState> {
        val offerRequest = currentOffer
            ?.let { Observable.just(it) }
            ?: accountModel.accessToken()
                .flatMap(EvlaDorFetcher(this))

        return offerRequest
            .map {
                // Stored for calculateDeliveryPrice, openEvlaDor and getOfferId, which read
                // the last loaded offer.
                currentOffer = it
                return@map it
            }.flatMap {
                // Each value below is an Observable, so all four can be zipped into one view
                // state.
                val author = Observable.just(isAuthor(it))

                val cities = deliveryInteractor.cachedResources()
                    .flatMap(CityExclusion(this, it))

                // Only the offer's author needs an order; for everyone else, an empty order keeps
                // the zip at four sources.
                val order = if (isAuthor(it))
                    accountModel.accessToken()
                        .flatMap(OrdersForOffer(this, it))
                        .flatMap { FirstBelpostOrder(it) }
                else
                    Observable.just(BelpostOrder.empty())

                val key = it.product?.key

                val parameters =
                    if (productParameters.isNotEmpty()) Observable.just(productParameters)
                    else productInteractor.getProduct2(key)
                        .map(ProductParametersMapper(this))

                // Zip waits for one item from every source. An error from any of them ends the
                // whole stream with that error.
                Observable.zip(author, cities, order, parameters, ViewStateCombiner(this))
            }
    }

    fun fetchData() {
        // Clears any earlier error before the new load shows its Progress result.
        viewState.hideError()
        createContent()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map { ContentSuccessMapper(it) }
            .onErrorReturn { ContentErrorMapper(it) }
            .startWith(NetworkResult.Progress(EvlaDorViewState::class.java))
            .subscribe {
                // Progress results fall through both branches and change nothing on the view.
                if (it is NetworkResult.Success) {
                    content = it.value
                    viewState.showViewState(it.value)
                } else if (it is NetworkResult.Error) {
                    Timber.e(it.error)
                    // An HTTP 401 counts as denied access
                    val error = if (it.error is HttpException && it.error.code() == 401)
                        AccessDeniedException(null)
                    else
                        it.error
                    if (error is AccessDeniedException) {
                        viewState.showLoadError(it.error)
                    } else {
                        viewState.showErrorMessage(it.error)
                    }
                }
            }.addDisposableForEvent(1)
    }

    /**
     * The price is looked up from the offer's belpost weight and city to the chosen city. It does
     * nothing when there is no offer yet or the offer has no belpost delivery.
     */
    fun calculateDeliveryPrice(order: CityDelivery) {
        val offer = currentOffer ?: return
        val delivery = offer.belpostDelivery ?: return
        OnlinerAccount.Type.applyErrorTransformer<PriceDelivery>(
            deliveryInteractor
                .deliveryModel
                .price(delivery.weightId, delivery.cityId, order.city.id),
            deliveryInteractor.errorTransformer
        )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map { PriceDeliveryMapper(it) }
            .onErrorReturn { PriceDeliveryErrorMapper(it) }
            .startWith(NetworkResult.Progress(PriceDelivery::class.java))
            .subscribe {
                when (it) {
                    is NetworkResult.Progress -> viewState.showProgress()
                    is NetworkResult.Success -> {
                        viewState.hideProgress()
                        viewState.showPrice(it.value.price)
                    }
                    is NetworkResult.Error -> {
                        Timber.e(it.error)
                        viewState.hideProgress()
                        // Resets the displayed price after a failure, so a price from an earlier
                        // city is not left on screen.
                        viewState.showPrice(Price.empty())
                        viewState.showGenericError()
                    }
                    else -> {}
                }
            }
            .addDisposableForEvent(1)
    }

    fun openEvlaDor() {
        // Without an account, fetchData is handed to the view's runAction instead of opening the
        // offer.
        if (!accountModel.isAccountAvailable()) {
            viewState.runAction { fetchData() }
            return
        }
        viewState.showEmptyState()
        // Opens the offer, gets a fresh token, reloads the offer by id and stores it.
        // createContent then reuses that stored offer instead of fetching again.
        accountModel.accessToken()
            .flatMap { evlaDorModel.openEvlaDor(it, currentOffer) }
            .flatMap { accountModel.accessToken() }
            .flatMap { evlaDorModel.evlaDor(it, currentOffer?.id) }
            .flatMap {
                currentOffer = it
                createContent()
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map { OpenOfferSuccessMapper(it) }
            .onErrorReturn { OpenOfferErrorMapper(it) }
            .startWith(NetworkResult.Progress(EvlaDorViewState::class.java))
            .subscribe {
                if (it is NetworkResult.Success) {
                    // Broadcasts the offer id with a false flag, or -1 when no offer is loaded.
                    EventBus.post(IdFlagPair(currentOffer?.id ?: -1L, false))
                    showStatus(currentOffer)
                    viewState.showViewState(it.value)
                    viewState.hideLoading()
                } else if (it is NetworkResult.Error) {
                    Timber.e(it.error)
                    viewState.hideLoading()
                    // Errors other than these two only hide the loading indicator.
                    if (it.error is InternetException)
                        viewState.showMessageRes(R.string.message_error_no_internet_available)
                    else if (it.error is UserNotSmsValidated)
                        (viewState as MessageView).showMessageOnce(null)
                }
            }
            .addDisposableForEvent(1)
    }

    /**
     * The loaded offer's id when there is one, otherwise defaultOfferId.
     */
    val offerId: Long get() = currentOffer?.id ?: defaultOfferId

    /**
     * True only when an account is available and the signed-in user's id equals the offer author's
     * id.
     */
    private fun isAuthor(evlaDor: EvlaDor) =
        accountModel.isAccountAvailable()
                && accountModel.user()?.id == evlaDor.user?.id

    fun showStatus(offer: EvlaDor?) {
        // A null offer or any other status leaves the view unchanged.
        when (offer?.status) {
            Status.CLOSED -> viewState.hideRefresh()
            Status.PENDING -> viewState.showCloseDialog()
            Status.APPROVED -> viewState.showContent()
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the loaded offer, so a later createContent call has to fetch it again.
        currentOffer = null
    }
}
