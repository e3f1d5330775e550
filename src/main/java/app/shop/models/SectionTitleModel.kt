/*
 * Epoxy list row that shows a section heading by copying the titleName attribute into the holder's
 * title TextView on each bind, using the view_shop_section_title layout.
 */
package app.shop.models

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class SectionTitleModel : EpoxyModelWithHolder<SectionTitleModel.SectionTitleHolder>() {

    /**
     * Because this is lateinit, bind throws if the model is bound before titleName is set.
     */
    @EpoxyAttribute
    lateinit var titleName: String

    override fun bind(holder: SectionTitleHolder) {
        holder.title.text = titleName
    }

    override fun getDefaultLayout(): Int = R.layout.view_shop_section_title

    class SectionTitleHolder : ViewHolderModel() {
        val title: TextView by viewById(R.id.title)
    }
}
