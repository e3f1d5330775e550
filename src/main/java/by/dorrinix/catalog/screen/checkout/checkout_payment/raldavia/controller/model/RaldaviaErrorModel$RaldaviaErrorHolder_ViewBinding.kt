/*
 * Attaches the error row's single message TextView to its holder by id, and clears it again on
 * unbind. A second unbind throws because the holder reference is released before the field is
 * nulled.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

class `RaldaviaErrorModel$RaldaviaErrorHolder_ViewBinding`(
    target: RaldaviaErrorModel.RaldaviaErrorHolder?, source: View) : Unbinder {

    var target: RaldaviaErrorModel.RaldaviaErrorHolder? = target

    init {

        // Fails when the holder is null or the layout lacks the message view.
        target!!.errorMessageView = Utils.castView(Utils.findRequiredView(source, R.id.error_message, "field 'errorMessageView'"), R.id.error_message, "field 'errorMessageView'", TextView::class.java)
    }

    override fun unbind() {
        val target = this.target
        if (!(target != null)) throw IllegalStateException("Bindings already cleared.")

        // Released before the field is cleared, so a repeated call hits the check above.
        this.target = null
        // lateinit properties can't be assigned null from Kotlin, so their public fields are cleared directly
        target.javaClass.getField("errorMessageView").set(target, null)
    }
}
