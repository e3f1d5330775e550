/*
 * Loads the cached pickup points and, on an IO scheduler, computes the smallest latitude/longitude
 * box that encloses them. It then hands the points and the box to the view on the main thread. The
 * stream maps the box to a success result and turns any exception into an error result.
 * PickupPointsResultHandler consumes either result, and all of this runs on the first view attach
 * only.
 */
package by.dorrinix.catalog.screen.pickup_points_map

import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import price.util.PriceUtils.Companion.replaceAll
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import moxy.InjectViewState
import pickup.point.PickupPointEntity
import rxutils.startWithOnClass
import extensions.subscribeOnIo
import app.rx.SchedulerProvider
import store.PickupPointStore
import cache.ProductCache
import io.reactivex.Observable

@InjectViewState
class PickupPointsMapPresenter(
    val pointsSource: ProductCache,
    internal val locationProvider: PickupPointStore,
    private val pointsUseCase: SchedulerProvider
) : BaseMvpPresenter<PickupPointsMapView>() {

    private val points: ArrayList<PickupPointEntity> = ArrayList()

    internal var isFirstLoad = true

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val measuredWarehouses: List<PickupPointEntity> = pointsSource.points
        // This must run before the stream starts, since calculateBoundingBox reads points rather
        // than measuredWarehouses.
        replaceAll(measuredWarehouses, points)

        // 1: dispose when the presenter is destroyed
        addDisposableForEvent(Observable
            .fromCallable {
                // An empty points list makes first() throw NoSuchElementException here, and
                // onErrorReturn turns that into an error result.
                calculateBoundingBox()
            }
            .map(BoundingBoxResultMapper::invoke)
            .onErrorReturn(ErrorResultMapper::invoke)
            .startWithOnClass(BoundingBox::class.java)
            .subscribeOnIo(pointsUseCase)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(PickupPointsResultHandler(this, measuredWarehouses)), 1)
    }

    /**
     * For points (53.9, 27.5) and (53.8, 27.6), this yields southwest (53.8, 27.5) and northeast
     * (53.9, 27.6); the first point seeds all four bounds.
     */
    private fun calculateBoundingBox(): BoundingBox {
        var minLatitude = points.first().latitude
        var maxLatitude = points.first().latitude
        var minLongitude = points.first().longitude
        var maxLongitude = points.first().longitude
        points.forEach { point ->
            maxLatitude = maxOf(maxLatitude, point.latitude)
            maxLongitude = maxOf(maxLongitude, point.longitude)
            minLatitude = minOf(minLatitude, point.latitude)
            minLongitude = minOf(minLongitude, point.longitude)
        }
        return BoundingBox(Point(minLatitude, minLongitude), Point(maxLatitude, maxLongitude))
    }

}
