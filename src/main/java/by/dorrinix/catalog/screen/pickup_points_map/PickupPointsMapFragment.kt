/*
 * Shows pickup points as clustered placemarks on a map, opens a description card for a tapped
 * placemark and hands the picked point back to the host activity. The presenter pushes points
 * through showPickupPoints, which rebuilds every placemark and fits the camera to the given box. A
 * placemark tap stores selectedPoint and selectedPlacemark, fills the card and captures the map
 * size. The card then reports height, slide progress and hiding, which reshape the map's focus
 * rect so the camera centres on the point above the card. Listeners are registered in
 * onViewCreated and removed in onDestroyView.
 */
package by.dorrinix.catalog.screen.pickup_points_map

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.base.BaseMvpFragment
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.format.DeliveryTextFormatter
import pickup.point.PickupPointEntity
import by.dorrinix.catalog.screen.pickup_point_desc.PickupPointDescriptionActivity
import by.dorrinix.catalog.screen.pickup_points.PickupPointsActivity
import eventbus.EventBus
import screen.events.ItemEvent
import by.dorrinix.catalog.ui.view.pickup_point.PickupPointDescriptionView
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.ScreenPoint
import com.yandex.mapkit.ScreenRect
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.InputListener
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider
import com.yandex.runtime.ui_view.ViewProvider
import by.dorrinix.catalog.core.format.PickupPointFormatter
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject
import pickup.CountBadgeView
import pickup.PickupPointDescriptionRunnable
import ui.util.invisible
import ui.util.show
import price.util.PriceUtils.Companion.replaceAll

