/*
 * Epoxy model for one saved delivery address row that shows the courier price together with the
 * delivery time. bind first has the holder set selection, click listeners and width. It then
 * builds the price text, and finally fills address, details and enabled state. Incomplete courier
 * data yields a not-supported message. Otherwise a long text with the pluralised time and a short
 * one are both built, the long one is measured with a StaticLayout, and it is kept only if it fits
 * on one line.
 */
package app.pickup3

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.price.PriceAmount
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel
import util.ViewUtils
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.payment.feature.base.context
import by.dorrinix.authentication.core.account.OnlinerAccount.Type.parseCurrencyAmount
import by.dorrinix.core.utils.Plurals.formatPlural
import price.util.PriceUtils.Companion.formatPriceWithCurrency
import app.checkout.delivery.DeliveryAddressListener
import app.checkout.delivery.DeliveryContactView
import kotlin.math.roundToInt

abstract class SavedAddressModel : EpoxyModelWithHolder<SavedAddressModel.SavedAddressHolder>() {

    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var deliveryDataModel: DeliveryDataModel

    @EpoxyAttribute
    lateinit var addressClickListener: DeliveryAddressListener

    @EpoxyAttribute
    @JvmField
    var singleAddress: Boolean = false

    override fun getDefaultLayout() = R.layout.view_saved_address

    override fun bind(holder: SavedAddressHolder) {
        holder.bindSelection(deliveryDataModel)
        holder.bindClickListeners(deliveryDataModel, addressClickListener)
        holder.adjustWidth(singleAddress)

        val courier = deliveryDataModel.courier
        val price = courier?.price
        val priceAmount = price?.amount

        // Any missing piece (courier, price, empty amount, empty currency or null time) falls back
        // to the not-supported string. In the else branch the time has therefore already been
        // checked for null.
        if (courier == null || price == null || priceAmount.isNullOrEmpty() || price.currency.isNullOrEmpty() || courier.time == null) {
            holder.price.text = holder.context().getString(R.string.delivery_address_not_supported_courier)
        } else {
            val amount = parseCurrencyAmount(
                priceAmount,
                price.currency.orEmpty(),
                true
            )

            // If parseCurrencyAmount returns null, the price falls back to zero units and subunits
            // for formatting. The free branch below needs a non-null amount, so such a price is
            // still shown through formatPriceWithCurrency.
            val deliveryPrice = Price(amount ?: PriceAmount(0L, 0L), price.currency.orEmpty())

            val time = formatPlural(
                holder.context(),
                courier.time ?: 0,
                R.string.product_delivery_time_one,
                R.string.product_delivery_time_two,
                R.string.product_delivery_time_five
            )

            val timeShort = holder.context().getString(R.string.product_delivery_time_short, courier.time)
            val timeWithFreeDelivery: String
            val timeShortWithFreeDelivery:String

            // Only a parsed amount of exactly 0 units and 0 subunits counts as free. The free
            // string's first character is upper-cased, so delivery_free must be non-empty.
            if (amount != null && amount.subunits == 0L && amount.units == 0L) {
                val price = holder.context().getString(R.string.delivery_free)
                val displayedPrice = StringBuilder().apply {
                    append(price)
                    this.setCharAt(0, this.get(0).toUpperCase())
                }.toString()
                timeWithFreeDelivery = holder.formatDeliveryTime(displayedPrice, time)
                timeShortWithFreeDelivery = holder.formatDeliveryTime(displayedPrice, timeShort)
            } else {
                val priceText = formatPriceWithCurrency(holder.context(), deliveryPrice)
                timeWithFreeDelivery = holder.formatDeliveryTime(priceText, time)
                timeShortWithFreeDelivery = holder.formatDeliveryTime(priceText, timeShort)
            }


            // measures whether the full text fits on one line
            val paint = TextPaint().apply {
                // Text size is 24 dp converted to whole pixels with the system density, e.g. 72 px
                // at density 3.0. The typeface is loaded from the asset path named by the
                // font_family_medium string.
                textSize = (Resources.getSystem().displayMetrics.density * 24f).roundToInt().toFloat()
                typeface = Typeface.createFromAsset(
                    holder.context().resources.assets,
                    holder.context().getString(R.string.font_family_medium)
                )
                textAlign = Paint.Align.LEFT
                color = Color.BLACK
                style = Paint.Style.FILL
            }

            // Available width is the screen width minus the side offset three times and minus 28
            // dp. For example, a 1080 px screen with a 48 px offset at density 3.0 gives 1080 -
            // 144 - 84 = 852 px.
            val width =
            ViewUtils.getScreenWidth(holder.context()) - holder.context().resources.getDimensionPixelSize(R.dimen.screen_side_offset) - (Resources.getSystem().displayMetrics.density * 28f).roundToInt() - holder.context().resources.getDimensionPixelSize(R.dimen.screen_side_offset) * 2


            // StaticLayout.Builder is available from API 23. Older versions use the constructor
            // with normal alignment, a spacing multiplier of 1, no extra spacing and no include
            // padding.
            val staticLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StaticLayout.Builder.obtain(timeWithFreeDelivery, 0, timeWithFreeDelivery.length, paint, width).build()
            } else {
                StaticLayout(
                    timeWithFreeDelivery,
                    paint,
                    width,
                    Layout.Alignment.ALIGN_NORMAL,
                    1f,
                    0f,
                    false
                )
            }

            // A line count other than one means the long text wraps at this width, so the short
            // time form is shown instead.
            holder.price.text = if (staticLayout.lineCount != 1) timeShortWithFreeDelivery else timeWithFreeDelivery
        }

        holder.bindAddress(deliveryDataModel)
        holder.bindDetails(deliveryDataModel)
        holder.setEnabledState(deliveryDataModel)
    }

    class SavedAddressHolder : DeliveryContactView() {
        /**
         * The time is trimmed before it is inserted, together with the price, into the
         * delivery_price_saved_address format.
         */
        fun formatDeliveryTime(price: String, time: String) =
            context().getString(R.string.delivery_price_saved_address, price, time.trim())
    }
}
