/*
 * Shows an error message in an Epoxy row, falling back to a generic next-step error text when no
 * message has been given.
 */
package app.credit2

import android.widget.TextView
import by.dorrinix.catalog.R
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.ui.base.ViewHolderModel

abstract class RaldaviaErrorModel : EpoxyModelWithHolder<RaldaviaErrorModel.Holder>() {

    @JvmField
    var errorMessage: String? = null

    override fun bind(holder: Holder) {
        // Only null triggers the fallback resource. An empty string is shown as it is, which
        // leaves the view blank.
        if (errorMessage != null) {
            holder.errorMessageView.text = errorMessage
        } else {
            holder.errorMessageView.setText(R.string.credit_next_step_error)
        }
    }

    class Holder : ViewHolderModel() {
        val errorMessageView by viewById<TextView>(R.id.error_message)
    }

    override fun getDefaultLayout(): Int = R.layout.model_raldavia_error
}
