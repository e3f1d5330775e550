package catalog.product.view

import android.text.Html
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class SubheaderModel : EpoxyModelWithHolder<SubheaderModel.SubheaderHolder>() {
    @EpoxyAttribute
    @JvmField
    var text: String? = null

    override fun getDefaultLayout(): Int = R.layout.view_subheader

    override fun bind(holder: SubheaderHolder) = with(holder.nameView) {
        // Newlines become <br/>. A '<' before a digit is escaped so "<5" is not parsed as a tag. A
        // bare '&' is escaped unless non-space text then ';' follows.
        val formatText = (this@SubheaderModel.text ?: "")
            .replace("\n", "<br/>")
            .replace("<(?=[0-9])".toRegex(), "&lt;")
            .replace("&(?![^\\s]*;)".toRegex(), "&amp;")

        text = Html.fromHtml(formatText)
    }

    class SubheaderHolder : ViewHolderModel() {
        val nameView by viewById<TextView>(R.id.text)
    }
}
