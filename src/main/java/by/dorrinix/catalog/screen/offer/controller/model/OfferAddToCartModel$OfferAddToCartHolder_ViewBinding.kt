/*
 * Attaches the cart button and the progress view from the inflated row to the add-to-cart holder.
 * It releases them again on unbind.
 */
package by.dorrinix.catalog.screen.offer.controller.model

import android.view.View
import android.widget.Button

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R

class `OfferAddToCartModel$OfferAddToCartHolder_ViewBinding`(holder: OfferAddToCartModel.OfferAddToCartHolder, view: View) : Unbinder {
    var holder: OfferAddToCartModel.OfferAddToCartHolder? = holder

    init {
        holder.buttonCart = Utils.castView(
            Utils.findRequiredView(view, R.id.button_cart, "field 'buttonCart'"),
            R.id.button_cart,
            "field 'buttonCart'",
            Button::class.java
        )
        // The progress view is stored as a plain View, so any view type with this id is accepted
        // without a cast.
        holder.progress = Utils.findRequiredView(view, R.id.progress, "field 'progress'")
    }

    /**
     * The holder reference is cleared before the fields, so a repeated unbind throws "Bindings
     * already cleared."
     */
    override fun unbind() {
        val target = holder ?: throw IllegalStateException("Bindings already cleared.")
        holder = null
        target.buttonCart = null
        target.progress = null
    }
}
