/*
 * Shows a title and a message from two string resource attributes, which default to
 * order_thanks_letter_title and order_thanks_letter_message.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class OrderThanksLetterModel : EpoxyModelWithHolder<OrderThanksLetterModel.OrderThanksLetterHolder>() {

    @JvmField
    @EpoxyAttribute var titleRes: Int = R.string.order_thanks_letter_title
    @JvmField
    @EpoxyAttribute var messageRes: Int = R.string.order_thanks_letter_message

    public override fun getDefaultLayout() = R.layout.order_thanks_letter_view

    /**
     * Both ids go through setText(int), so each must name a string resource.
     */
    final override fun bind(holder: OrderThanksLetterHolder): Unit = with(holder) {
        titleView.setText(titleRes)
        messageView.setText(messageRes)
    }

    class OrderThanksLetterHolder : ViewHolderModel() {

        val titleView by viewById<TextView>(R.id.thanks_title)
        val messageView by viewById<TextView>(R.id.thanks_message)
    }

}
