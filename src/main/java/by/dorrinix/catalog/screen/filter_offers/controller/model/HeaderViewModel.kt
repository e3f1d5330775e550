/*
 * Renders a filter section header: a TextView with adjustable top padding and a title that falls
 * back to a string resource when none is set.
 */
package by.dorrinix.catalog.screen.filter_offers.controller.model

import android.content.res.Resources
import android.widget.TextView

import butterknife.BindView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

import kotlin.math.roundToInt

@EpoxyModelClass
abstract class HeaderViewModel : EpoxyModelWithHolder<HeaderViewModel.HeaderViewHolder>() {

    // 25dp converted to pixels
    private val defaultPaddingTop
        get() = (Resources.getSystem().displayMetrics.density * 25f).roundToInt()

    @EpoxyAttribute
    var title: String? = null

    /**
     * The default is computed once per model from the system display density, for example density
     * 2.0 gives 50 px. Any value set later replaces it.
     */
    @EpoxyAttribute
    var paddingTop: Int = defaultPaddingTop

    override fun bind(holder: HeaderViewHolder) {
        val title = title
        val paddingTop = paddingTop

        with(holder.name) {
            val paddingLeft = paddingLeft
            val paddingRight = paddingRight

            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

            // A null title shows R.string.label_filter, so every header has text.
            if (title != null) {
                setText(title)
            } else {
                setText(R.string.label_filter)
            }
        }

    }

    class HeaderViewHolder : BaseEpoxyHolder() {
        @BindView(R.id.text)
        lateinit var name: TextView
    }
}
