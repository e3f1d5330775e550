/*
 * Binds one product parameter into a list row: the name as HTML, an optional positive or negative
 * flag icon, a value built from the text and navigation contents, and a description button. bind
 * fills the name and icon first. It then joins the contents line by line and wraps each underlined
 * navigation name in a ProductParameterLinkSpan, which indexes into a links list built in the same
 * pass. Finally it picks a side-by-side or stacked layout. Both attributes must be set before
 * binding, and every click goes to the listener.
 */
package app.product.parameter

import android.net.Uri
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.View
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

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

import kotlin.text.Regex

import androidx.core.content.ContextCompat.getDrawable

import androidx.core.content.ContextCompat

@EpoxyModelClass(layout = R.layout.view_product_parameter)
abstract class ProductParameterModel : EpoxyModelWithHolder<ProductParameterModel.ProductParameterHolder>() {

    /**
     * lateinit, so bind throws UninitializedPropertyAccessException if Epoxy never set it.
     */
    @EpoxyAttribute
    lateinit var productParameter: ProductParameter
    @EpoxyAttribute
    lateinit var listener: ProductParameterListener

    override fun bind(holder: ProductParameterHolder) {
        val parameter = productParameter
        val listener = listener
        val context = holder.itemView.context

        // escapes "<" before digits and bare "&" so that the text survives HTML parsing
        holder.name.text = Html.fromHtml((parameter.name ?: "").replace("\n", "<br/>").replace(Regex("<(?=[0-9])"), "&lt;")
                .replace("&(?![^\\s]*;)".toRegex(), "&amp;"))
        // Reset on every bind because a recycled row may have hidden the name for the "описание"
        // case below.
        holder.name.visibility = View.VISIBLE

        // Only the first FLAG content drives the icon.
        val iconContent = parameter.contents.firstOrNull { it.type == ProductParameterContentType.FLAG }
        if (iconContent != null) {
            holder.icon.visibility = View.VISIBLE
            holder.icon.setImageDrawable(
                    (iconContent as ProductParameterFlagContent).let {
                        if (it.flag) {
                            getDrawable(context, R.drawable.ic_parameter_positive)
                        } else {
                            getDrawable(context, R.drawable.ic_parameter_negative)
                        }
                    }
            )
            (holder.itemView as LinearLayout).orientation = LinearLayout.HORIZONTAL
            val nameParams = holder.name.layoutParams as LinearLayout.LayoutParams
            nameParams.width = 0
            nameParams.weight = 1f
            val valueParams = holder.valueLayout.layoutParams as LinearLayout.LayoutParams
            valueParams.width = 0
            valueParams.weight = 1f
        } else {
            holder.icon.visibility = View.GONE
        }

        if (parameter.contents.any { it.type == ProductParameterContentType.TEXT || it.type == ProductParameterContentType.NAVIGATION }) {
            holder.value.visibility = View.VISIBLE
            val value = SpannableStringBuilder()
            // Entry i must match the i-th UnderlineSpan. So exactly one entry is added per
            // navigation content, in content order.
            val links = arrayListOf<Pair<NavigationTarget, Pair<String, Uri?>>>()
            for (content in parameter.contents) {
                // The newline check runs before the type test, so any content after the first
                // non-empty one adds a separator, whatever its type.
                if (value.isNotEmpty()) {
                    value.append("\n")
                }
                if (content.type == ProductParameterContentType.TEXT) {
                    value.append(SpannableString((content as ProductParameterTextContent).text))
                }
                if (content.type == ProductParameterContentType.NAVIGATION) {
                    val str = (content as ProductParameterNavigationContent).navigationElement.name
                    val spannableString = SpannableString(str)
                    // The underline marks this range for the span pass after the loop.
                    spannableString.setSpan(UnderlineSpan(), 0, str.length, 0)
                    value.append(spannableString)
                    // Prefers the product URL as an INTERNAL target. When it is null, the target
                    // becomes EXTERNAL with the link URL, which can itself be null.
                    var target = NavigationTarget.INTERNAL
                    val linkName = content.navigationElement.name
                    val linkUrl = content.navigationElement.productUrls?.productUrl ?: run {
                        target = NavigationTarget.EXTERNAL
                        content.navigationElement.linkUrls?.link
                    }
                    links.add(Pair(target, Pair(linkName, linkUrl)))
                }
            }
            // Each underline gets a ProductParameterLinkSpan with the same range and flags,
            // indexed by its position in the returned array.
            val spannableStrings: Array<UnderlineSpan> = value.getSpans(0, value.length, UnderlineSpan::class.java)
            for (i in spannableStrings.indices) {
                val spanStart: Int = value.getSpanStart(spannableStrings[i])
                val spanEnd: Int = value.getSpanEnd(spannableStrings[i])
                val spanFlags: Int = value.getSpanFlags(spannableStrings[i])
                value.setSpan(ProductParameterLinkSpan(links, i, listener), spanStart, spanEnd, spanFlags)
            }

            // Values of 100 characters or fewer, and any value with links, sit beside the name at
            // equal widths. For example, a 150-character text-only value switches to the stacked
            // layout.
            if (value.length <= ProductParameterHolder.MAX_LENGTH_ONE_LINE || ProductParameterHolder.hasNavigationContent(parameter)) {
                (holder.itemView as LinearLayout).orientation = LinearLayout.HORIZONTAL
                val nameParams = holder.name.layoutParams as LinearLayout.LayoutParams
                nameParams.width = 0
                nameParams.weight = 1f
                val valueParams = holder.valueLayout.layoutParams as LinearLayout.LayoutParams
                valueParams.width = 0
                valueParams.weight = 1f
            } else {
                (holder.itemView as LinearLayout).orientation = LinearLayout.VERTICAL
                val nameParams = holder.name.layoutParams as LinearLayout.LayoutParams
                nameParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                nameParams.weight = 0f
                val valueParams = holder.valueLayout.layoutParams as LinearLayout.LayoutParams
                valueParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                valueParams.weight = 0f
                // In the stacked layout, a parameter named "описание" (any case) hides its name.
                if ("описание".equals(parameter.name, ignoreCase = true)) {
                    holder.name.visibility = View.GONE
                }
            }

            // Link values keep their spans and need LinkMovementMethod for ClickableSpan taps to
            // fire. Plain values are flattened to a String, which drops the spans, and are then
            // reparsed as HTML.
            if (ProductParameterHolder.hasNavigationContent(parameter)) {
                holder.value.text = value
                holder.value.movementMethod = LinkMovementMethod.getInstance()
                holder.value.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.clear_blue)
                )
            } else {
                // Same escaping as the name. For example, "a<5 & b" becomes "a&lt;5 &amp; b", so
                // it displays as typed.
                holder.value.text = Html.fromHtml(value.toString().replace("\n", "<br/>").replace(Regex("<(?=[0-9])"), "&lt;")
                        .replace("&(?![^\\s]*;)".toRegex(), "&amp;"))
                // Cleared so a recycled row that showed links no longer routes touches to link
                // handling.
                holder.value.movementMethod = null
                holder.value.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.charcoal_grey)
                )
            }
        }
        else {
            // With no text or navigation content, the value is blanked but kept INVISIBLE, so it
            // still takes its half of the row.
            holder.value.text = null
            (holder.itemView as LinearLayout).orientation = LinearLayout.HORIZONTAL
            (holder.name.layoutParams as LinearLayout.LayoutParams).apply { width = 0; weight = 1f }
            (holder.valueLayout.layoutParams as LinearLayout.LayoutParams).apply { width = 0; weight = 1f }
            holder.value.visibility = View.INVISIBLE
        }

        // The info button shows only for a non-empty description and passes the whole parameter to
        // the listener. INVISIBLE keeps its space in the layout.
        if (!TextUtils.isEmpty(parameter.description)) {
            holder.parameterDescriptionView.visibility = View.VISIBLE
            holder.parameterDescriptionView.setOnClickListener {
                listener.onDescriptionClicked(parameter)
            }
        }
        else {
            holder.parameterDescriptionView.visibility = View.INVISIBLE
        }
        if (!TextUtils.isEmpty(parameter.description)) {
            holder.parameterDescriptionView.visibility = View.VISIBLE
            holder.parameterDescriptionView.setOnClickListener {
                listener.onDescriptionClicked(parameter)
            }
        }
        else {
            holder.parameterDescriptionView.visibility = View.INVISIBLE
        }
    }

    /**
     * Each view is resolved through a viewById property delegate.
     */
    class ProductParameterHolder : ViewHolderModel() {

        val name: TextView by viewById(R.id.text_name)

        val value: TextView by viewById(R.id.text_value)

        val valueLayout: View by viewById(R.id.layout_value)

        val icon: ImageView by viewById(R.id.image_icon)

        val parameterDescriptionView: ImageView by viewById(R.id.parameterDescriptionView)

        companion object {
            // Character count of the value, newline separators included, at or below which a
            // text-only value stays beside the name.
            const val MAX_LENGTH_ONE_LINE = 100

            // True if any content is NAVIGATION. It decides both the side-by-side layout and the
            // span-preserving rendering.
            internal fun hasNavigationContent(parameter: ProductParameter): Boolean {
                return parameter.contents.any { it.type == ProductParameterContentType.NAVIGATION }
            }
        }
    }
}
