/*
 * Epoxy model that shows a parameter group's name as a subheader, parsed as HTML after escaping.
 */
package catalog.product.view

import android.text.Html
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ParameterGroupModel : EpoxyModelWithHolder<ParameterGroupModel.Holder>() {
    @EpoxyAttribute
    @JvmField
    var name: String? = null

    override fun getDefaultLayout(): Int = R.layout.view_subheader

    override fun bind(holder: Holder) = with(holder.nameView) {
        // A null name shows as empty. Newlines become <br/>, and "<5" becomes "&lt;5" so it is not
        // read as a tag. "A & B" becomes "A &amp; B", while "&nbsp;" is kept.
        val formatText = (this@ParameterGroupModel.name ?: "")
            .replace("\n", "<br/>")
            .replace("<(?=[0-9])".toRegex(), "&lt;")
            .replace("&(?![^\\s]*;)".toRegex(), "&amp;")

        text = Html.fromHtml(formatText)
    }

    class Holder : ViewHolderModel() {
        val nameView by viewById<TextView>(R.id.text)
    }
}
