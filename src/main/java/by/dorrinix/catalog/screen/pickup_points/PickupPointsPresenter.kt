/*
 * Loads the display name of a town and the pickup points for a category, runs the two loads in
 * parallel, and reports progress, error or success to the view. Callers set categoryId, townId and
 * isCartBased before the first view attaches, because that is when loading starts. The results are
 * written into the shared ProductCache, and the view is only told to show them, since
 * showPickupPoints carries no data. onDestroy resets that cache, and ItemEvents from the EventBus
 * are passed on as point selections.
 */
package by.dorrinix.catalog.screen.pickup_points

import by.dorrinix.catalog.core.backend.entity.cart.DeliveryInfoPositionsRequest
import by.dorrinix.catalog.core.interactor.DeliveryInfoInteractor
import by.dorrinix.catalog.core.interactor.GeoDependencies
import by.dorrinix.catalog.core.interactor.PickupPointsMapper
import by.dorrinix.catalog.core.interactor.ShopPickupPointsInteractor
import by.dorrinix.catalog.core.interactor.TownDisplayNameMapper
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.network.NetworkResult
import cache.ProductCache
import pickup.point.PickupPointEntity
import eventbus.EventBus
import screen.events.ItemEvent
import extensions.subscribeOnIo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import moxy.InjectViewState
import app.rx.SchedulerProvider
import timber.log.Timber

@InjectViewState
class PickupPointsPresenter(
    private val pointsInteractor: ShopPickupPointsInteractor,
    private val townInteractor: GeoDependencies,
    private val deliveryInteractor: DeliveryInfoInteractor,
    private val pickupPointsCache: ProductCache,
    private val lifecycleProvider: SchedulerProvider
) :
    BaseMvpPresenter<PickupPointsView>() {

    /**
     * These fields are read only when loadPickupPoints builds its streams, so changing them
     * afterwards has no effect until it is called again.
     */
    var categoryId = 0L
    var townId = 0
    var isCartBased = false

    // Combines the town name with the pickup points
    fun loadPickupPoints() {
        val getTownName = townInteractor.geoModel.town(townId)
            .map(TownDisplayNameMapper)
        val getPickupPoints = if (isCartBased) {
            // fromCallable delays reading the cart until subscription, so the read runs on the io
            // scheduler set below; a null quantity is sent as 0.
            Observable.fromCallable {
                deliveryInteractor.cart.realCartPositions().map {
                    DeliveryInfoPositionsRequest(
                        it.positionId.toString(),
                        it.quantity ?: 0
                    )
                }
            }
                .flatMap {
                    pointsInteractor.getShopPickupPoints2(
                        categoryId,
                        pickupPointsCache._points,
                        positions = it
                    )
                }
        } else {
            // A non-null empty list skips the request and emits an empty list, while a null
            // cartPositions still makes the request with an empty position list.
            val cartPositions = pickupPointsCache.cartPositions
            (if (cartPositions?.isEmpty() == true)
                Observable.just<List<PickupPointEntity>>(listOf())
            else
                deliveryInteractor.cart.getPickupDeliveryInfo(cartPositions?.map {
                    DeliveryInfoPositionsRequest(
                        it.positionId.toString(),
                        it.quantity ?: 0
                    )
                } ?: listOf())
                    .map(PickupPointsMapper(deliveryInteractor)))
                .doOnNext {
                    // This runs before the flatMap below, so whatever cachePickupPoints updates is
                    // already in place when _points is passed to getShopPickupPoints2.
                    pickupPointsCache.cachePickupPoints(it)
                }
                .flatMap {
                    pointsInteractor.getShopPickupPoints2(
                        categoryId,
                        pickupPointsCache._points,
                        positions = listOf()
                    )
                }
        }

        // zip emits a pair only after both sources have produced a value, and it pairs them in
        // order; an error from either source ends the stream.
        Observable.zip(
            getTownName.toObservable(),
            getPickupPoints,
            BiFunction { name: String,
                         points: List<*> ->
                name to points
            })
            .map<NetworkResult<Pair<String, List<*>>>> {
                NetworkResult.Success(Pair::class.java, it)
            }
            .onErrorReturn {
                // The error becomes a normal item, so subscribe needs no error handler and the
                // view gets showError instead of a crash.
                NetworkResult.Error(it)
            }
            .startWith(NetworkResult.Empty2(Pair::class.java))
            .subscribeOnIo(lifecycleProvider)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    is NetworkResult.Empty2 -> viewState.showProgress()
                    is NetworkResult.Error -> {
                        Timber.e(it.error)
                        viewState.showError(it.error)
                    }
                    is NetworkResult.Success -> {
                        val (townName, points) = it.value
                        // The cache is filled before showPickupPoints so that the view reads the
                        // new town and points when it reacts.
                        pickupPointsCache.townId = townId
                        pickupPointsCache.townName = townName
                        pickupPointsCache.cachePickupPoints(points)
                        viewState.showPickupPoints()
                    }
                    else -> Unit
                }

            }
            .addToEventDisposables(Lifecycle.DESTROY)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cache outlives this presenter, so it is reset here; otherwise the next screen would
        // see this town, its points and its selection.
        pickupPointsCache._points.clear()
        pickupPointsCache.cartPositions.clear()
        pickupPointsCache.townName = null
        pickupPointsCache.townId = null
        pickupPointsCache.selectedId = null
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadPickupPoints()

        EventBus.eventsOfType(ItemEvent::class.java)
            .subscribe {
                viewState.showSelectedPoint(it.item)
            }
            .addToEventDisposables(Lifecycle.DESTROY)
    }
}
