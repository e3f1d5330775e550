/*
 * Epoxy model that renders one product parameter as a row: its name, an icon chosen by its flag
 * content, a value built from its text and navigation contents, and an optional description
 * button. Navigation contents become underlined, clickable runs whose taps go to the
 * ParameterLinkListener as internal or external links. The row switches between side-by-side
 * halves and a stacked layout, depending on the first content's type and the value's length. Each
 * bind sets orientation, weights and visibility on every path because Epoxy reuses a holder for
 * different parameters.
 */
package catalog.product.view

import android.net.Uri
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.ProductParameter
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterContentType
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterFlagContent
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterNavigationContent
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterTextContent
import by.dorrinix.catalog.screen.product.NavigationTarget
import by.dorrinix.ui.base.ViewHolderModel
import catalog.product.view.ParameterSingleModel.Holder.Companion.isNavigationParameter
import catalog.product.view.ParameterSingleModel.Holder.Companion.setLayoutWeight
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import androidx.core.content.ContextCompat
import eventbus.EventBus
import views.ViewFinder
import screen.events.ParameterDescriptionClickedEvent
import ui.util.gone
import ui.util.invisible
import ui.util.show

abstract class ParameterSingleModel : EpoxyModelWithHolder<ParameterSingleModel.Holder>() {

    @EpoxyAttribute
    lateinit var parameter: ProductParameter
    @EpoxyAttribute
    lateinit var listener: ParameterSingleModel.ParameterLinkListener

    /**
     * Receives taps on navigation runs; the internal callback's second argument receives the
     * navigation element's name.
     */
    interface ParameterLinkListener {
        fun onExternalLinkClick(url: Uri?)
        fun onInternalLinkClick(url: Uri?, category: String?)
    }

    override fun getDefaultLayout() = R.layout.view_product_parameter

