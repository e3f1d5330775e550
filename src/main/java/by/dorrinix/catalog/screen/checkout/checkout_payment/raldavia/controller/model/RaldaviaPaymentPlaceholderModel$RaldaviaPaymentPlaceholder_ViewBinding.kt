/*
 * Attaches the placeholder row's four views to its holder by id. Two are cast to TextView, and the
 * divider and icon stay plain Views because only their visibility is used. unbind releases the
 * holder reference first and then nulls all four fields. A second call therefore throws instead of
 * clearing again.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

class `RaldaviaPaymentPlaceholderModel$RaldaviaPaymentPlaceholder_ViewBinding`(
    target: RaldaviaPaymentPlaceholderModel.RaldaviaPaymentPlaceholder?,
    source: View
) : Unbinder {
    var target: RaldaviaPaymentPlaceholderModel.RaldaviaPaymentPlaceholder? = target

    init {
        // Each lookup fails when the holder is null or the id is missing from the inflated layout.
        target!!.cardsPlaceholder = Utils.castView(Utils.findRequiredView(source, R.id.cards_placeholder, "field 'cardsPlaceholder'"), R.id.cards_placeholder, "field 'cardsPlaceholder'", TextView::class.java)
        target.placeholderTextView = Utils.castView(Utils.findRequiredView(source, R.id.placeholder_text, "field 'placeholderTextView'"), R.id.placeholder_text, "field 'placeholderTextView'", TextView::class.java)
        // No cast is needed here, since the holder declares these two fields as View.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'")
        target.placeholderIcon = Utils.findRequiredView(source, R.id.placeholder_icon, "field 'placeholderIcon'")
    }

    override fun unbind() {
        val target = this.target
        if (!(target != null)) throw IllegalStateException("Bindings already cleared.")

        // Cleared before the fields, so the binding can be released only once.
        this.target = null
        // lateinit properties can't be assigned null from Kotlin, so their public fields are cleared directly
        target.javaClass.getField("cardsPlaceholder").set(target, null)
        target.javaClass.getField("placeholderTextView").set(target, null)
        target.javaClass.getField("divider").set(target, null)
        target.javaClass.getField("placeholderIcon").set(target, null)
    }
}
