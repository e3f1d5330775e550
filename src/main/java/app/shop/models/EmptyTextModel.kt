/*
 * Epoxy row that shows one string resource in the empty_text view of the shop_reviews_filter_empty
 * layout, set through textRes.
 */
package app.shop.models

import android.widget.TextView
import androidx.annotation.StringRes
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class EmptyTextModel : EpoxyModelWithHolder<EmptyTextModel.EmptyTextHolder>() {

    @EpoxyAttribute
    @StringRes
    @JvmField
    var textRes: Int? = null

    class EmptyTextHolder : ViewHolderModel() {

        val emptyText by viewById<TextView>(R.id.empty_text)
    }

    override fun bind(holder: EmptyTextHolder) {
        val text = textRes

        // A null textRes leaves the text unchanged, so a recycled view keeps whatever text it
        // showed before.
        if (text != null) {
            holder.emptyText.setText(text)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.shop_reviews_filter_empty
}
