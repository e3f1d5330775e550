/*
 * Shows one pickup point on a fixed Yandex map above a list of its details. The presenter, built
 * from the activity's DI scope, pushes the point through showPickupPoint. That method places a
 * marker, centers the camera and hands the point to the list controller. When the controller
 * reports a selection, the point goes back to the caller as the activity result. MapKit is
 * initialized in onCreate, and onStart and onStop forward the lifecycle to both the MapView and
 * MapKit.
 */
package by.dorrinix.catalog.screen.pickup_point_desc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.databinding.ActivityPickupPointDescBinding
import by.dorrinix.catalog.screen.pickup_point_desc.controller.PickupPointDescriptionController
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import com.google.android.material.appbar.AppBarLayout
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider
import di.ScopeProvider
import moxy.ktx.MoxyKtxDelegate
import pickup.point.PickupPointEntity

class PickupPointDescriptionActivity : BaseActivity2(), PickupPointDescriptionView2,
    PickupPointDescriptionController.Listener {

    /**
     * Never read. The delegate registers the presenter with mvpDelegate under a tag built from the
     * presenter class name, and the lambda supplies the instance from this activity's scope.
     */
    private val unused by MoxyKtxDelegate(
        mvpDelegate,
        PickupPointDescriptionPresenter::class.java.name + ".presenter"
    ) {
        ScopeProvider.scopeOf(this)
            .get(PickupPointDescriptionPresenter::class, null, null) as PickupPointDescriptionPresenter
    }

    private lateinit var parent: CoordinatorLayout
    var appBarLayout: AppBarLayout? = null
    lateinit var recycler: RecyclerView
    lateinit var mapView: MapView
    var closeButton: ImageView? = null

    var yandexMap: Map? = null

    var pointController: PickupPointDescriptionController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the binding is inflated, because the layout contains the MapView.
        MapKitFactory.initialize(this)
        val binding = ActivityPickupPointDescBinding.inflate(layoutInflater)
        setContentView(binding.root)
        parent = binding.parent
        appBarLayout = binding.appBar
        recycler = binding.recycler
        mapView = binding.map
        closeButton = binding.close

        binding.close.setOnClickListener(PickupPointCloseClickListener(this))

        parent.setOnApplyWindowInsetsListener(PickupPointInsetsListener(this))

        // Gestures are off, so the map only displays the point.
        mapView.setNoninteractive(true)
        yandexMap = mapView.map
        yandexMap?.logo?.setAlignment(Alignment(HorizontalAlignment.RIGHT, VerticalAlignment.BOTTOM))

        // The take-away extra is inverted: createIntent(takeAwayDisable = true) yields false here,
        // and a missing extra defaults to true, which also yields false.
        pointController = PickupPointDescriptionController(
            this,
            !intent.getBooleanExtra(EXTRA_TAKE_AWAY, true),
            intent.getBooleanExtra(EXTRA_IS_SELECTED, false)
        ).apply {
            setListener(this@PickupPointDescriptionActivity)
        }

        with(pointController) {
            recycler.layoutManager = LinearLayoutManager(this@PickupPointDescriptionActivity)
            recycler.setAdapter(this?.adapter)
        }
    }

    override fun onStart() {
        super.onStart()
        // Both the MapView and the shared MapKit instance need the start and stop calls to run and
        // release map rendering.
        mapView.onStart()
        MapKitFactory.getInstance().onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
        MapKitFactory.getInstance().onStop()
    }

    override fun showPickupPoint(point: PickupPointEntity) {
        // The same is_selected extra that goes to the controller picks the marker: true gives the
        // chosen icon, false the selected one.
        val markerRes = if (intent.getBooleanExtra(EXTRA_IS_SELECTED, false)) {
            R.drawable.ic_map_marker_chosen
        } else {
            R.drawable.ic_map_marker_selected
        }
        val location = Point(point.latitude, point.longitude)
        yandexMap?.mapObjects?.addPlacemark(location, ImageProvider.fromResource(this, markerRes))
        // Zoom 15 with azimuth and tilt of 0 gives a flat, north-up view centered on the point.
        yandexMap?.move(CameraPosition(location, 15f, 0f, 0f))
        pointController?.setPickupPoint(point)
    }

    override fun onPickupPointSelected(point: PickupPointEntity) {
        val data = Intent()
        // The caller reads the point back under the POINT key, together with RESULT_OK.
        data.putExtra("POINT", point)
        setResult(RESULT_OK, data)
        finish()
    }

    companion object Launcher {

        private const val EXTRA_TAKE_AWAY = "take_away_disable"
        private const val EXTRA_IS_SELECTED = "is_selected"

        fun createIntent(context: Context, takeAwayDisable: Boolean, isSelected: Boolean) =
            Intent(context, PickupPointDescriptionActivity::class.java)
                .putExtra(EXTRA_TAKE_AWAY, takeAwayDisable)
                .putExtra(EXTRA_IS_SELECTED, isSelected)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
}
