/*
 * Custom view that shows a label, a horizontal list of delivery and payment options, and an
 * optional promotion line with two icons. The constructor inflates the layout and looks up each
 * required child, throwing if one is absent; otherwise setUpBinding stores the children and wires
 * the list to a CheckoutSelectorController with its spacing decoration. bind sets the title and
 * passes the option listener to the controller. setSelectorTypes hands the options on and scrolls
 * to the first selected one. Only the XML-inflation constructor is declared.
 */
package by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CheckoutTypeSelectorBinding
import by.dorrinix.catalog.R
import androidx.core.content.ContextCompat
import lists.replaceAll
import androidx.viewbinding.ViewBindings
import app.payment2.DeliveryAndPaymentTypeEntity
import app.payment2.PaymentOptionListener
import ui.util.gone
import ui.util.show

class CheckoutTypeSelectorView : ConstraintLayout {

    private val selectorTypes = ArrayList<DeliveryAndPaymentTypeEntity>()
    /**
     * Owns the list models; setUpBinding puts its adapter on typeListView.
     */
    private val controller = CheckoutSelectorController()
    var title: Int? = null

    lateinit var typeListView: RecyclerView
        private set

    lateinit var deliveryLabelView: TextView
        private set

    lateinit var promotionDeliveryMessage: TextView
        private set

    lateinit var masterCardIcon: ImageView
        private set

    lateinit var courierIcon: ImageView
        private set

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Inflated without attaching, so the root is then added explicitly as this view's single
        // child.
        val itemView = LayoutInflater.from(context).inflate(R.layout.view_delivery_and_payment_type, this, false)
        addView(itemView)
        // Every child view is required; the first missing one is reported by its resource name.
        var missingId = R.id.courier_icon
        // missingId always holds the ID checked last, so if delivery_label is absent the exception
        // names delivery_label.
        val foundCourierIcon: ImageView? = ViewBindings.findChildViewById(itemView, R.id.courier_icon)
        if (foundCourierIcon != null) {
            missingId = R.id.delivery_label
            val foundDeliveryLabel: TextView? = ViewBindings.findChildViewById(itemView, R.id.delivery_label)
            if (foundDeliveryLabel != null) {
                missingId = R.id.master_card_icon
                val foundMasterCardIcon: ImageView? = ViewBindings.findChildViewById(itemView, R.id.master_card_icon)
                if (foundMasterCardIcon != null) {
                    missingId = R.id.promotion_delivery_message
                    val foundPromotionMessage: TextView? =
                        ViewBindings.findChildViewById(itemView, R.id.promotion_delivery_message)
                    if (foundPromotionMessage != null) {
                        missingId = R.id.type_list
                        val foundTypeList: RecyclerView? = ViewBindings.findChildViewById(itemView, R.id.type_list)
                        if (foundTypeList != null) {
                            setUpBinding(
                                CheckoutTypeSelectorBinding(
                                    itemView as ConstraintLayout,
                                    foundCourierIcon,
                                    foundDeliveryLabel,
                                    foundMasterCardIcon,
                                    foundPromotionMessage,
                                    foundTypeList
                                )
                            )
                            // Returning here is the only path that skips the throw below, so every
                            // lateinit property is set once construction succeeds.
                            return
                        }
                    }
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun setUpBinding(binding: CheckoutTypeSelectorBinding) {
        deliveryLabelView = binding.deliveryLabel
        typeListView = binding.typeList
        promotionDeliveryMessage = binding.promotionDeliveryMessage
        courierIcon = binding.courierIcon
        masterCardIcon = binding.masterCardIcon

        // Horizontal and not reversed, so the first option sits at the leading edge.
        typeListView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        typeListView.adapter = controller.adapter
        typeListView.addItemDecoration(CheckoutSelectorController.SelectorItemDecoration(context))
    }

    fun setPromotionVisible(isVisible: Boolean) {
        if (isVisible) {
            promotionDeliveryMessage.show()
            val builder = SpannableStringBuilder()
            builder.append(context.getString(R.string.checkout_flow_payment_delivery_promotion_first))
            builder.append(" ")

            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.pickup_point_green))
            // Example: if the first string has 10 characters, the span runs from index 11, just
            // after the space, to the end.
            val start = builder.length
            val promotionText = context.getString(R.string.checkout_flow_payment_delivery_promotion_second)
            builder.append(promotionText)
            // Text later inserted at the span's start would join the coloured part; text appended
            // at its end would not.
            builder.setSpan(colorSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // An immutable copy of the builder's text and spans is handed to the view.
            promotionDeliveryMessage.text = SpannedString(builder)
            courierIcon.show()
            masterCardIcon.show()
        } else {
            promotionDeliveryMessage.gone()
            courierIcon.gone()
            masterCardIcon.gone()
        }
    }

    fun bind(title: Int?, listener: PaymentOptionListener) {
        this.title = title
        controller.initListener(listener)
        // A null title leaves the label text as it was, though the stored title is still
        // overwritten with null.
        title?.let {
            deliveryLabelView.setText(it)
        }
    }

    /**
     * Устанавливает список типов оплаты и доставки.
     *
     * @param selectorTypeList список типов доставок
     */
    fun setSelectorTypes(selectorTypeList: List<DeliveryAndPaymentTypeEntity>) {
        // The view keeps its own copy only to find the selected option below.
        replaceAll(selectorTypeList, selectorTypes)
        controller.updateList(selectorTypeList)

        // Only the first selected entry counts; with none selected (-1) the scroll position is
        // left alone.
        val index = selectorTypes.indexOfFirst { it.isSelected }
        if (index != -1) {
            typeListView.layoutManager?.scrollToPosition(index)
        }
    }
}
