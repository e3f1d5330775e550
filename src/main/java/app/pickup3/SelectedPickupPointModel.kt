/*
 * Epoxy model that shows the chosen pickup point. It draws a non-interactive map with a marker at
 * the point's coordinates, plus text for delivery terms, address, payments, company and an
 * optional shelf-life line. bind fills the Holder's views from pickupPoint and wires the two
 * buttons to the Listener. The map is started when the view is attached to the window and stopped
 * when it is detached.
 */
package app.pickup3

import android.view.View
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.format.DeliveryTextFormatter
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider
import by.dorrinix.catalog.core.format.PickupPointFormatter
import by.dorrinix.catalog.core.format.PickupPointFormatter.formatStoreTerm
import pickup.point.PickupPointEntity
import util.ViewUtils
import ui.util.gone
import ui.util.show

abstract class SelectedPickupPointModel : EpoxyModelWithHolder<SelectedPickupPointModel.Holder>() {

  @EpoxyAttribute
  @JvmField
  var pickupPoint: PickupPointEntity? = null

  @EpoxyAttribute
  @JvmField
  var listener: Listener? = null

  override fun getDefaultLayout(): Int = R.layout.view_selected_pickup_point

  override fun bind(holder: Holder) {
    // Copies the attributes into locals so the click lambdas capture the values present at bind
    // time, and so the null checks smart-cast.
    val pickupPoint = pickupPoint
    val listener = listener

    holder.pickupPoint = pickupPoint

    // Clears placemarks first so a reused holder does not keep the previous marker. When
    // pickupPoint is null the map is left empty and the camera is not moved.
    holder.mapView.map.mapObjects.clear()
    if (pickupPoint != null) {
      holder.mapView.setNoninteractive(true)
      val point = Point(pickupPoint.latitude, pickupPoint.longitude)
      holder.mapView.map.mapObjects.addPlacemark(
          point,
          ImageProvider.fromResource(ViewUtils.getContext(holder), R.drawable.ic_map_marker_chosen)
      )
      // Centers the camera on the marker at zoom 15, with zero azimuth and tilt.
      holder.mapView.map.move(CameraPosition(point, 15.0f, 0.0f, 0.0f))
    }

    // The text fields are filled even when pickupPoint is null; in that case the formatters
    // receive null values.
    holder.pickupPointConditions.text = DeliveryTextFormatter.formatPickupPointDelivery(
        ViewUtils.getContext(holder),
        pickupPoint?.deliveryPrice,
        pickupPoint?.deliveryDays
    )
    holder.pickupPointAddress.text =
        ViewUtils.getContext(holder).getString(R.string.delivery_full_formatted, pickupPoint?.town, pickupPoint?.address)
    holder.pickupPointPayments.text = PickupPointFormatter.formatPaymentsLabel(ViewUtils.getContext(holder), pickupPoint?.payments)
    holder.pickupPointCompany.text = DeliveryTextFormatter.formatPickupAwayLabel(ViewUtils.getContext(holder), pickupPoint?.name)

    val shelfLife = pickupPoint?.storeTerm

    // The shelf-life row is shown only when storeTerm is non-null. Otherwise it is gone, so it
    // takes no space.
    if (shelfLife != null) {
      holder.pickupPointShelfLife.show()
      holder.pickupPointShelfLife.text = formatStoreTerm(ViewUtils.getContext(holder), pickupPoint?.storeTerm)
    } else {
      holder.pickupPointShelfLife.gone()
    }

    // Reports the bound point only if one was bound; with no point or no listener the tap does
    // nothing.
    holder.explain.setOnClickListener {
      if (pickupPoint != null) listener?.onPickupPointSelected(pickupPoint)
    }

    holder.selectAnotherPoint.setOnClickListener {
      listener?.onSelectAnotherPoint()
    }
  }

  /**
   * Initializes MapKit on every attach before starting the map view. The matching onStop is in
   * onViewDetachedFromWindow.
   */
  override fun onViewAttachedToWindow(holder: Holder) {
    MapKitFactory.initialize(ViewUtils.getContext(holder))
    holder.mapView.onStart()
  }

  override fun onViewDetachedFromWindow(holder: Holder) {
    holder.mapView.onStop()
  }

  /**
   * Keeps the bound pickup point alongside the views looked up by id from the layout.
   */
  class Holder : ViewHolderModel() {
    var pickupPoint: PickupPointEntity? = null

    val mapView: MapView by viewById(R.id.map)
    val pickupPointConditions: TextView by viewById(R.id.pickup_point_conditions)
    val pickupPointAddress: TextView by viewById(R.id.pickup_point_address)
    val pickupPointPayments: TextView by viewById(R.id.pickup_point_text)
    val pickupPointCompany: TextView by viewById(R.id.pickup_point_company)
    val explain: View by viewById(R.id.explain)
    val selectAnotherPoint: View by viewById(R.id.select_another_point)
    val pickupPointShelfLife: TextView by viewById(R.id.pickup_point_shelf_life)
  }

  /**
   * Callbacks for the explain view and the select-another-point view.
   */
  interface Listener {
    fun onPickupPointSelected(pickupPoint: PickupPointEntity)
    fun onSelectAnotherPoint()
  }
}
