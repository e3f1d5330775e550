/*
 * Connects a ConfigurationModel.ConfigurationViewHolder to the child views of one inflated row,
 * and later releases them. The constructor looks up each view by resource id inside the given root
 * and stores it in the matching holder field, casting it where the field is narrower than View.
 * unbind clears the same fields. The constructor must run before unbind, and unbind may run only
 * once per binding.
 */
package by.dorrinix.catalog.screen.configurations_switch.controller.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.SaleDiscountView;

public final class ConfigurationModel$ConfigurationViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind and is null afterwards, which is how a repeated unbind
     * is detected.
     */
    public ConfigurationModel.ConfigurationViewHolder target;

    public ConfigurationModel$ConfigurationViewHolder_ViewBinding(ConfigurationModel.ConfigurationViewHolder target,
            View view) {
        this.target = target;
        // Each lookup is required: if the row lacks the id, Utils.findRequiredView fails here and
        // uses the quoted field name in its message, so no layout missing one of these ids can be
        // bound.
        target.comparison = Utils.findRequiredView(view, R.id.iv_comparison, "field 'comparison'");
        target.favorites = Utils.findRequiredView(view, R.id.iv_favorites, "field 'favorites'");
        // Fields typed narrower than View go through Utils.castView, which checks the found view
        // against the class given last; plain View fields skip the cast.
        target.description = Utils.castView(Utils.findRequiredView(view, R.id.text_description, "field 'description'"), R.id.text_description, "field 'description'", TextView.class);
        target.prices = Utils.castView(Utils.findRequiredView(view, R.id.text_prices, "field 'prices'"), R.id.text_prices, "field 'prices'", TextView.class);
        target.pricesSecond = Utils.castView(Utils.findRequiredView(view, R.id.text_prices_second, "field 'pricesSecond'"), R.id.text_prices_second, "field 'pricesSecond'", TextView.class);
        target.selviVex = Utils.castView(Utils.findRequiredView(view, R.id.text_second_offers, "field 'selviVex'"), R.id.text_second_offers, "field 'selviVex'", TextView.class);
        target.productStatus = Utils.castView(Utils.findRequiredView(view, R.id.text_product_status, "field 'productStatus'"), R.id.text_product_status, "field 'productStatus'", TextView.class);
        target.offers = Utils.castView(Utils.findRequiredView(view, R.id.text_offers, "field 'offers'"), R.id.text_offers, "field 'offers'", TextView.class);
        target.menu = Utils.findRequiredView(view, R.id.button_menu, "field 'menu'");
        target.image = Utils.castView(Utils.findRequiredView(view, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
        target.ratingReviews = Utils.findRequiredView(view, R.id.rating_reviews, "field 'ratingReviews'");
        target.textReviews = Utils.findRequiredView(view, R.id.text_reviews, "field 'textReviews'");
        target.title = Utils.castView(Utils.findRequiredView(view, R.id.text_name, "field 'title'"), R.id.text_name, "field 'title'", TextView.class);
        target.radio = Utils.castView(Utils.findRequiredView(view, R.id.radio, "field 'radio'"), R.id.radio, "field 'radio'", RadioButton.class);
        target.saleDiscountView = Utils.castView(Utils.findRequiredView(view, R.id.sale_discount, "field 'saleDiscountView'"), R.id.sale_discount, "field 'saleDiscountView'", SaleDiscountView.class);
        target.tellenixSticker = Utils.findRequiredView(view, R.id.tellenix_sticker, "field 'tellenixSticker'");
    }

    @Override
    public void unbind() {
        ConfigurationModel.ConfigurationViewHolder target = this.target;
        // A second call finds target already null and throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding lets go of the holder before the field resets below.
        this.target = null;

        // Nulling every field drops the holder's references to the row's views, so reading any of
        // these lateinit properties fails until the holder is bound again.
        target.comparison = null;
        target.favorites = null;
        target.description = null;
        target.prices = null;
        target.pricesSecond = null;
        target.selviVex = null;
        target.productStatus = null;
        target.offers = null;
        target.menu = null;
        target.image = null;
        target.ratingReviews = null;
        target.textReviews = null;
        target.title = null;
        target.radio = null;
        target.saleDiscountView = null;
        target.tellenixSticker = null;
    }

}
