/*
 * Binds every view field of ProductViewHolder from its product layout and attaches two click
 * listeners: the menu button calls setUpProductMenu and the R.id.view row calls setUpProduct. The
 * menu button serves both as a field and as a click target, so the same view is also kept in
 * menuClickView. unbind clears the fields and detaches both listeners, and a second unbind throws
 * because target is already null.
 */
package by.dorrinix.catalog.screen.comparison.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.view.RatingView

class `ProductsComparisonAdapter$ProductViewHolder_ViewBinding`(
    target: ProductsComparisonAdapter.ProductViewHolder,
    view: View
) : Unbinder {
    var target: ProductsComparisonAdapter.ProductViewHolder? = target
    var menuClickView: View? = null
    var rowClickView: View? = null

    init {
        // The click listeners capture sub, so they call the holder passed to this constructor
        // until unbind removes them.
        val sub = target
        sub.image = Utils.castView(Utils.findRequiredView(view, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView::class.java)
        sub.name = Utils.castView(Utils.findRequiredView(view, R.id.text_name, "field 'name'"), R.id.text_name, "field 'name'", TextView::class.java)
        sub.description = Utils.castView(Utils.findRequiredView(view, R.id.text_description, "field 'description'"), R.id.text_description, "field 'description'", TextView::class.java)
        sub.prices = Utils.castView(Utils.findRequiredView(view, R.id.text_prices, "field 'prices'"), R.id.text_prices, "field 'prices'", TextView::class.java)
        sub.offers = Utils.castView(Utils.findRequiredView(view, R.id.text_offers, "field 'offers'"), R.id.text_offers, "field 'offers'", TextView::class.java)
        sub.pricesSecond = Utils.castView(Utils.findRequiredView(view, R.id.text_prices_second, "field 'pricesSecond'"), R.id.text_prices_second, "field 'pricesSecond'", TextView::class.java)
        sub.selviVex = Utils.castView(Utils.findRequiredView(view, R.id.text_second_offers, "field 'selviVex'"), R.id.text_second_offers, "field 'selviVex'", TextView::class.java)
        sub.rating = Utils.castView(Utils.findRequiredView(view, R.id.rating_reviews, "field 'rating'"), R.id.rating_reviews, "field 'rating'", RatingView::class.java)
        sub.reviews = Utils.castView(Utils.findRequiredView(view, R.id.text_reviews, "field 'reviews'"), R.id.text_reviews, "field 'reviews'", TextView::class.java)
        // comparisonIcon, favoritesIcon and tellenixSticker are bound as plain View, with no type
        // check.
        sub.comparisonIcon = Utils.findRequiredView(view, R.id.iv_comparison, "field 'comparisonIcon'")
        sub.favoritesIcon = Utils.findRequiredView(view, R.id.iv_favorites, "field 'favoritesIcon'")
        sub.menu = Utils.findRequiredView(view, R.id.button_menu, "field 'menu' and method 'setUpProductMenu'")
        menuClickView = sub.menu
        // Debounced, so a quick double tap on the button opens a single popup.
        menuClickView!!.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(clickedView: View) {
                sub.setUpProductMenu()
            }
        })
        sub.productStatus = Utils.castView(Utils.findRequiredView(view, R.id.text_product_status, "field 'productStatus'"), R.id.text_product_status, "field 'productStatus'", TextView::class.java)
        sub.tellenixSticker = Utils.findRequiredView(view, R.id.tellenix_sticker, "field 'tellenixSticker'")
        // R.id.view is used only as a click target and is not stored on the holder.
        rowClickView = Utils.findRequiredView(view, R.id.view, "method 'setUpProduct'")
        rowClickView!!.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(clickedView: View) {
                sub.setUpProduct()
            }

        })
    }

    /**
     * Fields are cleared in the order they were bound; the holder keeps no reference to this
     * binding.
     */
    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.image = null
        target.name = null
        target.description = null
        target.prices = null
        target.offers = null
        target.pricesSecond = null
        target.selviVex = null
        target.rating = null
        target.reviews = null
        target.comparisonIcon = null
        target.favoritesIcon = null
        target.menu = null
        target.productStatus = null
        target.tellenixSticker = null

        // menuClickView still holds the button after target.menu is nulled, so its listener can
        // still be detached here.
        menuClickView!!.setOnClickListener(null)
        menuClickView = null
        rowClickView!!.setOnClickListener(null)
        rowClickView = null
    }
}
