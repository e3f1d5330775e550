/*
 * Looks up the order header's child views inside a given root view by resource id and stores them
 * in the header's fields, then clears those fields on unbind. The constructor does every lookup at
 * once, so each listed id must exist in the source view: a missing id makes the lookup throw, and
 * a view of the wrong class makes the cast throw. unbind releases the references and may run only
 * once.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R

class `OrderPickupPointModel$OrderPickupPointHeader_ViewBinding`(
    target: OrderPickupPointModel.OrderPickupPointHeader,
    source: View
) : Unbinder {

    /**
     * Holds the header until unbind; null afterwards marks the bindings as cleared, which is how a
     * repeated unbind is detected.
     */
    @JvmField
    var target: OrderPickupPointModel.OrderPickupPointHeader? = target

    init {
        target.deliveryComment = Utils.castView(Utils.findRequiredView(source, R.id.delivery_comment, "field 'deliveryComment'"), R.id.delivery_comment, "field 'deliveryComment'", TextView::class.java)
        target.pickupPointComment = Utils.castView(Utils.findRequiredView(source, R.id.pickup_point_comment, "field 'pickupPointComment'"), R.id.pickup_point_comment, "field 'pickupPointComment'", TextView::class.java)
        target.pickupPointAddress = Utils.castView(Utils.findRequiredView(source, R.id.pickup_point_address, "field 'pickupPointAddress'"), R.id.pickup_point_address, "field 'pickupPointAddress'", TextView::class.java)
        // No cast is applied here, so any View subclass is accepted for the map.
        target.pickupPointMap = Utils.findRequiredView(source, R.id.pickup_point_map, "field 'pickupPointMap'")
        target.pickupPointDelivery = Utils.castView(Utils.findRequiredView(source, R.id.pickup_point_delivery, "field 'pickupPointDelivery'"), R.id.pickup_point_delivery, "field 'pickupPointDelivery'", TextView::class.java)
        target.pickupPointStoreTerms = Utils.castView(Utils.findRequiredView(source, R.id.pickup_point_store_terms, "field 'pickupPointStoreTerms'"), R.id.pickup_point_store_terms, "field 'pickupPointStoreTerms'", TextView::class.java)
        target.pickupPointPhones = Utils.castView(Utils.findRequiredView(source, R.id.pickup_point_phones, "field 'pickupPointPhones'"), R.id.pickup_point_phones, "field 'pickupPointPhones'", LinearLayout::class.java)
        target.userName = Utils.castView(Utils.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'", TextView::class.java)
        target.userEmail = Utils.castView(Utils.findRequiredView(source, R.id.user_email, "field 'userEmail'"), R.id.user_email, "field 'userEmail'", TextView::class.java)
        target.userPhone = Utils.castView(Utils.findRequiredView(source, R.id.user_phone, "field 'userPhone'"), R.id.user_phone, "field 'userPhone'", TextView::class.java)
        // Holds the seven day views in Monday-to-Sunday order, so index 0 is Monday. Each lookup
        // is required and throws rather than returning null, so nothing is filtered out and the
        // list always has seven entries.
        target.week = Utils.listFilteringNull(
                Utils.castView(Utils.findRequiredView(source, R.id.monday_time, "field 'week'"), R.id.monday_time, "field 'week'", TextView::class.java),
                Utils.castView(Utils.findRequiredView(source, R.id.tuesday_time, "field 'week'"), R.id.tuesday_time, "field 'week'", TextView::class.java),
                Utils.castView(Utils.findRequiredView(source, R.id.wednesday_time, "field 'week'"), R.id.wednesday_time, "field 'week'", TextView::class.java),
                Utils.castView(Utils.findRequiredView(source, R.id.thursday_time, "field 'week'"), R.id.thursday_time, "field 'week'", TextView::class.java),
                Utils.castView(Utils.findRequiredView(source, R.id.friday_time, "field 'week'"), R.id.friday_time, "field 'week'", TextView::class.java),
                Utils.castView(Utils.findRequiredView(source, R.id.saturday_time, "field 'week'"), R.id.saturday_time, "field 'week'", TextView::class.java),
                Utils.castView(Utils.findRequiredView(source, R.id.sunday_time, "field 'week'"), R.id.sunday_time, "field 'week'", TextView::class.java))
    }

    override fun unbind() {
        // A second call finds target already null and throws IllegalStateException.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        // Each field assigned in init is reset here, week included; a field added to init needs a
        // matching reset, or the header keeps holding that view.
        target.deliveryComment = null
        target.pickupPointComment = null
        target.pickupPointAddress = null
        target.pickupPointMap = null
        target.pickupPointDelivery = null
        target.pickupPointStoreTerms = null
        target.pickupPointPhones = null
        target.userName = null
        target.userEmail = null
        target.userPhone = null
        target.week = null
    }
}
