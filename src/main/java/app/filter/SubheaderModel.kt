/*
 * Shows a section heading with an adjustable top padding. When no title is set, it falls back to
 * the R.string.label_filter text.
 */
package app.filter

import android.content.res.Resources
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import kotlin.math.roundToInt

@EpoxyModelClass
abstract class SubheaderModel : EpoxyModelWithHolder<SubheaderModel.SubheaderHolder>() {

    @EpoxyAttribute
    @JvmField
    var title: String? = null

    /**
     * Defaults to 25 dp converted to pixels with the system display density; for example, a
     * density of 2.0 gives 50 px. It is computed each time a model instance is created.
     */
    @EpoxyAttribute
    @JvmField
    var topPadding: Int = Resources.getSystem().displayMetrics.density.times(25f).roundToInt()

    public override fun bind(holder: SubheaderHolder) {
        val title = this.title
        val topPadding = this.topPadding

        // The padding is set on the text view itself, and only its top side changes.
        holder.name.setPadding(
                holder.name.paddingLeft,
                topPadding,
                holder.name.paddingRight,
                holder.name.paddingBottom
        )

        if (title != null) {
            holder.name.text = title

        } else {
            holder.name.setText(R.string.label_filter)
        }

    }

    override fun getDefaultLayout(): Int = R.layout.view_subheader

    class SubheaderHolder : ViewHolderModel() {

        val name: TextView by viewById(R.id.text)

    }

}
