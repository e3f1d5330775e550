/*
 * Renders an order section header with an optional count, an edit button, a status icon and a
 * multi-line message. bind takes the header from text, or from fallbackTextRes when text is null
 * or empty. It shows the edit button only when clickable is set and a listener is present, and it
 * joins the non-empty lines into one message. Taps on the edit button report the section through
 * SubtitleListener.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.widget.ImageView
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ui.util.gone
import ui.util.show

@EpoxyModelClass
abstract class OrderSubtitleModel : EpoxyModelWithHolder<OrderSubtitleModel.OrderSubtitleHolder>() {

    @JvmField
    @EpoxyAttribute var text: CharSequence? = null
    /**
     * String resource shown whenever text is null or empty.
     */
    @JvmField
    @EpoxyAttribute var fallbackTextRes: Int = 0
    /**
     * Drawn only when iconVisible is true.
     */
    @JvmField
    @EpoxyAttribute var iconRes: Int = R.drawable.ic_alert
    @JvmField
    @EpoxyAttribute var count: Int = 0
    @JvmField
    @EpoxyAttribute var iconVisible: Boolean = false
    @JvmField
    @EpoxyAttribute var clickable: Boolean = false
    /**
     * Joined into errorView; a null list, or one with only empty strings, hides the view.
     */
    @JvmField
    @EpoxyAttribute var lines: List<String>? = null
    /**
     * Reported on edit taps; a null section makes the tap do nothing.
     */
    @JvmField
    @EpoxyAttribute var section: SubtitleSection? = null
    @JvmField
    @EpoxyAttribute var listener: SubtitleListener? = null

    interface SubtitleListener {
        fun onSectionSelected(section: SubtitleSection)
    }

    enum class SubtitleSection {
        PRODUCTS, PAYMENT, DELIVERY
    }

    public override fun getDefaultLayout() = R.layout.order_subtitle_view

    final override fun bind(holder: OrderSubtitleHolder): Unit = with(holder) {
        val subtitle = text
        if (subtitle != null && subtitle.isNotEmpty()) {
            header.text = subtitle
        } else {
            header.setText(fallbackTextRes)
        }
        // Zero and negative counts hide the description.
        if (count > 0) {
            descriptionView.setText(count)
            descriptionView.show()
        } else {
            descriptionView.gone()
        }
        when {
            // Both conditions must hold, so with clickable true but no listener the edit button is
            // hidden.
            clickable and (listener != null) -> {
                errorIcon.gone()
                editButton.show()
                editButton.setOnClickListener {
                    // Section and listener are read from the model when the button is tapped, not
                    // when bind runs.
                    section?.let { selectedSection -> listener?.onSectionSelected(selectedSection) }
                }
            }
            else -> {
                editButton.gone()
            }
        }
        // Runs after the when above, so iconVisible alone decides whether the icon shows, even
        // when the clickable branch has just hidden it.
        errorIcon.run {
            if (iconVisible) {
                show()
                setImageResource(iconRes)
            } else {
                gone()
            }
        }
        // Non-empty lines, separated by line breaks
        val builder = StringBuilder()
        lines?.indices?.forEach { index ->
            lines?.get(index)?.let { line ->
                if (line.isNotEmpty()) {
                    // A break precedes each non-empty line except the first one written, so
                    // ["a", "", "b"] gives "a\nb".
                    if (builder.isNotEmpty()) {
                        builder.append('\n')
                    }
                    builder.append(line)
                }
            }
        }
        // An empty builder means no line was non-empty, as with null lines or ["", ""], so the
        // message is hidden.
        if (builder.isNotEmpty()) {
            errorView.run {
                text = builder.toString()
                show()
            }
        } else {
            errorView.gone()
        }
    }

    class OrderSubtitleHolder : ViewHolderModel() {

        internal val header by viewById<TextView>(R.id.header)
        internal val editButton by viewById<TextView>(R.id.edit_button)
        internal val errorIcon by viewById<ImageView>(R.id.error_icon)
        internal val errorView by viewById<TextView>(R.id.error_text_message)
        internal val descriptionView by viewById<TextView>(R.id.description)
    }

}