class PickupPointsMapFragment : BaseMvpFragment(), PickupPointsMapView, PickupPointDescriptionView.PickupPointDescriptionListener, ClusterListener, ClusterTapListener, MapObjectTapListener, InputListener {
    /**
     * Handles the result of the description activity: on RESULT_OK the point that
     * PickupPointsActivity.getPickupPoint reads from the data is posted on the EventBus as an
     * ItemEvent; any other result code or a null point posts nothing.
     */
    private val pickupLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) PickupPointsActivity.getPickupPoint(result.data)?.let { EventBus.post(ItemEvent(it)) }
    }
    /**
     * Read by the presenter binder's providePresenter, which then writes the result into the
     * presenter field below.
     */
    val presenterLazy: Lazy<PickupPointsMapPresenter> = inject()
    @InjectPresenter
    lateinit var presenter: PickupPointsMapPresenter
    private lateinit var mapView: MapView
    private var map: Map? = null
    /**
     * Set together on a placemark tap and reset together in clearSelection.
     */
    private var selectedPlacemark: PlacemarkMapObject? = null
    private var selectedPoint: PickupPointEntity? = null
    /**
     * Id from the presenter whose marker keeps the chosen icon; the selection code never swaps
     * that icon for the selected or default one.
     */
    private var chosenPointId: Long? = null
    private lateinit var pickupPointLayout: PickupPointDescriptionView
    private var clusterCollection: ClusterizedPlacemarkCollection? = null
    /**
     * Stay zero until the first placemark tap copies the MapView size, so a focus rect built
     * before then has zero size.
     */
    private var mapHeight = 0
    private var mapWidth = 0
    private val pickupPoints = ArrayList<PickupPointEntity>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView inflates the layout that holds the MapView.
        MapKitFactory.initialize(context)
    }
    override fun showLoading(single: Boolean) {
        activity?.let {
            val bundle = getArguments()
            // A missing bundle or missing "from_offer" key counts as true.
            val intent = PickupPointDescriptionActivity.Launcher.createIntent(it, bundle?.getBoolean("from_offer", true) ?: true, single)
            pickupLauncher.launch(intent)
        }
    }
    /**
     * The focus rect spans the full width and the map height minus the slider value, e.g.
     * mapHeight 1000 and sliderValue 300 give a bottom edge at 700, so the camera centres in the
     * part left uncovered.
     */
    override fun onSlideProgress(sliderValue: Int) {
        mapView.getMapWindow().setFocusRect(ScreenRect(ScreenPoint(0f, 0f), ScreenPoint(mapWidth.toFloat(), (mapHeight - sliderValue).toFloat())))
    }
    override fun onStart() {
        super.onStart()
        mapView.onStart()
        MapKitFactory.getInstance().onStart()
    }
    /**
     * Sends RESULT_OK with the point under "POINT", even when it is null, and finishes the host
     * activity.
     */
    override fun onPickupPointSelected(pickupPoint: PickupPointEntity?) {
        val intent = Intent()
        intent.putExtra("POINT", pickupPoint)
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_pickup_points_map, container, false)
        val mapView = root.findViewById<MapView?>(R.id.map)
        val pickupPointLayout = root.findViewById<PickupPointDescriptionView?>(R.id.pickup_point_layout)
        if (mapView == null) {
            throw NullPointerException("Missing required view with ID: ${root.getResources()?.getResourceName(R.id.map)}")
        }
        if (pickupPointLayout == null) {
            throw NullPointerException("Missing required view with ID: ${root.getResources()?.getResourceName(R.id.pickup_point_layout)}")
        }
        // The layout root must be a CoordinatorLayout, or this cast throws.
        val layout = root as CoordinatorLayout
        this.pickupPointLayout = pickupPointLayout
        this.mapView = mapView
        return layout
    }
    override fun onStop() {
        super.onStop()
        mapView.onStop()
        MapKitFactory.getInstance().onStop()
    }
    /**
     * Listeners come off the map before the reference is dropped. selectedPoint is kept, so the
     * next showPickupPoints still draws that point with the selected icon.
     */
    override fun onDestroyView() {
        map?.removeInputListener(this)
        clusterCollection?.clear()
        map?.getMapObjects()?.removeTapListener(this)
        map = null
        pickupPoints.clear()
        selectedPlacemark = null
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pickupPointLayout.setListener(this)
        map = mapView.getMap()
        map?.logo?.setAlignment(Alignment(HorizontalAlignment.LEFT, VerticalAlignment.TOP))
        map?.addInputListener(this)
        // Passing this as ClusterListener routes each new cluster to onClusterAdded for its badge.
        clusterCollection = map?.getMapObjects()?.addClusterizedPlacemarkCollection(this)
        map?.getMapObjects()?.addTapListener(this)
    }
    /**
     * Clears and re-adds every placemark on each call. Icon priority is chosen over selected over
     * default: with chosenPointId 5 and selectedPoint id 5, point 5 gets the chosen icon. With no
     * context the collection is only cleared.
     */
    override fun showPickupPoints(pickupPoints: List<PickupPointEntity>, chosenPointId: Long?, boundingBox: BoundingBox) {
        this.chosenPointId = chosenPointId
        replaceAll(pickupPoints, this.pickupPoints)
        clusterCollection?.clear()
        val context = context
        if (context != null) {
            for (pickupPoint in pickupPoints) {
                val imageResource: Int = if (chosenPointId != null && pickupPoint.id == chosenPointId) {
                    R.drawable.ic_map_marker_chosen
                } else if (selectedPoint != null && pickupPoint.id == selectedPoint?.id) {
                    R.drawable.ic_map_marker_selected
                } else {
                    R.drawable.ic_map_marker
                }
                val point = Point(pickupPoint.latitude, pickupPoint.longitude)
                // Skips the point when the cluster collection is null.
                val placemarkMapObject = clusterCollection?.addPlacemark(point, ImageProvider.fromResource(context, imageResource)) ?: continue
                // onMapObjectTap reads this user data back to find the tapped point.
                placemarkMapObject.setUserData(pickupPoint)
            }
        }
        // Runs once after all placemarks are added, with a cluster radius of 10 and a minimum zoom
        // of 8.
        clusterCollection?.clusterPlacemarks(10.0, 8)
        // The camera jumps to the box without animation.
        moveCamera(boundingBox, false)
    }
    /**
     * Shrinks the focus rect by the card height, then centres on the selected point with zoom at
     * least 15: zoom 12 becomes 15, 17 stays 17, and a missing camera position gives 15. With no
     * selected point the target is (0, 0).
     */
    override fun onHeightMeasured(height: Int) {
        mapView.getMapWindow().setFocusRect(ScreenRect(ScreenPoint(0f, 0f), ScreenPoint(mapWidth.toFloat(), (mapHeight - height).toFloat())))
        val cameraPosition = map?.cameraPosition
        var zoom = cameraPosition?.zoom
        if (zoom == null) {
            zoom = 15f
        }
        if (zoom < 15.0f) {
            zoom = 15.0f
        }
        val point = Point( selectedPoint?.latitude ?: 0.0, selectedPoint?.longitude ?: 0.0)
        val cameraPos = CameraPosition(point, zoom, 0f, 0f)
        map?.move(cameraPos, Animation(Animation.Type.SMOOTH, 0.3f), null)
    }
    /**
     * Resets the last tapped marker to the default icon unless it is the chosen one. With no
     * context, nothing is reset.
     */
    private fun clearSelection() {
        context?.let {
            if (selectedPoint?.id != chosenPointId) {
                selectedPlacemark?.setIcon(ImageProvider.fromResource(it, R.drawable.ic_map_marker))
            }
            selectedPlacemark = null
            selectedPoint = null
        }
    }
    /**
     * Fits the camera to the box, then zooms out by 0.35 to leave a margin, e.g. 12.0 becomes
     * 11.65. If no position fits the box, the camera does not move.
     */
    private fun moveCamera(boundingBox: BoundingBox, animate: Boolean) {
        map?.let {
            val cameraPosition = it.cameraPosition(boundingBox)
            if (cameraPosition != null) {
                var zoom = cameraPosition.zoom
                zoom -= 0.35f
                val cameraPos = CameraPosition(cameraPosition.target, zoom, cameraPosition.azimuth, cameraPosition.tilt)
                if (animate) {
                    it.move(cameraPos, Animation(Animation.Type.SMOOTH, 0.3f), null)
                } else {
                    it.move(cameraPos)
                }
            }
        }
    }
    /**
     * Card click handler: stores the point on the presenter's locationProvider; single is true
     * only when its id equals pointsSource.selectedId. showLoading then launches the description
     * activity through pickupLauncher.
     */
    override fun onPickupPointClick(pickupPoint: PickupPointEntity?) {
        if (pickupPoint != null) {
            presenter.locationProvider.pickupPoint = pickupPoint
            val pointId = presenter.pointsSource.selectedId
            val single = pointId != null && pickupPoint.id == pointId
            presenter.viewState.showLoading(single)
        }
    }
    /**
     * Each cluster gets a badge showing its placemark count and this fragment as tap listener.
     * With no context it keeps its default look.
     */
    override fun onClusterAdded(cluster: Cluster) {
        val context = context
        if (context != null) {
            val countBadgeView = CountBadgeView(context)
            countBadgeView.setCount(cluster.size)
            cluster.appearance.setView(ViewProvider(countBadgeView))
            cluster.addClusterTapListener(this)
        }
    }
    /**
     * Zooms to the box around the cluster's placemarks, animated. first() requires at least one
     * placemark. Returning true consumes the tap.
     */
    override fun onClusterTap(cluster: Cluster): Boolean {
        var minLat: Double
        var maxLat: Double
        var minLon: Double
        var maxLon: Double
        val placemarks = cluster.placemarks
        val point = placemarks.first().getGeometry()
        minLat = point.latitude
        maxLat = minLat
        minLon = point.longitude
        maxLon = minLon
        // E.g. members at (53.9, 27.5) and (53.8, 27.6) give a box from (53.8, 27.5) to (53.9,
        // 27.6).
        for (placemark in placemarks) {
            val geometry = placemark.getGeometry()
            minLat = Math.min(minLat, geometry.latitude)
            maxLat = Math.max(maxLat, geometry.latitude)
            maxLon = Math.max(maxLon, geometry.longitude)
            minLon = Math.min(minLon, geometry.longitude)
        }
        moveCamera(BoundingBox(Point(minLat, minLon), Point(maxLat, maxLon)), true)
        return true
    }
    override fun onMapLongTap(map: Map, point: Point) {
    }
    /**
     * Assumes each tapped object is a PlacemarkMapObject carrying a PickupPointEntity, since
     * showPickupPoints adds only such placemarks. clearSelection runs first so the previous marker
     * loses its selected icon.
     */
    override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
        context?.let {
            clearSelection()
            val tag: Any? = mapObject.userData
            selectedPoint = tag as PickupPointEntity
            selectedPlacemark = mapObject as PlacemarkMapObject
            if (selectedPoint!!.id != chosenPointId) {
                selectedPlacemark?.setIcon(ImageProvider.fromResource(it, R.drawable.ic_map_marker_selected))
            }
            // The map size captured here is used by every focus-rect call.
            mapWidth = mapView.width
            mapHeight = mapView.height
            val selectedPoint = selectedPoint
            val bundle = getArguments()
            // Dialog mode is the inverse of "from_offer", which defaults to true.
            val dialogMode: Boolean = !(bundle?.getBoolean("from_offer", true) ?: true)
            // The card opens in the chosen state when the tapped point is the chosen one.
            val selected = selectedPoint?.id == chosenPointId
            pickupPointLayout.let { layout ->
                layout.isAnimating = dialogMode
                layout.isOpen = selected
                layout.pickupPoint = selectedPoint
                val pickupPoint: PickupPointEntity? = layout.pickupPoint
                // Fill the description card with the point's details
                layout.context.let { context ->
                    layout.pickupPointConditions.text = DeliveryTextFormatter.formatPickupPointDelivery(context, pickupPoint?.deliveryPrice, pickupPoint?.deliveryDays)
                    layout.pickupPointAddress.text = context.getString(R.string.delivery_full_formatted, pickupPoint?.town, pickupPoint?.address)
                    layout.pickupPointPayments.text = PickupPointFormatter.formatPaymentsLabel(context, pickupPoint?.payments)
                    layout.pickupPointStore.text = PickupPointFormatter.formatStoreTerm(context, pickupPoint?.storeTerm)
                    layout.pickupPointCompany.text = PickupPointFormatter.formatPointLabel(context, pickupPoint?.name, layout.isOpen)
                }
                // The select button shows only in dialog mode for a point that is not already
                // chosen.
                layout.selectPickupPoint.visibility = if (layout.isAnimating && !layout.isOpen) View.VISIBLE else View.GONE
                // Posted so the runnable runs after the current UI work. It gets 0 when the card
                // was invisible and had to be shown, and 1 when it was already visible.
                if (layout.visibility == View.INVISIBLE) {
                    invisible(layout.parentLayout)
                    show(layout)
                    layout.post(
                        PickupPointDescriptionRunnable(layout, 0)
                    )
                } else {
                    layout.post(
                        PickupPointDescriptionRunnable(layout, 1)
                    )
                }
            }
        }
        return true
    }
    override fun onMapTap(map: Map, point: Point) {
        // Any tap on empty map animates the card out.
        pickupPointLayout.animateOut()
    }
    /**
     * Restores the full-height focus rect and centres on the selected point, keeping the zoom (15
     * if unknown). clearSelection must come last because it nulls selectedPoint, which the target
     * needs.
     */
    override fun onHidden() {
        mapView.getMapWindow().setFocusRect(ScreenRect(ScreenPoint(0f, 0f), ScreenPoint(mapWidth.toFloat(), mapHeight.toFloat())))
        val point = Point( selectedPoint?.latitude ?: 0.0, selectedPoint?.longitude ?: 0.0)
        map?.let {
            val zoom = it.getCameraPosition()?.zoom
            it.move(CameraPosition(point, zoom ?: 15.0f, 0f, 0f), Animation(Animation.Type.SMOOTH, 0.3f), null)
        }
        clearSelection()
    }
    companion object {
        const val DEFAULT_CODE = 0
    }
}
