/*
 * Binds the holder's message TextView by id when it is constructed and releases it in unbind. The
 * lookup fails at construction if the layout lacks that id or the view is not a TextView.
 */
package by.dorrinix.catalog.screen.products.controller.model

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

class `RateUsSuccessViewModel$RateUsSuccessViewHolder_ViewBinding`(
    target: RateUsSuccessViewModel.RateUsSuccessViewHolder,
    view: View
) : Unbinder {
    @JvmField
    var target: RateUsSuccessViewModel.RateUsSuccessViewHolder? = target

    init {
        target.rateUsSuccessMessageView = Utils.castView(
            Utils.findRequiredView(view, R.id.rateUsSuccessMessageView, "field 'rateUsSuccessMessageView'"),
            R.id.rateUsSuccessMessageView,
            "field 'rateUsSuccessMessageView'",
            TextView::class.java
        )
    }

    override fun unbind() {
        // A second unbind throws because target was already cleared to null.
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.rateUsSuccessMessageView = null
    }
}
