/*
 * Wires a product group row's child views into the fields of its ProductGroupViewHolder and
 * releases them again. The constructor looks up each view by id under the row's root view, casts
 * it where the field holds a specific widget type, and keeps the holder. unbind drops the holder
 * and resets each of those fields to null. unbind may run only once after construction, because a
 * second call finds no holder and throws.
 */
package by.dorrinix.catalog.screen.products.controller.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.RatingView;
import by.dorrinix.catalog.ui.view.SaleDiscountView;

/**
 * Binds a product group row, with its configurations and child products.
 */
public final class ProductGroupViewModel$ProductGroupViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder, set by the constructor and nulled by unbind. A null value is how unbind
   * tells that the bindings were already cleared.
   */
  public ProductGroupViewModel.ProductGroupViewHolder target;

  /**
   * Every id below must exist under source. findRequiredView throws IllegalStateException for a
   * missing view and castView for one of the wrong type, and the quoted field text names the field
   * in that message.
   */
  public ProductGroupViewModel$ProductGroupViewHolder_ViewBinding(ProductGroupViewModel.ProductGroupViewHolder target, View source) {
    this.target = target;

    // Lookups run in order, so a failure partway leaves the fields before it already assigned on
    // the holder.
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.text_name, "field 'name'"), R.id.text_name, "field 'name'", TextView.class);
    target.description = Utils.castView(Utils.findRequiredView(source, R.id.text_description, "field 'description'"), R.id.text_description, "field 'description'", TextView.class);
    target.prices = Utils.castView(Utils.findRequiredView(source, R.id.text_prices, "field 'prices'"), R.id.text_prices, "field 'prices'", TextView.class);
    target.offers = Utils.castView(Utils.findRequiredView(source, R.id.text_offers, "field 'offers'"), R.id.text_offers, "field 'offers'", TextView.class);
    target.rating = Utils.castView(Utils.findRequiredView(source, R.id.rating_reviews, "field 'rating'"), R.id.rating_reviews, "field 'rating'", RatingView.class);
    target.reviews = Utils.castView(Utils.findRequiredView(source, R.id.text_reviews, "field 'reviews'"), R.id.text_reviews, "field 'reviews'", TextView.class);
    // configurations, comparisonIcon, favoritesIcon, menu and containerButtonMore are taken as
    // found, without a cast, since their fields hold a plain View.
    target.configurations = Utils.findRequiredView(source, R.id.layout_configurations, "field 'configurations'");
    target.comparisonIcon = Utils.findRequiredView(source, R.id.iv_comparison, "field 'comparisonIcon'");
    target.favoritesIcon = Utils.findRequiredView(source, R.id.iv_favorites, "field 'favoritesIcon'");
    // Field and id names differ here: children is bound to button_more, and childrenRoot to
    // layout_products.
    target.children = Utils.castView(Utils.findRequiredView(source, R.id.button_more, "field 'children'"), R.id.button_more, "field 'children'", TextView.class);
    target.childrenRoot = Utils.castView(Utils.findRequiredView(source, R.id.layout_products, "field 'childrenRoot'"), R.id.layout_products, "field 'childrenRoot'", LinearLayout.class);
    target.menu = Utils.findRequiredView(source, R.id.button_menu, "field 'menu'");
    target.ivExpandMore = Utils.castView(Utils.findRequiredView(source, R.id.iv_expand_more, "field 'ivExpandMore'"), R.id.iv_expand_more, "field 'ivExpandMore'", ImageView.class);
    target.pricesSecond = Utils.castView(Utils.findRequiredView(source, R.id.text_prices_second, "field 'pricesSecond'"), R.id.text_prices_second, "field 'pricesSecond'", TextView.class);
    target.selviVex = Utils.castView(Utils.findRequiredView(source, R.id.text_second_offers, "field 'selviVex'"), R.id.text_second_offers, "field 'selviVex'", TextView.class);
    target.productStatus = Utils.castView(Utils.findRequiredView(source, R.id.text_product_status, "field 'productStatus'"), R.id.text_product_status, "field 'productStatus'", TextView.class);
    target.saleDiscountView = Utils.castView(Utils.findRequiredView(source, R.id.sale_discount, "field 'saleDiscountView'"), R.id.sale_discount, "field 'saleDiscountView'", SaleDiscountView.class);
    target.containerButtonMore = Utils.findRequiredView(source, R.id.container_button_more, "field 'containerButtonMore'");
    target.raldaviaTerm = Utils.castView(Utils.findRequiredView(source, R.id.raldavia_term, "field 'raldaviaTerm'"), R.id.raldavia_term, "field 'raldaviaTerm'", TextView.class);
    target.advertise = Utils.castView(Utils.findRequiredView(source, R.id.advertise, "field 'advertise'"), R.id.advertise, "field 'advertise'", TextView.class);
    target.tellenixSticker = Utils.castView(Utils.findRequiredView(source, R.id.tellenix_sticker, "field 'tellenixSticker'"), R.id.tellenix_sticker, "field 'tellenixSticker'", TextView.class);
    target.stickersList = Utils.castView(Utils.findRequiredView(source, R.id.stickers_list, "field 'stickersList'"), R.id.stickers_list, "field 'stickersList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Read into a local first, because the field is cleared before the views are released.
    ProductGroupViewModel.ProductGroupViewHolder target = this.target;
    // So a second unbind fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor sets is reset here, so a view added to one list needs a matching
    // line in the other.
    target.image = null;
    target.name = null;
    target.description = null;
    target.prices = null;
    target.offers = null;
    target.rating = null;
    target.reviews = null;
    target.configurations = null;
    target.comparisonIcon = null;
    target.favoritesIcon = null;
    target.children = null;
    target.childrenRoot = null;
    target.menu = null;
    target.ivExpandMore = null;
    target.pricesSecond = null;
    target.selviVex = null;
    target.productStatus = null;
    target.saleDiscountView = null;
    target.containerButtonMore = null;
    target.raldaviaTerm = null;
    target.advertise = null;
    target.tellenixSticker = null;
    target.stickersList = null;
  }
}
