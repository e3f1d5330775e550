/*
 * Finds the offer_price TextView in a row and stores it in the price holder's offerPrice field.
 */
package by.dorrinix.catalog.screen.offer.controller.model

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R

import java.util.Objects

class `OfferPriceModel$OfferPriceHolder_ViewBinding`(holder: `OfferPriceModel$OfferPriceHolder`?, view: View) : Unbinder {
    init {
        // The view lookup and cast run before the holder check, so a missing or wrongly typed view
        // is reported first.
        val offerPrice: TextView = Utils.castView(
            Utils.findRequiredView(view, R.id.offer_price, "field 'offerPrice'"),
            R.id.offer_price,
            "field 'offerPrice'",
            TextView::class.java
        )
        // A null holder throws here.
        Objects.requireNonNull<`OfferPriceModel$OfferPriceHolder`>(holder).offerPrice = offerPrice
    }

    /**
     * Every call throws, even the first, and offerPrice is left set on the holder.
     */
    override fun unbind() {
        throw IllegalStateException("Bindings already cleared.")
    }
}
