/*
 * Epoxy holder for the comment row; its one EditText field stays null until the binding sets it
 * and becomes null again after unbind.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model

import android.widget.EditText
import butterknife.BindView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder

/**
 * ConfirmCommentHolder_ViewBinding fills commentText from the row view.
 */
class ConfirmCommentHolder : BaseEpoxyHolder() {
    @BindView(R.id.comment)
    @JvmField
    var commentText: EditText? = null
}
