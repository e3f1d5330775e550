/*
 * Fills the text holder's title and text fields with the matching TextViews from a row and clears
 * them on unbind.
 */
package by.dorrinix.catalog.screen.offer.controller.model

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R

class `OfferTextModel$OfferTextHolder_ViewBinding`(holder: OfferTextModel.OfferTextHolder, view: View) : Unbinder {
    var holder: OfferTextModel.OfferTextHolder? = holder

    /**
     * Each lookup throws if the id is absent or the view is not a TextView, so the holder is never
     * left with a null field after construction.
     */
    init {
        holder.title = Utils.castView(
            Utils.findRequiredView(view, R.id.title, "field 'title'"),
            R.id.title,
            "field 'title'",
            TextView::class.java
        )
        holder.text = Utils.castView(
            Utils.findRequiredView(view, R.id.text, "field 'text'"),
            R.id.text,
            "field 'text'",
            TextView::class.java
        )
    }

    /**
     * A second call finds holder null and throws. The first call nulls both holder fields.
     */
    override fun unbind() {
        val target = holder ?: throw IllegalStateException("Bindings already cleared.")
        holder = null
        target.title = null
        target.text = null
    }
}
