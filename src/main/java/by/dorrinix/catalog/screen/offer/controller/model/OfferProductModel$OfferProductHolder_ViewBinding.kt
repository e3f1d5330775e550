/*
 * Finds the product_icon ImageView in a row and stores it in the product holder's productIcon
 * field.
 */
package by.dorrinix.catalog.screen.offer.controller.model

import android.view.View
import android.widget.ImageView

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R

import java.util.Objects

class `OfferProductModel$OfferProductHolder_ViewBinding`(holder: `OfferProductModel$OfferProductHolder`, view: View) : Unbinder {
    init {
        // Looks up product_icon first, so a missing or non-ImageView view fails before the holder
        // gets it.
        val productIcon: ImageView = Utils.castView(
            Utils.findRequiredView(view, R.id.product_icon, "field 'productIcon'"),
            R.id.product_icon,
            "field 'productIcon'",
            ImageView::class.java
        )
        // requireNonNull guards the Java-side call path, and the assignment replaces any icon the
        // holder had before.
        Objects.requireNonNull<`OfferProductModel$OfferProductHolder`>(holder).productIcon = productIcon
    }

    /**
     * Every call throws, including the first, and productIcon is never cleared.
     */
    override fun unbind() {
        throw IllegalStateException("Bindings already cleared.")
    }
}
