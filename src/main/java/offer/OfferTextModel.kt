/*
 * Epoxy model that shows a title from a string resource id and a text line from the entity's name.
 * offerTextEntity must be set before bind.
 */
package offer

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class OfferTextModel : EpoxyModelWithHolder<OfferTextModel.OfferTextHolder>() {

    lateinit var offerTextEntity: OfferTextEntity

    override fun getDefaultLayout() = R.layout.offer_text_view

    override fun bind(holder: OfferTextHolder) {
        val model = offerTextEntity
        with(holder) {
            title.setText(model.title)
            // A null name clears the text view.
            text.setText(model.name)
        }
    }

    data class OfferTextEntity(
            val title: Int,
            val name: String?
    )

    class OfferTextHolder : ViewHolderModel() {
        val title by view<TextView>(R.id.title)
        val text by view<TextView>(R.id.text)
    }
}
