/*
 * Binds one Product into the view_product_configuration row. The row shows name, description,
 * offer count, price range, a block for the product's second offers, a header image, a radio
 * button and sale styling. Every visibility and colour is set in both branches of its condition,
 * so a recycled view never keeps the previous row's state. A tap anywhere on the row sends the
 * product to ConfigurationClickListener. The selected flag drives both the radio check and the
 * foreground overlay.
 */
package by.dorrinix.catalog.screen.configurations_switch.controller.model

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.isVisible
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.ui.view.SaleDiscountView
import by.dorrinix.ui.base.ViewHolderModel
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.payment.feature.base.context
import by.dorrinix.core.utils.Plurals
import imaging.getRequestManagerForView
import by.dorrinix.authentication.core.account.OnlinerAccount.Type.formatHtmlText
import ui.util.gone
import ui.util.show

@EpoxyModelClass
abstract class ConfigurationItemModel : EpoxyModelWithHolder<ConfigurationItemModel.ConfigurationHolder>() {

    override fun getDefaultLayout(): Int {
        return R.layout.view_product_configuration
    }

    /**
     * lateinit, so Epoxy must set it before bind; otherwise reading it throws.
     */
    @EpoxyAttribute
    lateinit var product: Product

    @EpoxyAttribute
    @JvmField
    var selected: Boolean = false

    @EpoxyAttribute
    lateinit var listener: ConfigurationClickListener

    override fun bind(holder: ConfigurationHolder) {
        holder.description.text = formatHtmlText(product.briefDescription.orEmpty())

        // Whether the offers label is shown depends on prices.offers.count, with null prices or
        // offers counted as 0. The label's plural text, however, uses product.offersCount.
        val offersCount = product.prices?.offers?.count ?: 0
        if (offersCount <= 0) {
            holder.offers.gone()
        } else {
            holder.offers.show()
            holder.offers.text = Plurals.formatPlural(
                holder.context,
                product.offersCount,
                R.string.text_offers_count_one,
                R.string.text_offers_count_two,
                R.string.text_offers_count_five
            )
        }

        // Min and max amounts are passed as nullable values, so a product with no prices still
        // reaches formatPrices.
        holder.prices.text = Plurals.formatPrices(
            context = holder.context,
            itemCount = product.offersCount,
            priceMin = product.prices?.priceMin?.amount,
            priceMax = product.prices?.priceMax?.amount,
            hasSale = product.sale?.isOnSale,
            isNew = product.isNew,
            isDeprecated = product.isDeprecated
        )

        // A null second block counts as zero offers, which hides both the second price and its
        // offers label.
        val selviVexCount = product.second?.offersCount ?: 0
        if (selviVexCount <= 0) {
            holder.pricesSecond.gone()
            holder.selviVex.gone()
        } else {
            holder.selviVex.show()
            holder.selviVex.text = Plurals.formatSelviVex(
                holder.context,
                product.second?.offersCount ?: 0
            )
            holder.pricesSecond.text = Plurals.formatPriceRange(
                holder.context,
                product.second?.minPrice?.amount?.value?.toString(),
                product.second?.maxPrice?.amount?.value?.toString(),
                false,
                14,
                true
            )
            holder.pricesSecond.show()
        }

        holder.image.show()
        // Falls back to ic_placeholder_image when the load fails; the image view is made visible
        // first, on every bind.
        holder.image.getRequestManagerForView()
            .load(product.images?.header).error(R.drawable.ic_placeholder_image)
            .into(holder.image)

        holder.title.text = formatHtmlText(product.extendedName.orEmpty())

        holder.radio.isChecked = selected
        // Необходимо, иначе непонятно как тыкать на весь айтем
        holder.radio.isClickable = false

        // The overlay marks the selected row; it is hidden on every unselected bind.
        holder.foregroundArea.isVisible = selected
        // The listener is lateinit as well, and is read only when the row is tapped.
        holder.itemView.setOnClickListener { listener.onConfigurationClick(product) }

        // Sale styling needs both an active sale and a non-null prices object; a null discount is
        // shown as 0 percent.
        if (product.sale?.isOnSale == true && product.prices != null) {
            holder.prices.setTextColor(ContextCompat.getColor(holder.context, R.color.re_500))
            holder.saleDiscountView.show()
            holder.saleDiscountView.setDiscountPercent(product.sale?.discount ?: 0)
        } else {
            holder.saleDiscountView.gone()
            // Resets the colour that the sale branch may have set on a recycled view.
            holder.prices.setTextColor(ContextCompat.getColor(holder.context, R.color.black_primary))
        }
    }

    /**
     * Each property looks its view up by id through viewById from ViewHolderModel.
     */
    class ConfigurationHolder : ViewHolderModel() {
        val description by viewById<TextView>(R.id.text_description)
        val prices by viewById<TextView>(R.id.text_prices)
        val pricesSecond by viewById<TextView>(R.id.text_prices_second)
        val selviVex by viewById<TextView>(R.id.text_second_offers)
        val offers by viewById<TextView>(R.id.text_offers)
        val image by viewById<ImageView>(R.id.image)
        val title by viewById<TextView>(R.id.text_name)
        val radio by viewById<RadioButton>(R.id.radio)
        val saleDiscountView by viewById<SaleDiscountView>(R.id.sale_discount)
        val foregroundArea by viewById<View>(R.id.foreground)
    }

    /**
     * Receives the bound product when the whole row is tapped; the radio itself takes no clicks.
     */
    interface ConfigurationClickListener {
        fun onConfigurationClick(product: Product)
    }
}
