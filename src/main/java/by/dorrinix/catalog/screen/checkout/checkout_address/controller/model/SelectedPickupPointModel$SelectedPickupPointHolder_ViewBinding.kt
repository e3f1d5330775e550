/*
 * Resolves each of the holder's eight views from the source view by id and stores them on the
 * holder, throwing during construction if an id is missing or a view has the wrong type. unbind
 * reverses this by nulling the holder reference first and then every field.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R

import com.yandex.mapkit.mapview.MapView

// ButterKnife finds this class by the holder's binary name plus "_ViewBinding".
class `SelectedPickupPointModel$SelectedPickupPointHolder_ViewBinding`(target: SelectedPickupPointModel.SelectedPickupPointHolder, source: View) : Unbinder {
    var target: SelectedPickupPointModel.SelectedPickupPointHolder? = target

    /**
     * Six fields go through castView to their declared types. explain and selectAnotherPoint are
     * kept as plain View, so only their presence is checked.
     */
    init {
        target.mapView = Utils.castView(Utils.findRequiredView(source, R.id.map, "field 'mapView'"), R.id.map, "field 'mapView'", MapView::class.java)
        target.pickupPointConditions = Utils.castView(Utils.findRequiredView(source, R.id.pickup_point_conditions, "field 'pickupPointConditions'"), R.id.pickup_point_conditions, "field 'pickupPointConditions'", TextView::class.java)
        target.pickupPointAddress = Utils.castView(Utils.findRequiredView(source, R.id.pickup_point_address, "field 'pickupPointAddress'"), R.id.pickup_point_address, "field 'pickupPointAddress'", TextView::class.java)
        // The payments field is read from the pickup_point_text id, not from an id named after
        // payments.
        target.pickupPointPayments = Utils.castView(Utils.findRequiredView(source, R.id.pickup_point_text, "field 'pickupPointPayments'"), R.id.pickup_point_text, "field 'pickupPointPayments'", TextView::class.java)
        target.pickupPointCompany = Utils.castView(Utils.findRequiredView(source, R.id.pickup_point_company, "field 'pickupPointCompany'"), R.id.pickup_point_company, "field 'pickupPointCompany'", TextView::class.java)
        target.explain = Utils.findRequiredView(source, R.id.explain, "field 'explain'")
        target.selectAnotherPoint = Utils.findRequiredView(source, R.id.select_another_point, "field 'selectAnotherPoint'")
        target.pickupPointShelfLife = Utils.castView(Utils.findRequiredView(source, R.id.pickup_point_shelf_life, "field 'pickupPointShelfLife'"), R.id.pickup_point_shelf_life, "field 'pickupPointShelfLife'", TextView::class.java)
    }

    override fun unbind() {
        // Once target is null, a repeated unbind throws instead of touching the holder again.
        val holder = target ?: throw IllegalStateException("Bindings already cleared.")
        target = null

        // After this the holder's views are null, so a later bind on the same holder fails on its
        // !! accesses.
        holder.mapView = null

        holder.pickupPointConditions = null

        holder.pickupPointAddress = null

        holder.pickupPointPayments = null
        holder.pickupPointCompany = null
        holder.explain = null
        holder.selectAnotherPoint = null
        holder.pickupPointShelfLife = null
    }
}
