/*
 * Shows one pickup point as a marker on a MapKit map, centred on it at zoom 15, under a toolbar
 * whose close icon finishes the activity. The coordinates come from the "latitude" and "longitude"
 * Intent extras, and DEFAULT_POINT stands in when they are unusable. MapKit is initialised in
 * onCreate before the layout is inflated. onStart and onStop forward to both the map view and the
 * MapKit instance.
 */
package by.dorrinix.catalog.screen.pickup_point_map

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import by.dorrinix.catalog.R
import by.dorrinix.catalog.databinding.ActivityPickupPointMapBinding
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider

class PickupPointMapActivity : BaseActivity2() {

    private lateinit var toolbar: Toolbar
    private lateinit var mapView: MapView
    private var map: Map? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the binding inflates the layout that creates the MapView.
        MapKitFactory.initialize(this)
        val binding = ActivityPickupPointMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar = binding.toolbar.toolbar
        mapView = binding.mapview
        map = mapView.map

        // A missing extras bundle and a missing key both give 0.0, which falls through to
        // DEFAULT_POINT below.
        val latitude = intent.extras?.getDouble("latitude", 0.0) ?: 0.0
        val longitude = intent.extras?.getDouble("longitude", 0.0) ?: 0.0

        // Without positive coordinates the default point is shown
        val target = if (latitude > 0 && longitude > 0) Point(latitude, longitude) else DEFAULT_POINT
        val point = Point(target.latitude, target.longitude)
        // The marker sits on the same point the camera centres on.
        map?.mapObjects?.addPlacemark(point, ImageProvider.fromResource(this, R.drawable.ic_map_marker_chosen))
        // The arguments are the target, zoom 15, azimuth 0 and tilt 0, so the map faces north with
        // no tilt.
        map?.move(
            CameraPosition(point, 15.0f, 0.0f, 0.0f),
        )

        toolbar.setTitle(R.string.delivery_point_name)

        setupToolbar(toolbar)
        // Posting to the toolbar delays the call until after onCreate returns and the view is in
        // the message loop.
        toolbar.post { reportFullyDrawn() }
        actionBarCompat?.setDisplayHomeAsUpEnabled(true)
        actionBarCompat?.setHomeAsUpIndicator(R.drawable.ic_close)
    }

    /**
     * Home, shown as the close icon, ends the screen, and any other item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * The map view and the MapKit instance are started and stopped in pairs with the activity.
     */
    override fun onStart() {
        super.onStart()
        mapView.onStart()
        MapKitFactory.getInstance().onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
        MapKitFactory.getInstance().onStop()
    }

    companion object {
        /**
         * Used whenever either extra is zero or negative.
         */
        val DEFAULT_POINT = Point(53.902247, 27.561934)
    }
}
