/*
 * Binds the views of one order-product row to the fields of an OrderProductHolder and later
 * releases them. The constructor finds each view by resource id inside the source view, casts it
 * to the expected widget type and stores it on the holder, so creating this object fills the
 * holder. unbind reverses that: it drops its own reference to the holder and sets every bound
 * field back to null. unbind works once per instance, and a second call throws.
 */
package by.dorrinix.catalog.screen.orders.controller.model

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

/**
 * The source view must contain every id used below. ButterKnife's findRequiredView throws when an
 * id is absent, and castView throws when the view found is not of the requested class. A layout
 * change that removes or retypes one of these views therefore fails at construction rather than
 * later.
 */
class `OrderProductModel$OrderProductHolder_ViewBinding`(
    target: OrderProductModel.OrderProductHolder,
    source: View
) : Unbinder {
    /**
     * Kept only so unbind can reach the holder; null means the bindings were already cleared.
     */
    var target: OrderProductModel.OrderProductHolder? = target

    /**
     * Inside init, target names the non-null constructor parameter, not the nullable property, so
     * no null check is needed.
     */
    init {
        // The quoted field description appears only in the exception message when the lookup or
        // cast fails.
        target.productIcon = Utils.castView(
            Utils.findRequiredView(
                source,
                R.id.product_icon,
                "field 'productIcon'"
            ), R.id.product_icon, "field 'productIcon'",
            ImageView::class.java
        )
        target.productName = Utils.castView(
            Utils.findRequiredView(
                source,
                R.id.product_name,
                "field 'productName'"
            ), R.id.product_name, "field 'productName'",
            TextView::class.java
        )
        target.productArticle = Utils.castView(
            Utils.findRequiredView(
                source,
                R.id.product_article,
                "field 'productArticle'"
            ), R.id.product_article,
            "field 'productArticle'", TextView::class.java
        )
        target.productTotalPrice = Utils.castView(
            Utils.findRequiredView(
                source,
                R.id.product_total_price,
                "field 'productTotalPrice'"
            ), R.id.product_total_price, "field 'productTotalPrice'",
            TextView::class.java
        )
        target.productQuantity = Utils.castView(
            Utils.findRequiredView(
                source,
                R.id.product_quantity,
                "field 'productQuantity'"
            ), R.id.product_quantity,
            "field 'productQuantity'", TextView::class.java
        )
        target.productCost = Utils.castView(
            Utils.findRequiredView(
                source,
                R.id.product_cost,
                "field 'productCost'"
            ), R.id.product_cost,
            "field 'productCost'", TextView::class.java
        )
        target.productWarranty = Utils.castView(
            Utils.findRequiredView(
                source,
                R.id.product_warranty,
                "field 'productWarranty'"
            ), R.id.product_warranty,
            "field 'productWarranty'", TextView::class.java
        )
        target.services = Utils.castView(
            Utils.findRequiredView(
                source, R.id.services, "field 'services'"
            ),
            R.id.services, "field 'services'", TextView::class.java
        )
        target.productReview = Utils.castView(
            Utils.findRequiredView(
                source,
                R.id.product_review,
                "field 'productReview'"
            ), R.id.product_review,
            "field 'productReview'", Button::class.java
        )
        // The divider is kept as a plain View with no cast, so a view of any type with this id is
        // accepted.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'")
        target.productErrorInformation = Utils.castView(
            Utils.findRequiredView(
                source,
                R.id.product_error_information,
                "field 'productErrorInformation'"
            ),
            R.id.product_error_information, "field 'productErrorInformation'",
            TextView::class.java
        )
        target.productCostOld = Utils.castView(
            Utils.findRequiredView(
                source,
                R.id.product_cost_old,
                "field 'productCostOld'"
            ), R.id.product_cost_old,
            "field 'productCostOld'", TextView::class.java
        )
        target.productDelivery = Utils.castView(
            Utils.findRequiredView(
                source,
                R.id.product_delivery,
                "field 'productDelivery'"
            ), R.id.product_delivery,
            "field 'productDelivery'", TextView::class.java
        )
        target.productNotDeliveredView = Utils.castView(
            Utils.findRequiredView(
                source,
                R.id.product_not_delivered,
                "field 'productNotDeliveredView'"
            ),
            R.id.product_not_delivered, "field 'productNotDeliveredView'",
            TextView::class.java
        )
        // The view with this id must be a ConstraintLayout or a subclass of it, or castView
        // throws.
        target.productLayout = Utils.castView(
            Utils.findRequiredView(
                source,
                R.id.product_layout,
                "field 'productLayout'"
            ), R.id.product_layout,
            "field 'productLayout'", ConstraintLayout::class.java
        )
    }

    override fun unbind() {
        // The property is read and cleared before the holder is touched, so a repeated call fails
        // with this exception instead of nulling the fields again.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // Nulling each field stops the holder from referencing the row's views after unbind. This
        // only compiles because every one of these holder fields is nullable.
        target.productIcon = null
        target.productName = null
        target.productArticle = null
        target.productTotalPrice = null
        target.productQuantity = null
        target.productCost = null
        target.productWarranty = null
        target.services = null
        target.productReview = null
        target.divider = null
        target.productErrorInformation = null
        target.productCostOld = null
        target.productDelivery = null
        target.productNotDeliveredView = null
        target.productLayout = null
    }
}
