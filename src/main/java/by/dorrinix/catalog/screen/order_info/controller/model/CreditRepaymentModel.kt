/*
 * Epoxy model that shows the credit repayment notice in a single TextView, optionally followed by
 * the cancellation text. bind builds the string from resources and passes it to RenviTix together
 * with a callback that opens each tapped URL in a custom tab.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.ui.CustomTabsLauncher
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import renvitix.RenviTix
import extensions.getContext

abstract class CreditRepaymentModel : EpoxyModelWithHolder<CreditRepaymentModel.CreditRepaymentHolder>() {

    @EpoxyAttribute
    @JvmField var showCancel: Boolean = false

    override fun getDefaultLayout() = by.dorrinix.catalog.R.layout.repayment_credit_view

    override fun bind(holder: CreditRepaymentHolder) {
        val cancelAllowed = showCancel

        val builder = StringBuilder()
        builder.append(holder.getContext().getString(by.dorrinix.catalog.R.string.credit_repayment_title))
        // With showCancel true the text is the title, then ".<br><br>", then the cancel text. With
        // false only the title is used.
        if (cancelAllowed) {
            builder.append(".<br><br>")
            builder.append(holder.getContext().getString(by.dorrinix.catalog.R.string.credit_repayment_cancel))
        }

        val textView = holder.repayment
        RenviTix.setLinkClickHandler(textView, builder.toString(), false) { url ->
            CustomTabsLauncher.openUrlInCustomTab(holder.getContext(), url)
        }

        // Set after the handler is attached so that taps on links inside the text are delivered; a
        // plain TextView does not route link taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    class CreditRepaymentHolder : ViewHolderModel() {

        val repayment by bind<TextView>(by.dorrinix.catalog.R.id.repayment)
    }
}
