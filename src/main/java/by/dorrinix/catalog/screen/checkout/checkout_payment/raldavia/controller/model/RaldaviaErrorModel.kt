/*
 * Shows one error message row in an Epoxy list. bind copies the errorMessage attribute into the
 * holder's TextView, which lives in the model's default layout.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class RaldaviaErrorModel : EpoxyModelWithHolder<RaldaviaErrorModel.ErrorHolder>() {

    @EpoxyAttribute
    @JvmField
    var errorMessage: String? = null

    final override fun bind(holder: ErrorHolder) {
        // A null message leaves the TextView untouched, so it keeps any text it already shows.
        errorMessage?.let {
            holder.errorMessageView.text = it
        }
    }

    override fun getDefaultLayout(): Int = R.layout.model_raldavia_error

    class ErrorHolder : ViewHolderModel() {
        val errorMessageView by viewById<TextView>(R.id.error_message)
    }
}
