/*
 * Looks up every view of a product row by resource id inside the given source view and stores each
 * one in a field of the holder, all at once in the constructor. unbind reverses this by setting
 * the same fields back to null. The binding keeps the holder only until unbind runs, so unbind
 * works once per binding, and the holder's fields are only usable between construction and that
 * call.
 */
package by.dorrinix.catalog.screen.products.controller.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.RatingView;
import by.dorrinix.catalog.ui.view.SaleDiscountView;

/**
 * Binds a common product row.
 */
public final class ProductCommonViewModel$ProductCommonViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; null once unbind has run, which is how unbind tells
   * that the bindings are already gone.
   */
  public ProductCommonViewModel.ProductCommonViewHolder target;

  public ProductCommonViewModel$ProductCommonViewHolder_ViewBinding(ProductCommonViewModel.ProductCommonViewHolder target, View source) {
    this.target = target;

    // Each lookup runs eagerly: findRequiredView throws if the id is absent from source, and
    // castView throws if the view found is not of the given class; the quoted field name goes into
    // the error message.
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.text_name, "field 'name'"), R.id.text_name, "field 'name'", TextView.class);
    target.description = Utils.castView(Utils.findRequiredView(source, R.id.text_description, "field 'description'"), R.id.text_description, "field 'description'", TextView.class);
    target.prices = Utils.castView(Utils.findRequiredView(source, R.id.text_prices, "field 'prices'"), R.id.text_prices, "field 'prices'", TextView.class);
    target.offers = Utils.castView(Utils.findRequiredView(source, R.id.text_offers, "field 'offers'"), R.id.text_offers, "field 'offers'", TextView.class);
    target.rating = Utils.castView(Utils.findRequiredView(source, R.id.rating_reviews, "field 'rating'"), R.id.rating_reviews, "field 'rating'", RatingView.class);
    target.reviews = Utils.castView(Utils.findRequiredView(source, R.id.text_reviews, "field 'reviews'"), R.id.text_reviews, "field 'reviews'", TextView.class);
    // menu, comparisonIcon, favoritesIcon and productProgress are stored as plain View with no
    // cast, so any view type under these ids is accepted.
    target.menu = Utils.findRequiredView(source, R.id.button_menu, "field 'menu'");
    target.comparisonIcon = Utils.findRequiredView(source, R.id.iv_comparison, "field 'comparisonIcon'");
    target.favoritesIcon = Utils.findRequiredView(source, R.id.iv_favorites, "field 'favoritesIcon'");
    target.advertise = Utils.castView(Utils.findRequiredView(source, R.id.advertise, "field 'advertise'"), R.id.advertise, "field 'advertise'", TextView.class);
    target.stickersList = Utils.castView(Utils.findRequiredView(source, R.id.stickers_list, "field 'stickersList'"), R.id.stickers_list, "field 'stickersList'", RecyclerView.class);
    target.productProgress = Utils.findRequiredView(source, R.id.product_progress, "field 'productProgress'");
    target.pricesSecond = Utils.castView(Utils.findRequiredView(source, R.id.text_prices_second, "field 'pricesSecond'"), R.id.text_prices_second, "field 'pricesSecond'", TextView.class);
    // The view with id text_second_offers is stored in the field selviVex.
    target.selviVex = Utils.castView(Utils.findRequiredView(source, R.id.text_second_offers, "field 'selviVex'"), R.id.text_second_offers, "field 'selviVex'", TextView.class);
    target.productStatus = Utils.castView(Utils.findRequiredView(source, R.id.text_product_status, "field 'productStatus'"), R.id.text_product_status, "field 'productStatus'", TextView.class);
    target.saleDiscountView = Utils.castView(Utils.findRequiredView(source, R.id.sale_discount, "field 'saleDiscountView'"), R.id.sale_discount, "field 'saleDiscountView'", SaleDiscountView.class);
    target.raldaviaTerm = Utils.castView(Utils.findRequiredView(source, R.id.raldavia_term, "field 'raldaviaTerm'"), R.id.raldavia_term, "field 'raldaviaTerm'", TextView.class);
    target.tellenixSticker = Utils.castView(Utils.findRequiredView(source, R.id.tellenix_sticker, "field 'tellenixSticker'"), R.id.tellenix_sticker, "field 'tellenixSticker'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the holder reachable for clearing its fields after this.target is nulled.
    ProductCommonViewModel.ProductCommonViewHolder target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the holder's references to the bound views, in the same set of fields the
    // constructor filled.
    target.image = null;
    target.name = null;
    target.description = null;
    target.prices = null;
    target.offers = null;
    target.rating = null;
    target.reviews = null;
    target.menu = null;
    target.comparisonIcon = null;
    target.favoritesIcon = null;
    target.advertise = null;
    target.stickersList = null;
    target.productProgress = null;
    target.pricesSecond = null;
    target.selviVex = null;
    target.productStatus = null;
    target.saleDiscountView = null;
    target.raldaviaTerm = null;
    target.tellenixSticker = null;
  }
}
