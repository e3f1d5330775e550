/*
 * Attaches the five views of a card row's holder and later detaches them. The constructor finds
 * each view by id in the inflated row, casts the text and radio views to their widget types, and
 * stores them on the holder. unbind releases the holder reference first and then nulls each view
 * field, so it can succeed only once per binding.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

class `RaldaviaCardModel$RaldaviaCardHolder_ViewBinding`(
    target: RaldaviaCardModel.RaldaviaCardHolder?,
    source: View
) : Unbinder {

    /**
     * Non-null while bound; unbind sets it to null, and that null is what marks the binding as
     * already cleared.
     */
    var target: RaldaviaCardModel.RaldaviaCardHolder? = target

    init {
        // A null holder fails here on the !! assertion, and findRequiredView fails when the row's
        // layout has no view with the given id.
        target!!.cardLayout = Utils.findRequiredView(source, R.id.card_layout, "field 'cardLayout'")
        target.raldaviaInfo = Utils.castView(Utils.findRequiredView(source, R.id.raldavia_info, "field 'raldaviaInfo'"), R.id.raldavia_info, "field 'raldaviaInfo'", TextView::class.java)
        target.cardExpired = Utils.castView(Utils.findRequiredView(source, R.id.card_expired, "field 'cardExpired'"), R.id.card_expired, "field 'cardExpired'", TextView::class.java)
        target.raldaviaPricePerMonth = Utils.castView(Utils.findRequiredView(source, R.id.raldavia_price_per_month, "field 'raldaviaPricePerMonth'"), R.id.raldavia_price_per_month, "field 'raldaviaPricePerMonth'", TextView::class.java)
        target.checkButton = Utils.castView(Utils.findRequiredView(source, R.id.check_button, "field 'checkButton'"), R.id.check_button, "field 'checkButton'", RadioButton::class.java)
    }
    
    override fun unbind() {
        val target = this.target
        // A second unbind call ends here with an exception instead of touching the holder again.
        if (!(target != null)) throw IllegalStateException("Bindings already cleared.")

        // The reference is dropped before the fields are cleared, so a repeated call is rejected
        // by the check above.
        this.target = null
        // lateinit properties can't be assigned null from Kotlin, so their public fields are cleared directly
        target.javaClass.getField("cardLayout").set(target, null)
        target.javaClass.getField("raldaviaInfo").set(target, null)
        target.javaClass.getField("cardExpired").set(target, null)
        target.javaClass.getField("raldaviaPricePerMonth").set(target, null)
        target.javaClass.getField("checkButton").set(target, null)
    }
}
