/*
 * Epoxy model that shows the chosen pickup point at checkout. The row holds a static map centred
 * on the point, delivery price and time, the address, payment types, a company line and an
 * optional shelf life, plus two click targets that are routed to Listener. bind fills every view
 * each time the row is bound. The map's lifecycle follows the row's window attachment: it starts
 * on attach and stops on detach.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color

import butterknife.BindView

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.format.DeliveryFormatter
import by.dorrinix.catalog.core.format.PaymentTypesFormatter
import by.dorrinix.catalog.core.mapping.entity.pickup_points.PickupPointEntity
import by.dorrinix.core.utils.Plurals
import by.dorrinix.payment.feature.base.context
import by.dorrinix.ui.base.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider

@EpoxyModelClass
abstract class SelectedPickupPointModel() : EpoxyModelWithHolder<SelectedPickupPointModel.SelectedPickupPointHolder>() {

    /**
     * When this is null, the map is left untouched, but the text fields are still formatted with
     * null values.
     */
    @EpoxyAttribute var pickupPoint: PickupPointEntity? = null
    /**
     * Optional: with no listener set, both clicks do nothing.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.IgnoreRequireHashCode) var listener: Listener? = null

    override fun bind(holder: SelectedPickupPointHolder) {
        // The point is copied onto the holder, and the text fields below read it from there.
        holder.pickupPoint = pickupPoint
        val context = holder.context
        pickupPoint?.let {
            // The map is display-only: it takes no gestures, runs in lite mode and gets its
            // position only from the point.
            holder.mapView!!.setNoninteractive(true)

            with(holder.mapView!!.map) {
                isLiteModeEnabled = true
            }

            val target = Point(it.latitude, it.longitude)

            // Holders are recycled, so placemarks from a previous point are cleared before the new
            // marker is added; otherwise markers would pile up.
            holder.mapView!!.map.mapObjects.clear()
            holder.mapView!!.map.mapObjects.addPlacemark(target, ImageProvider.fromResource(context, R.drawable.ic_map_marker_chosen))
            // Zoom 15 with azimuth 0 and tilt 0, so the map is north-up and seen from directly
            // above.
            holder.mapView!!.map.move(CameraPosition(target, 15.0f, 0.0f, 0.0f))
        }

        holder.pickupPointConditions!!.text = DeliveryFormatter.formatPriceAndTime(context, holder.pickupPoint?.deliveryPrice, holder.pickupPoint?.deliveryDays)
        holder.pickupPointAddress!!.text = context.getString(R.string.delivery_full_formatted, holder.pickupPoint?.town, holder.pickupPoint?.address)
        // The payment line is a coloured label followed by the formatted payment types, and it is
        // built only when payments is non-null.
        holder.pickupPointPayments!!.text = holder.pickupPoint?.payments?.let { payments ->
            buildSpannedString {
                color(ContextCompat.getColor(context, R.color.payment_color)) {
                    append(context.getString(R.string.payment_types))
                }

                append(PaymentTypesFormatter.formatPaymentTypes(context, payments))
            }
        } ?: buildSpannedString { with(OnlinerAccount.Type) { String.empty } }

        holder.pickupPointCompany!!.text = DeliveryFormatter.formatTakeAwayLine(context, holder.pickupPoint?.name)

        // Shelf life is shown only when storeTerm is non-null. The gone branch matters because a
        // recycled row could otherwise keep the previous point's term.
        holder.pickupPoint?.storeTerm?.let {
            OnlinerAccount.Type.makeVisible(holder.pickupPointShelfLife!!)

            holder.pickupPointShelfLife!!.text = buildSpannedString {
                color(ContextCompat.getColor(context, R.color.payment_color)) {
                    append(context.getString(R.string.pickup_point_store_term))
                }

                append(" ")
                append(Plurals.formatPlural(context, it, R.string.days_one, R.string.days_two, R.string.days_five))
            }
        } ?: run {
            OnlinerAccount.Type.makeGone(holder.pickupPointShelfLife!!)
        }

        holder.explain!!.setOnClickListener {
            // Reads the model's pickupPoint at click time and ignores the click when it is null.
            pickupPoint?.let {
                listener?.onPickupPointDetailsRequested(it)
            }
        }

        holder.selectAnotherPoint!!.setOnClickListener {
            listener?.onSelectAnotherPointClicked()
        }
    }

    override fun onViewAttachedToWindow(holder: SelectedPickupPointHolder) {
        // MapKit is initialized on each attach, before onStart starts the map view.
        MapKitFactory.initialize(holder.context)
        holder.mapView!!.onStart()
    }

    override fun onViewDetachedFromWindow(holder: SelectedPickupPointHolder) {
        // Pairs with the onStart in onViewAttachedToWindow, so a map runs only while its row is
        // attached.
        holder.mapView!!.onStop()
    }

    class SelectedPickupPointHolder : BaseEpoxyHolder() {
        @BindView(R.id.map) @JvmField var mapView: MapView? = null
        @BindView(R.id.pickup_point_conditions) @JvmField var pickupPointConditions: TextView? = null
        @BindView(R.id.pickup_point_address) @JvmField var pickupPointAddress: TextView? = null
        @BindView(R.id.pickup_point_text) @JvmField var pickupPointPayments: TextView? = null
        @BindView(R.id.pickup_point_company) @JvmField var pickupPointCompany: TextView? = null
        @BindView(R.id.explain) @JvmField var explain: View? = null
        @BindView(R.id.select_another_point) @JvmField var selectAnotherPoint: View? = null
        @BindView(R.id.pickup_point_shelf_life) @JvmField var pickupPointShelfLife: TextView? = null

        /**
         * Set in every bind rather than by view binding.
         */
        var pickupPoint: PickupPointEntity? = null
    }

    interface Listener {
        fun onPickupPointDetailsRequested(pickupPoint: PickupPointEntity)
        fun onSelectAnotherPointClicked()
    }
}
