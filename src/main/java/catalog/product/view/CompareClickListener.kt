package catalog.product.view

import android.view.View
import eventbus.EventBus
import screenevents.CompareClickEvent

/**
 * The compare icon of the product header (case 27 of the merged ShopReviewClickListener): posts
 * the compare tap, which the description page's presenter takes to add the shown product to the
 * comparison list or remove it.
 */
class CompareClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        EventBus.post(CompareClickEvent())
    }
}
