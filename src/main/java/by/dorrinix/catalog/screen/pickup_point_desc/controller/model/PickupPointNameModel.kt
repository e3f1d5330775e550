/*
 * Fills four TextViews describing a pickup point: the name, price and delivery time, town and
 * address, and storage term. The isHighlighted flag picks the name's text and color. When set, the
 * name goes through DeliveryFormatter.formatTakeAwayLine in the green color. Otherwise it is shown
 * as is in the secondary black. The storage line is built as a span so only its label is colored.
 */
package by.dorrinix.catalog.screen.pickup_point_desc.controller.model

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.format.DeliveryFormatter
import by.dorrinix.catalog.core.mapping.entity.pickup_points.PickupPointEntity
import by.dorrinix.core.utils.Plurals
import by.dorrinix.payment.feature.base.getBaseHolderContext
import by.dorrinix.ui.base.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class PickupPointNameModel : EpoxyModelWithHolder<PickupPointNameModel.PickupPointNameHolder>() {

    /**
     * Excluded from the hash, so only a change in isHighlighted makes Epoxy see this model as
     * changed.
     */
    @EpoxyAttribute(DoNotHash) lateinit var point: PickupPointEntity
    @EpoxyAttribute var isHighlighted: Boolean = false

    override fun bind(holder: PickupPointNameHolder) {
        val pickupPoint = point
        val isHighlighted = isHighlighted

        if (isHighlighted) {
            holder.pickupPointCompany.text = DeliveryFormatter.formatTakeAwayLine(holder.getBaseHolderContext(), pickupPoint.name)
            holder.pickupPointCompany.setTextColor(ContextCompat.getColor(holder.getBaseHolderContext(), R.color.pickup_point_green))
        } else {
            holder.pickupPointCompany.text = pickupPoint.name
            holder.pickupPointCompany.setTextColor(ContextCompat.getColor(holder.getBaseHolderContext(), R.color.black_secondary))
        }

        holder.pickupPointPrice.text = DeliveryFormatter.formatPriceAndTime(holder.getBaseHolderContext(), pickupPoint.deliveryPrice, pickupPoint.deliveryDays)
        holder.pickupPointAddress.text = holder.getBaseHolderContext().getString(R.string.delivery_full_formatted, pickupPoint.town, pickupPoint.address)

        // A null storeTerm is passed as 0, so the plural form is chosen for zero days.
        val termValue = Plurals.formatPlural(holder.getBaseHolderContext(), pickupPoint.storeTerm ?: 0,
            R.string.days_one, R.string.days_two, R.string.days_five)

        val spannable = SpannableStringBuilder()

        // Only the label is colored, the day count follows in the default color
        val spanColor = ForegroundColorSpan(ContextCompat.getColor(holder.getBaseHolderContext(), R.color.payment_color))
        // The label starts at 0 on this empty builder. With a ten-character label, the span would
        // cover 0 to 10.
        val labelStart = spannable.length
        spannable.append(holder.getBaseHolderContext().getString(R.string.pickup_point_store_term))
        // SPAN_INCLUSIVE_EXCLUSIVE does not grow over text appended at its end, so the space and
        // day count that follow keep the default color.
        spannable.setSpan(spanColor, labelStart, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        spannable.append(" ")
        spannable.append(termValue)

        // SpannedString copies the builder into an immutable value before it is handed to the
        // view.
        holder.pickupPointStoreTerms.text = SpannedString(spannable)
    }

    /**
     * ButterKnife binds each field by view id, so the layout must contain all four ids.
     */
    class PickupPointNameHolder : BaseEpoxyHolder() {
        @BindView(R.id.pickup_point_company) lateinit var pickupPointCompany: TextView
        @BindView(R.id.pickup_point_price) lateinit var pickupPointPrice: TextView
        @BindView(R.id.pickup_point_address) lateinit var pickupPointAddress: TextView
        @BindView(R.id.pickup_point_store_terms) lateinit var pickupPointStoreTerms: TextView
    }
}
