/*
 * Fills a shop header with the shop's logo and either a new-shop badge or its rating and review
 * count. bind can be called again for another shop, because each branch sets both containers'
 * visibility. Building the holder puts ShopClickListener on R.id.view, and a caller may replace
 * that listener afterwards.
 */
package product.ui

import android.view.View
import android.widget.ImageView
import kotlin.math.roundToInt
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import by.dorrinix.catalog.ui.view.RatingView
import htmltext.HtmlTextDrawable
import price.util.PriceUtils
import by.dorrinix.core.utils.Plurals
import ui.util.gone
import ui.util.show

class ShopViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val logoView = view.findViewById<ImageView>(R.id.image_logo)
    val ratingView = view.findViewById<RatingView>(R.id.rating)
    val reviewsCountView = view.findViewById<TextView>(R.id.text_reviews)
    val newShopContainer = view.findViewById<View>(R.id.newShopContainer)
    val reviewsContainer = view.findViewById<View>(R.id.llReviews)

    init {
        view.findViewById<View>(R.id.view)
                .setOnClickListener(ShopClickListener(this))
    }

    fun bind(shop: Shop) {
        val context = itemView.context
        // New shops hide the reviews block and skip the rating and count work.
        if (shop.isNew()) {
            newShopContainer.show()
            reviewsContainer.gone()
        } else {
            newShopContainer.gone()
            reviewsContainer.show()
            val rating = shop.reviews
            // Rating is scaled to the view's tenths, keeping its fractional part.
            val ratingValue = ((rating?.rat ?: 0F) * 10).roundToInt()
            // For example 4.7 becomes 47; a missing rating gives 0.
            ratingView.setRating(ratingValue)

            val ratingCount = rating?.count ?: 0
            // A zero count uses its own empty label. Other counts are passed to
            // Plurals.formatPlural with separate string resources for the one, two, five and zero
            // forms.
            val label = if (ratingCount == 0) {
                context.getString(R.string.label_reviews_empty)
            } else {
                Plurals.formatPlural(context, ratingCount, R.string.label_reviews_one,
                        R.string.label_reviews_two, R.string.label_reviews_five,
                        R.string.label_reviews_zero, null)
            }
            reviewsCountView.text = label
        }

        val name = shop.name
        // A drawable built from the shop name is the placeholder shown while Glide loads the logo,
        // and hardware bitmaps are disabled for this load.
        val htmlTextDrawable = HtmlTextDrawable(context, name ?: "")
        PriceUtils.getGlideImageLoader(context).load(shop.logoUrl).disallowHardwareConfig()
                .placeholder(htmlTextDrawable)
                .into(logoView)
    }

}
