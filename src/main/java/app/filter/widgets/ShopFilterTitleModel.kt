/*
 * Epoxy model that shows one header line from a string resource, with an adjustable bottom
 * padding.
 */
package app.filter.widgets

import android.content.res.Resources
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import util.ViewUtils

@EpoxyModelClass
abstract class ShopFilterTitleModel : EpoxyModelWithHolder<ShopFilterTitleModel.TitleHolder>() {

    @EpoxyAttribute
    @JvmField
    var textRes = 0

    @EpoxyAttribute
    @JvmField
    var bottomPadding = ViewUtils.roundToPx(16f * Resources.getSystem().displayMetrics.density)

    override fun bind(holder: TitleHolder) {
        holder.header.setText(textRes)
        holder.header.setPadding(holder.header.paddingLeft, holder.header.paddingTop, holder.header.paddingRight, bottomPadding)
    }

    override fun getDefaultLayout(): Int = R.layout.view_shop_filter_title

    class TitleHolder : ViewHolderModel() {
        val header: TextView by bind(R.id.header)
    }

}
