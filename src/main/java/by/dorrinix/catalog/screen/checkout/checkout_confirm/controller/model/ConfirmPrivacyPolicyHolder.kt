/*
 * Epoxy holder for the privacy policy row; its single TextView field is null before binding and
 * becomes null again after unbind.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model

import android.widget.TextView
import butterknife.BindView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder

/**
 * ConfirmPrivacyPolicyHolder_ViewBinding fills helpTextView from the row view.
 */
class ConfirmPrivacyPolicyHolder : BaseEpoxyHolder() {
    @BindView(R.id.help_information)
    @JvmField
    var helpTextView: TextView? = null
}
