/*
 * Shows a parameter title in one TextView, followed by its current value when one is set. With a
 * value, the text reads "title: value" and only the value part is colored black. Without a value,
 * only the title is shown.
 */
package by.dorrinix.catalog.screen.configurations_switch.controller.model

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import by.dorrinix.catalog.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.payment.feature.base.context

@EpoxyModelClass(layout = R.layout.view_switch_map_parameter_title)
abstract class ParameterTitleModel : EpoxyModelWithHolder<ParameterTitleModel.ParameterTitleHolder>() {
    @EpoxyAttribute
    @JvmField
    var title: String? = null

    @EpoxyAttribute
    @JvmField
    var value: String? = null

    override fun bind(holder: ParameterTitleHolder) {
        // Title must be set before bind, because a null title throws here.
        val title = title!!
        val value = value

        holder.textView.text =
            if (value != null) {
                SpannableStringBuilder().apply {
                    append("$title: ")
                    val color = ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(holder.context, R.color.black))
                    // valueIndex marks where the value starts, so the color span covers only the
                    // value. For example, title "Color" appends "Color: " of length 7, so the span
                    // runs from index 7 to the end.
                    val valueIndex = length
                    append(value)
                    setSpan(color, valueIndex, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }.let { SpannedString(it) }
            } else {
                SpannedString(title)
            }

    }

    class ParameterTitleHolder : ViewHolderModel<TextView>() {
        val textView: TextView
            get() = view
    }
}
