/*
 * Connects each view field of an OrderPaymentFailHolder to the matching view inside a source view
 * when constructed, and clears those fields again on unbind. Each view is looked up by resource id
 * with findRequiredView, which throws if the layout lacks it, then cast to the field's widget
 * type. The bound target is held until unbind, which may run only once.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R

// ButterKnife finds this class by the holder's binary name plus "_ViewBinding"
class `OrderPaymentFailModel$OrderPaymentFailHolder_ViewBinding`<T : OrderPaymentFailModel.OrderPaymentFailHolder>(
    target: T,
    source: View
) : Unbinder {

    /**
     * Non-null while bound; unbind sets it to null, so its state tells whether bindings are still
     * live.
     */
    var target: T? = target

    init {
        target.leftTimeView = Utils.castView(Utils.findRequiredView(source, R.id.left_time, "field 'leftTimeView'"), R.id.left_time, "field 'leftTimeView'", TextView::class.java)
        target.brandIcon = Utils.castView(Utils.findRequiredView(source, R.id.retry_brand_icon, "field 'brandIcon'"), R.id.retry_brand_icon, "field 'brandIcon'", ImageView::class.java)
        target.brandName = Utils.castView(Utils.findRequiredView(source, R.id.retry_brand_name, "field 'brandName'"), R.id.retry_brand_name, "field 'brandName'", TextView::class.java)
        target.cardExpired = Utils.castView(Utils.findRequiredView(source, R.id.retry_card_expired, "field 'cardExpired'"), R.id.retry_card_expired, "field 'cardExpired'", TextView::class.java)
        target.actionButtonRetry = Utils.castView(Utils.findRequiredView(source, R.id.actionButton, "field 'actionButtonRetry'"), R.id.actionButton, "field 'actionButtonRetry'", Button::class.java)
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView::class.java)
        // Not cast, because replenishButton is declared as a plain View.
        target.replenishButton = Utils.findRequiredView(source, R.id.replenish_button, "field 'replenishButton'")
        target.additionalInformationView = Utils.castView(Utils.findRequiredView(source, R.id.additional_information_text, "field 'additionalInformationView'"), R.id.additional_information_text, "field 'additionalInformationView'", TextView::class.java)
    }

    override fun unbind() {
        // A second unbind finds target already null and throws here.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        // Cleared before the fields are reset, so the state change happens even if a later step
        // fails.
        this.target = null

        target.leftTimeView = null
        target.brandIcon = null
        target.brandName = null
        target.cardExpired = null
        target.actionButtonRetry = null
        target.title = null
        target.replenishButton = null
        target.additionalInformationView = null
    }
}