    override fun bind(holder: Holder) {
        // Copied to locals so the click closures below capture the parameter and listener of this
        // bind.
        val parameter = parameter
        val listener = listener

        // Name

        Html.fromHtml(
                (parameter.name ?: "").replace("\n", "<br/>")
                        .replace("<(?=[0-9])".toRegex(), "&lt;")
                        .replace("&(?![^\\s]*;)".toRegex(), "&amp;")
        ).apply { holder.nameView.text = this }
        // Shown on every bind because the long-value branch below can hide the name on a reused
        // holder.
        holder.nameView.show()

        // Flag

        if (parameter.contents.any { it.type == ProductParameterContentType.FLAG }) {
            holder.iconView.show()
            // Uses the first FLAG content, which must be a ProductParameterFlagContent or the cast
            // throws; true picks the positive drawable, false the negative one.
            holder.iconView.setImageDrawable(parameter.contents.find { it.type == ProductParameterContentType.FLAG }?.let {
                if ((it as ProductParameterFlagContent).flag) {
                    ViewFinder.getDrawable(holder.itemView.context, R.drawable.ic_parameter_positive)
                } else {
                    ViewFinder.getDrawable(holder.itemView.context, R.drawable.ic_parameter_negative)
                }
            })
            (holder.itemView as LinearLayout).orientation = LinearLayout.HORIZONTAL
            // Width 0 with weight 1 on both name and value splits the row into equal halves.
            holder.nameView.setLayoutWeight(0, 1F)
            holder.valueLayout.setLayoutWeight(0, 1F)
        } else {
            holder.iconView.gone()
        }

        // Text and Navigation

        if (parameter.contents.any { it.type == ProductParameterContentType.TEXT || it.type == ProductParameterContentType.NAVIGATION }) {
            holder.valueView.show()
            val builder = SpannableStringBuilder()
            // Holds one entry per NAVIGATION content in content order. An entry is internal with
            // the product URL when one exists, otherwise external with the link URL, which may be
            // null.
            val data = mutableListOf<Pair<NavigationTarget, Pair<String?, Uri?>>>()
            parameter.contents.forEach {
                // Once anything has been appended, each further content item is preceded by a
                // newline, including FLAG items that append nothing.
                if (builder.isNotEmpty()) {
                    builder.append("\n")
                }
                if (it.type == ProductParameterContentType.TEXT) {
                    builder.append(SpannableString((it as ProductParameterTextContent).text))
                }
                if (it.type == ProductParameterContentType.NAVIGATION) {
                    it as ProductParameterNavigationContent
                    val string = it.navigationElement.name
                    val stringNavigation = SpannableString(string)
                    // The underline marks this run as a link; the loop below finds links only
                    // through these spans.
                    stringNavigation.setSpan(UnderlineSpan(), 0, string.length, 0)
                    builder.append(stringNavigation)
                    val name = it.navigationElement.name
                    val url = it.navigationElement.productUrls?.productUrl
                    if (url == null) {
                        val externalUrl = it.navigationElement.linkUrls?.link
                        data.add(Pair(NavigationTarget.EXTERNAL, Pair(name, externalUrl)))
                    } else {
                        data.add(Pair(NavigationTarget.INTERNAL, Pair(name, url)))
                    }
                }
            }
            // Each underline span gets a ClickableSpan over the same start, end and flags. Its
            // index in the getSpans result selects the matching entry of data.
            builder.getSpans(0, builder.length, UnderlineSpan::class.java).forEachIndexed { index: Int, span: UnderlineSpan ->
                val spanStart = builder.getSpanStart(span)
                val spanEnd = builder.getSpanEnd(span)
                val spanPriority = builder.getSpanFlags(span)
                builder.setSpan(object : ClickableSpan() {
                    override fun onClick(p0: View) {
                        if (data[index].first == NavigationTarget.EXTERNAL) {
                            listener.onExternalLinkClick(data[index].second.second)
                        } else {
                            listener.onInternalLinkClick(data[index].second.second, data[index].second.first)
                        }
                    }
                }, spanStart, spanEnd, spanPriority)
            }
            // Its length decides the layout. With 101 or more characters and a first content that
            // is not NAVIGATION, name and value stack at full width; 100 characters stay side by
            // side.
            val description = SpannedString(builder)
            if (description.length > 100 && !isNavigationParameter(parameter)) {
                (holder.itemView as LinearLayout).orientation = LinearLayout.VERTICAL
                holder.nameView.setLayoutWeight(ViewGroup.LayoutParams.MATCH_PARENT, 0F)
                holder.valueLayout.setLayoutWeight(ViewGroup.LayoutParams.MATCH_PARENT, 0F)
                // When the name equals this literal ignoring case, the name is hidden and only the
                // long value shows.
                if ("описание".equals(parameter.name, ignoreCase = true)) {
                    holder.nameView.gone()
                }
            } else {
                (holder.itemView as LinearLayout).orientation = LinearLayout.HORIZONTAL
                holder.nameView.setLayoutWeight(0, 1F)
                holder.valueLayout.setLayoutWeight(0, 1F)
            }
            // Link rows keep the spans and need LinkMovementMethod for ClickableSpan taps to fire.
            if (isNavigationParameter(parameter)) {
                with(holder.valueView) {
                    text = description
                    movementMethod = LinkMovementMethod.getInstance()
                    setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.clear_blue))
                }
            } else {
                with(holder.valueView) {
                    // Other rows drop the spans through toString and parse the text as HTML after
                    // the same escaping as the name. Clearing movementMethod keeps a reused holder
                    // from handling link taps.
                    text = Html.fromHtml(
                            description.toString()
                                    .replace("\n", "<br/>")
                                    .replace("<(?=[0-9])".toRegex(), "&lt;")
                                    .replace("&(?![^\\s]*;)".toRegex(), "&amp;")
                    )
                    movementMethod = null
                    setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.charcoal_grey))
                }
            }
        } else {
            holder.valueView.text = null
            (holder.itemView as LinearLayout).orientation = LinearLayout.HORIZONTAL
            holder.nameView.setLayoutWeight(0, 1F)
            holder.valueLayout.setLayoutWeight(0, 1F)
            // Invisible rather than gone keeps the value column's space in the row.
            holder.valueView.invisible()
        }

        // Description

        val description = parameter.description
        if (description != null && description.length > 0) {
            holder.parameterDescriptionView.show()
            // The description is read again at tap time and posted on the EventBus with the name,
            // which is empty when null.
            holder.parameterDescriptionView.setOnClickListener {
                val description = parameter.description
                if (description != null) {
                    val name = parameter.name ?: ""
                    EventBus.post(ParameterDescriptionClickedEvent(name, description))
                }
            }
        } else {
            // Invisible keeps the icon's space in the layout.
            holder.parameterDescriptionView.invisible()
        }

    }

    class Holder : ViewHolderModel() {
        val nameView: TextView by viewById(R.id.text_name)
        val valueView: TextView by viewById(R.id.text_value)
        val valueLayout: View by viewById(R.id.layout_value)
        val iconView: ImageView by viewById(R.id.image_icon)
        val parameterDescriptionView: ImageView by viewById(R.id.parameterDescriptionView)

        companion object {
            // Only the first content's type counts, so a parameter whose links follow text is not
            // treated as navigation; empty contents give false.
            fun isNavigationParameter(parameter: ProductParameter): Boolean {
                return parameter.contents.isNotEmpty() && parameter.contents[0].type == ProductParameterContentType.NAVIGATION
            }

            // Changes the view's existing layout params in place; the cast throws unless they are
            // LinearLayout.LayoutParams.
            fun View.setLayoutWeight(width: Int, weight: Float) {
                val params = layoutParams as LinearLayout.LayoutParams
                params.width = width
                params.weight = weight
            }
        }
    }
}
