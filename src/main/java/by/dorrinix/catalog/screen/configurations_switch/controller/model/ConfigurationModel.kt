/*
 * Fills one selectable row in a list of product configurations from a Product, a selected flag and
 * a click Listener, all supplied as Epoxy attributes. bind hides the parts of the row that this
 * list never uses and writes the description, title and image. It then shows or hides the
 * new-offer and second-hand-offer blocks by their offer counts, and shows a status line only when
 * both are empty. Tapping the row posts a ChangeProductKeyEvent on RxBus and then calls the
 * Listener. The sale styling runs last and recolours the price text set earlier.
 */
package by.dorrinix.catalog.screen.configurations_switch.controller.model

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.event.catalog.ChangeProductKeyEvent
import by.dorrinix.catalog.core.format.PriceFormatter
import by.dorrinix.catalog.core.format.ProductFormatter
import by.dorrinix.catalog.core.format.TextFormatter
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder
import by.dorrinix.catalog.ui.view.SaleDiscountView
import by.dorrinix.core.bus.RxBus
import by.dorrinix.core.utils.Plurals

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class ConfigurationModel : EpoxyModelWithHolder<ConfigurationModel.ConfigurationViewHolder>() {

    /**
     * product and listener are lateinit, so both must be set before bind runs, or reading them
     * throws.
     */
    @EpoxyAttribute lateinit var product: Product
    @EpoxyAttribute var selected: Boolean = false
    @EpoxyAttribute lateinit var listener: Listener

    /**
     * The binding class fills these properties from the row view by resource id, so each id must
     * exist in the row layout.
     */
    class ConfigurationViewHolder : BaseEpoxyHolder() {

        @BindView(R.id.iv_comparison) lateinit var comparison: View
        @BindView(R.id.iv_favorites) lateinit var favorites: View
        @BindView(R.id.text_description) lateinit var description: TextView
        @BindView(R.id.text_prices) lateinit var prices: TextView
        @BindView(R.id.text_prices_second) lateinit var pricesSecond: TextView
        @BindView(R.id.text_second_offers) lateinit var selviVex: TextView
        @BindView(R.id.text_product_status) lateinit var productStatus: TextView
        @BindView(R.id.text_offers) lateinit var offers: TextView
        @BindView(R.id.button_menu) lateinit var menu: View
        @BindView(R.id.image) lateinit var image: ImageView
        @BindView(R.id.rating_reviews) lateinit var ratingReviews: View
        @BindView(R.id.text_reviews) lateinit var textReviews: View
        @BindView(R.id.text_name) lateinit var title: TextView
        @BindView(R.id.radio) lateinit var radio: RadioButton
        @BindView(R.id.sale_discount) lateinit var saleDiscountView: SaleDiscountView
        @BindView(R.id.tellenix_sticker) lateinit var tellenixSticker: View

    }

    override fun bind(holder: ConfigurationViewHolder) {
        // The click lambda below captures these local copies instead of reading the model's
        // properties when it runs.
        val product = product
        val selected = selected
        val listener = listener

        // These rows never show the menu, comparison, favourites, reviews or tellenix sticker.
        OnlinerAccount.Type.makeGone(holder.tellenixSticker)
        OnlinerAccount.Type.makeGone(holder.menu)
        OnlinerAccount.Type.makeGone(holder.comparison)
        OnlinerAccount.Type.makeGone(holder.favorites)
        OnlinerAccount.Type.makeGone(holder.ratingReviews)
        OnlinerAccount.Type.makeGone(holder.textReviews)

        // The top margin is reset only when the layout params are MarginLayoutParams, and
        // requestLayout applies the change; other kinds of params are left untouched.
        with(holder.description) {
            // Drop the top margin where the layout params support margins
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                requestLayout()
            }
            // A null brief description becomes an empty string, so a recycled row does not keep
            // the previous product's text.
            text = TextFormatter.formatHtml(product.briefDescription
                    .orEmpty())
        }

        holder.run {
            // A missing prices or offers block counts as zero offers, which hides both the price
            // and the offer count.
            val firstOffersCount = product.prices?.offers?.count ?: 0

            if (firstOffersCount <= 0) {
                OnlinerAccount.Type.makeGone(prices)
                OnlinerAccount.Type.makeGone(offers)
            } else {
                OnlinerAccount.Type.makeVisible(offers)
                // Visibility depends on prices.offers.count, but the text is built from
                // product.offersCount through the one/two/five plural strings.
                offers.text = Plurals.formatPlural(
                        context,
                        count = product.offersCount,
                        one = R.string.text_offers_count_one,
                        two = R.string.text_offers_count_two,
                        five = R.string.text_offers_count_five
                )

                OnlinerAccount.Type.makeVisible(prices)
                prices.text = PriceFormatter.formatOpenPriceString(
                        context,
                        product.prices?.minimumPrice
                )
            }


            // Second-hand offers follow the same rule: a missing second block gives 0 and hides
            // both of its views.
            val selviVexCount = product.second?.offersCount ?: 0

            if (selviVexCount <= 0) {
                OnlinerAccount.Type.makeGone(pricesSecond)
                OnlinerAccount.Type.makeGone(selviVex)
            } else {
                OnlinerAccount.Type.makeVisible(selviVex)
                selviVex.text = (product.second?.offersCount ?: 0).let {
                    if (it == 0) {
                        context.getString(R.string.title_second_offers_no_offers)
                    } else {
                        Plurals.formatPlural(
                                context,
                                count = it,
                                one = R.string.text_second_offers_count_one,
                                two = R.string.text_second_offers_count_two,
                                five = R.string.text_second_offers_count_five
                        )
                    }
                }

                OnlinerAccount.Type.makeVisible(pricesSecond)
                // The second-hand minimum price uses the trimmed formatter, unlike the open price
                // string used for new offers.
                pricesSecond.text = PriceFormatter.formatOpenPriceTrimmed(
                        context,
                        product.second?.minPrice
                )
            }


            // The status is shown only when there are neither new nor second-hand offers
            if (selviVexCount <= 0
                    && firstOffersCount <= 0
            ) {
                // A missing block counts as zero here too, as in the checks above.
                productStatus.text = ProductFormatter.getOffersStatusText(
                        context,
                        product
                )
                // Example: with prices.offers.count at 0 and second.offersCount at 3, one block
                // has offers, so the status stays hidden; with both at 0 it is shown.
                OnlinerAccount.Type.makeVisible(productStatus)
            } else {
                OnlinerAccount.Type.makeGone(productStatus)
            }
        }

        // Made visible on every bind; the request loads product.images?.header and passes
        // ic_placeholder_image.
        with(holder.image) {
            OnlinerAccount.Type.makeVisible(this)
            OnlinerAccount.Type.getGlideRequestsFromView(this)
                    .loadUri(product.images?.header)
                    .j(R.drawable.ic_placeholder_image)
                    .Y()
                    .into(this)
                    .d()
        }

        holder.title.text = TextFormatter.formatHtml(product.extendedName.orEmpty())

        // Turning off isClickable stops the radio toggling by itself, so its checked state follows
        // only the selected attribute.
        with(holder.radio) {
            OnlinerAccount.Type.makeVisible(this)
            isChecked = selected
            isClickable = false
            setBackgroundResource(android.R.color.transparent)
        }

        // The event goes out before the listener call; each bind replaces the click handler left
        // on the recycled row.
        holder.itemView.setOnClickListener {
            RxBus.send(ChangeProductKeyEvent(product.key))
            listener.onConfigurationClick(product)
        }
        holder.itemView.setBackgroundResource(android.R.color.transparent)

        // This runs after the offer blocks, so it recolours prices even when that view is hidden.
        // A sale without a prices block gets the charcoal colour and no discount badge.
        if (product.sale?.isOnSale == true && product.prices != null) {
            holder.prices.setTextColor(ContextCompat.getColor(holder.context, R.color.re_500))
            OnlinerAccount.Type.makeVisible(holder.saleDiscountView)
            // A missing discount value shows as 0.
            holder.saleDiscountView.setDiscount(product.sale?.discount ?: 0)
        } else {
            OnlinerAccount.Type.makeGone(holder.saleDiscountView)
            holder.prices.setTextColor(ContextCompat.getColor(holder.context, R.color.charcoal_grey))
        }
    }

    /**
     * Receives the tapped row's product after the ChangeProductKeyEvent has been sent.
     */
    interface Listener {

        fun onConfigurationClick(product: Product)

    }

}
