/*
 * Binds one product parameter to a row: the name is rendered as lenient HTML, an optional positive
 * or negative icon comes from a FLAG content, the value is built from the TEXT and NAVIGATION
 * contents, and a description button appears when a description exists. bind reads
 * productParameter and listener, so both must be set before binding. Orientation and weights are
 * set on every value path because recycled holders keep the previous layout. Navigation names
 * become underlined clickable spans that report to Listener as internal or external links, while
 * text-only values are reparsed as HTML.
 */
package by.dorrinix.catalog.screen.evlador.controller.model

import android.content.Context
import android.net.Uri
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.ProductParameter
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterContentType
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterFlagContent
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterNavigationContent
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterTextContent
import by.dorrinix.catalog.core.event.Events
import by.dorrinix.catalog.core.event.ParameterDescriptionClickedEvent
import by.dorrinix.catalog.screen.product.adapter.ProductParametersAdapter
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ProductParameterModel :
    EpoxyModelWithHolder<ProductParameterModel.ParameterViewHolder>() {

    /**
     * Epoxy attributes take part in the generated model's equality for diffing; lateinit means
     * bind throws if this was never set.
     */
    @EpoxyAttribute
    lateinit var productParameter: ProductParameter

    @EpoxyAttribute
    lateinit var listener: Listener

    /**
     * Views are looked up by their BindView ids; every field is lateinit, so they exist only after
     * binding.
     */
    class ParameterViewHolder : BaseEpoxyHolder() {
        @BindView(R.id.text_name)
        lateinit var name: TextView

        @BindView(R.id.text_value)
        lateinit var value: TextView

        @BindView(R.id.layout_value)
        lateinit var valueLayout: View

        @BindView(R.id.image_icon)
        lateinit var icon: ImageView

        @BindView(R.id.parameterDescriptionView)
        lateinit var parameterDescriptionView: ImageView

        /**
         * True as soon as any content is NAVIGATION; empty contents give false. bind uses it to
         * choose both the layout and the rendering mode.
         */
        fun hasNavigation(parameter: ProductParameter): Boolean {
            for (parameterContent in parameter.contents) {
                if (parameterContent.type == ProductParameterContentType.NAVIGATION) {
                    return true
                }
            }
            return false
        }
    }

    override fun bind(holder: ParameterViewHolder) {
        val parameter = productParameter
        val listener = this.listener
        val context: Context = holder.itemView.context
        val name = parameter.name.orEmpty().replace("\n", "<br/>")
        // Newlines become <br/> because Html.fromHtml collapses raw line breaks. A "<" before a
        // digit is escaped so "<5 mm" is not read as a tag. A "&" with no ";" later in the same
        // run of non-space characters is escaped, so "A & B" keeps its ampersand while "&nbsp;"
        // stays an entity.
        holder.name.text = Html.fromHtml(
            name.replace(Regex("<(?=[0-9])"), "&lt;")
                .replace(Regex("&(?![^\\s]*;)"), "&amp;")
        )
        holder.name.visibility = View.VISIBLE
        // Only the first FLAG content picks the drawable: true gives the positive icon, false the
        // negative one.
        if (parameter.contents.any { it.type == ProductParameterContentType.FLAG }) {
            holder.icon.visibility = View.VISIBLE
            holder.icon.setImageDrawable(
                parameter.contents
                    .firstOrNull { it.type == ProductParameterContentType.FLAG }
                    ?.let { content ->
                        if ((content as ProductParameterFlagContent).flag) {
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_parameter_positive,
                            )
                        } else {
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_parameter_negative,
                            )
                        }
                    },
            )
            (holder.itemView as LinearLayout).orientation = LinearLayout.HORIZONTAL
            (holder.name.layoutParams as LinearLayout.LayoutParams).run {
                // Width 0 with weight 1 on both name and value splits the row into two equal
                // columns.
                width = 0
                weight = 1f
            }
            (holder.valueLayout.layoutParams as LinearLayout.LayoutParams).apply {
                width = 0
                weight = 1f
            }
        } else {
            holder.icon.visibility = View.GONE
        }
        // Only TEXT and NAVIGATION contents produce a value; a parameter with just a FLAG falls to
        // the else branch.
        if (parameter.contents.any {
                it.type == ProductParameterContentType.TEXT ||
                    it.type == ProductParameterContentType.NAVIGATION
            }
        ) {
            holder.value.visibility = View.VISIBLE
            val builder = SpannableStringBuilder()
            // One entry per NAVIGATION content, in content order. Entry i is later matched to
            // underline span i, so no other content may add an UnderlineSpan.
            val navigationClickListeners =
                ArrayList<Pair<ProductParametersAdapter.ProductLinkType, Pair<String?, Uri?>>>()
            parameter.contents.forEach {
                // Contents are separated by newlines. Nothing is added before the first content
                // that writes text.
                if (builder.isNotEmpty()) {
                    builder.append("\n")
                }

                if (it.type == ProductParameterContentType.TEXT) {
                    builder.append(SpannableString((it as ProductParameterTextContent).text))
                }

                if (it.type == ProductParameterContentType.NAVIGATION) {
                    val productParameterNavigationContent =
                        it as ProductParameterNavigationContent
                    val content =
                        SpannableString(it.navigationElement.name)
                    content.setSpan(
                        UnderlineSpan(),
                        0,
                        content.length,
                        0,
                    )
                    builder.append(content)

                    val text = productParameterNavigationContent.navigationElement.name
                    var uri: Uri? =
                        productParameterNavigationContent.navigationElement.productUrls?.productUrl
                    // A product URL is treated as an in-app link. Without one, the link URL is
                    // used as an external link. If both are missing, the entry is EXTERNAL with a
                    // null uri.
                    var linkType = ProductParametersAdapter.ProductLinkType.INTERNAL
                    if (uri == null) {
                        uri =
                            productParameterNavigationContent.navigationElement.linkUrls?.link
                        linkType = ProductParametersAdapter.ProductLinkType.EXTERNAL
                    }
                    navigationClickListeners.add(Pair(linkType, Pair(text, uri)))
                }
            }
            val underlineSpans = builder.getSpans(
                0,
                builder.length,
                UnderlineSpan::class.java,
            )
            // The clickable span copies each underline's range and flags, so the underlined text
            // and the tappable text are the same.
            for (i in underlineSpans.indices) {
                val span: UnderlineSpan = underlineSpans[i]
                val spanStart = builder.getSpanStart(span)
                val spanEnd = builder.getSpanEnd(span)
                val spanFlags = builder.getSpanFlags(span)

                builder.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Index i selects the link that was recorded for the same navigation
                            // content. External clicks pass only the uri; internal clicks also
                            // pass the display name.
                            if (navigationClickListeners[i].first == ProductParametersAdapter.ProductLinkType.EXTERNAL) {
                                listener.onExternalLinkClicked(navigationClickListeners[i].second.second)
                            } else {
                                listener.onInternalLinkClicked(
                                    navigationClickListeners[i].second.first,
                                    navigationClickListeners[i].second.second,
                                )
                            }
                        }
                    },
                    spanStart,
                    spanEnd,
                    spanFlags,
                )
            }
            // A text-only value longer than 100 characters stacks the name above the value at full
            // width, so 150 characters stack but 80 stay side by side. Rows with links never
            // stack.
            if (builder.length > 100 && !holder.hasNavigation(parameter)) {
                (holder.itemView as LinearLayout).orientation = LinearLayout.VERTICAL
                (holder.name.layoutParams as LinearLayout.LayoutParams).run {
                    width = LinearLayout.LayoutParams.MATCH_PARENT
                    weight = 0f
                }
                (holder.valueLayout.layoutParams as LinearLayout.LayoutParams).apply {
                    width = LinearLayout.LayoutParams.MATCH_PARENT
                    weight = 0f
                }

                // Compared ignoring case; for this name the header is dropped and only the long
                // value shows.
                if ("описание".equals(parameter.name, true)) {
                    holder.name.visibility = View.GONE
                }
            } else {
                (holder.itemView as LinearLayout).orientation = LinearLayout.HORIZONTAL
                (holder.name.layoutParams as LinearLayout.LayoutParams).run {
                    width = 0
                    weight = 1f
                }
                (holder.valueLayout.layoutParams as LinearLayout.LayoutParams).apply {
                    width = 0
                    weight = 1f
                }
            }
            // With links, the spannable builder is shown as is. LinkMovementMethod is needed for
            // the ClickableSpans to receive taps.
            if (holder.hasNavigation(parameter)) {
                holder.value.text = builder
                holder.value.movementMethod = LinkMovementMethod.getInstance()
                holder.value.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.clear_blue,
                    ),
                )
            } else {
                // toString drops all spans, so this path treats the value as markup. It applies
                // the same newline and escaping rules as the name, so "<5 & up" becomes "&lt;5
                // &amp; up".
                val text = builder.toString().replace("\n", "<br/>")
                holder.value.text = Html.fromHtml(
                    text.replace(Regex("<(?=[0-9])"), "&lt;")
                        .replace(Regex("&(?![^\\s]*;)"), "&amp;"),
                )
                // Cleared so a recycled holder that showed links does not keep link handling.
                holder.value.movementMethod = null
                holder.value.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.charcoal_grey,
                    ),
                )
            }
        } else {
            holder.value.text = null
            (holder.itemView as LinearLayout).orientation = LinearLayout.HORIZONTAL
            (holder.name.layoutParams as LinearLayout.LayoutParams).apply { width = 0; weight = 1f }
            (holder.valueLayout.layoutParams as LinearLayout.LayoutParams).apply { width = 0; weight = 1f }
            // INVISIBLE rather than GONE keeps the value's half of the row, so the name stays in
            // its column.
            holder.value.visibility = View.INVISIBLE
        }
        // The non-empty check is what makes the non-null assertion on description hold inside the
        // click lambda.
        if (!TextUtils.isEmpty(parameter.description)) {
            holder.parameterDescriptionView.visibility = View.VISIBLE
            holder.parameterDescriptionView.setOnClickListener {
                Events.EventsBusHolder.bus.post(
                    ParameterDescriptionClickedEvent(
                        parameter.name ?: "",
                        parameter.description!!,
                    ),
                )
            }
        } else {
            holder.parameterDescriptionView.visibility = View.INVISIBLE
        }
        if (!TextUtils.isEmpty(parameter.description)) {
            holder.parameterDescriptionView.visibility = View.VISIBLE
            holder.parameterDescriptionView.setOnClickListener {
                listener.onDescriptionClicked(parameter)
            }
        } else {
            holder.parameterDescriptionView.visibility = View.INVISIBLE
        }
    }

    /**
     * Receives taps from bind. The url may be null when a navigation element has neither a product
     * URL nor a link URL.
     */
    interface Listener {
        fun onInternalLinkClicked(name: String?, url: Uri?)
        fun onExternalLinkClicked(url: Uri?)
        fun onDescriptionClicked(parameter: ProductParameter)
    }
}
