/*
 * Builds localized strings from Context resources: a product-count summary and a display name for
 * each delivery type.
 */
package app.cart.mapping

import android.content.Context

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType

import by.dorrinix.core.utils.Plurals

class DeliveryTypeLabels(val context: Context) {


    fun getProductSummary(quantity: Int): String {
        // Four plural forms are passed, and Plurals decides which one fits quantity.
        val productsSummary = Plurals.formatPlural(
            context,
            quantity,
            R.string.label_products_one,
            R.string.label_products_two,
            R.string.label_products_five,
            R.string.label_products_zero
        )
        // The plural phrase chosen for quantity is passed as the argument of the
        // product_summary_price format.
        return context.getString(R.string.product_summary_price, productsSummary)
    }

    /**
     * This when expression has no else branch, so it must cover every DeliveryType value. A new
     * value fails to compile until it gets a label.
     */
    fun getDeliveryTypeName(type: DeliveryType): String =
        when (type) {
            DeliveryType.COURIER -> context.getString(R.string.delivery_type_courier)
            DeliveryType.PICKUP_POINT -> context.getString(R.string.delivery_type_pickup_point)
            DeliveryType.COURIER_PRIME -> context.getString(R.string.delivery_type_courier_prime)
        }


}
