/*
 * Renders one entry of an order's status timeline: an icon, a status text, a date, a vertical
 * divider to the next entry and an optional comment block. The constructor inflates the layout and
 * resolves every child before any bind call can run. bindStatus fills in a past entry from a
 * CartOrderActionLogNew, while setIsFuture greys out an upcoming one. The divider is hidden on the
 * last entry, so the timeline ends there.
 */
package app.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.ViewOrderStatusBinding
import lookup.ViewFinder
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.OrderActionLogStatus
import by.dorrinix.catalog.core.backend.entity.cart.status_log.CartOrderActionLogNew
import by.dorrinix.catalog.core.format.DateFormatter
import by.dorrinix.catalog.core.format.StatusLogFormatter
import ui.util.gone
import ui.util.show

class OrderStatusView : FrameLayout {

    private lateinit var statusIcon: ImageView
    private lateinit var statusText: TextView
    private lateinit var statusDate: TextView
    private lateinit var divider: View
    private lateinit var startGroup: ImageView
    private lateinit var commentLayout: FrameLayout
    private lateinit var comment: TextView

    /**
     * bindStatus reads this and hands it to StatusLogFormatter, so it has to be set before binding
     * to have any effect.
     */
    @JvmField var listener: StatusLogFormatter.StatusLogListener? = null

    constructor(context: Context) : super(context) {
        // The layout is inflated with attachToRoot false and then added explicitly, so rootView is
        // the layout's own root; it is later cast to ConstraintLayout.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_order_status, this, false)
        addView(rootView)
        // missingId always holds the ID currently being looked up. Lookups run in a fixed order
        // and stop at the first null, so the exception below names exactly that view.
        var missingId = R.id.comment
        val commentView = ViewFinder.findChildViewById(rootView, R.id.comment) as TextView?
        if (commentView != null) {
            missingId = R.id.comment_layout
            val commentLayoutView = ViewFinder.findChildViewById(rootView, R.id.comment_layout) as FrameLayout?
            if (commentLayoutView != null) {
                missingId = R.id.divider
                val dividerView: View? = ViewFinder.findChildViewById(rootView, R.id.divider)
                if (dividerView != null) {
                    missingId = R.id.start_group
                    val startGroupView = ViewFinder.findChildViewById(rootView, R.id.start_group) as ImageView?
                    if (startGroupView != null) {
                        missingId = R.id.status_date
                        val statusDateView = ViewFinder.findChildViewById(rootView, R.id.status_date) as TextView?
                        if (statusDateView != null) {
                            missingId = R.id.status_icon
                            val statusIconView = ViewFinder.findChildViewById(rootView, R.id.status_icon) as ImageView?
                            if (statusIconView != null) {
                                missingId = R.id.status_text
                                val statusTextView = ViewFinder.findChildViewById(rootView, R.id.status_text) as TextView?
                                if (statusTextView != null) {
                                    setUpBinding(
                                        ViewOrderStatusBinding(
                                            rootView as ConstraintLayout, commentView, commentLayoutView,
                                            dividerView, startGroupView, statusDateView, statusIconView,
                                            statusTextView
                                        )
                                    )
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when a lookup returned null; the resource name makes the
        // missing ID readable in the crash.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun setUpBinding(binding: ViewOrderStatusBinding) {
        statusIcon = binding.statusIcon
        statusText = binding.statusText
        statusDate = binding.statusDate
        divider = binding.divider
        startGroup = binding.startGroup
        commentLayout = binding.commentLayout
        comment = binding.comment
    }

    fun setListener(listener: StatusLogFormatter.StatusLogListener?) {
        this.listener = listener
    }

    fun setTitle(@StringRes titleResId: Int) {
        statusText.show()
        statusText.setText(titleResId)
    }

    /**
     * Shows the divider again with the grey background, undoing a hidden or black divider left by
     * bindStatus or setIsFuture.
     */
    fun resetDivider() {
        divider.show()
        divider.setBackgroundResource(R.drawable.bg_divider_vertical_grey)
    }

    fun bindStatus(
        coaln: CartOrderActionLogNew?,
        orderNumber: String?,
        this_is_last: Boolean,
        sendEmailAction: () -> Unit,
    ) {
        // The text color is reset first because setIsFuture may have left it in the disabled
        // color.
        statusText.setTextColor(ContextCompat.getColor(context, R.color.black_primary))
        StatusLogFormatter.bindStatusText(
            context, statusText, coaln, listener, orderNumber, sendEmailAction
        )
        val occurred = coaln?.occurred
        if (occurred != null) {
            statusDate.show()
            statusDate.text = DateFormatter.formatDate(occurred) +
                " в " + DateFormatter.formatTime(occurred)
        } else {
            statusDate.gone()
        }
        if (this_is_last) {
            divider.gone()
        } else {
            divider.show()
            divider.setBackgroundResource(R.drawable.bg_divider_vertical_black)
        }
        // The comment block appears when there is a non-empty comment or any reply. A reply takes
        // priority, and its title is followed by its comment on a new line when that comment
        // exists.
        if (!coaln?.comment.isNullOrEmpty() || coaln?.reply != null) {
            startGroup.show()
            commentLayout.show()
            val text = StringBuilder()
            // The !! cannot fail here: a null coaln makes both parts of the condition false, so
            // this branch runs only when coaln is non-null.
            if (coaln!!.reply != null) {
                // "&nbsp;" becomes U+00A0, so those spaces stay non-breaking.
                text.append(coaln.reply?.title?.replace("&nbsp;", "\u00A0"))
                if (coaln.reply?.comment != null) {
                    text.append("\n").append(coaln.reply?.comment?.replace("&nbsp;", "\u00A0"))
                }
            } else {
                // This plain comment is non-empty by the branch condition, and it is appended
                // without the "&nbsp;" replacement that reply text gets.
                text.append(coaln.comment)
            }
            comment.text = text.toString()
        } else {
            startGroup.gone()
            commentLayout.gone()
        }
        // The icon depends on both the log type and whether this is the last entry; a null coaln
        // passes a null type.
        statusIcon.setImageResource(OrderActionLogStatus.getIcon(coaln?.type, this_is_last))
    }

    /**
     * Styles an entry that has not happened yet: disabled text color, an outlined circle icon, no
     * comment, and a grey divider unless it is the last entry.
     */
    fun setIsFuture(is_last: Boolean) {
        statusText.setTextColor(ContextCompat.getColor(context, R.color.black_disabled))
        if (is_last) {
            divider.gone()
        } else {
            divider.show()
            divider.setBackgroundResource(R.drawable.bg_divider_vertical_grey)
        }
        statusIcon.setImageResource(R.drawable.ic_circle_outer)
        startGroup.gone()
        commentLayout.gone()
        // bindStatus does not restore this padding.
        statusDate.setPadding(0, 0, 0, 0)
    }
}
