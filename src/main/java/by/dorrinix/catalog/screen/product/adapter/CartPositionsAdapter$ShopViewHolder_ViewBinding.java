/*
 * Fills the view fields of a CartPositionsAdapter$ShopViewHolder from its item view and sends
 * clicks on R.id.view to setUpShop through a debouncing listener. The three typed views go through
 * castView, while newShopContainer and llReviews stay plain Views and need only the lookup. unbind
 * nulls all five fields and detaches the listener; it clears target first, so any further call
 * throws.
 */
package by.dorrinix.catalog.screen.product.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.RatingView;

public final class CartPositionsAdapter$ShopViewHolder_ViewBinding implements Unbinder {
        public CartPositionsAdapter$ShopViewHolder target;

        /**
         * Kept only so unbind can remove the listener, which holds the holder through its captured
         * target.
         */
        public View clickView;

        public CartPositionsAdapter$ShopViewHolder_ViewBinding(final CartPositionsAdapter$ShopViewHolder target, View source) {
            this.target = target;

            View view;
            // Each lookup throws if the id is missing from source, and castView throws on a wrong
            // view type; the quoted field name is used in those messages.
            target.logo = Utils.castView(Utils.findRequiredView(source, R.id.image_logo, "field 'logo'"), R.id.image_logo, "field 'logo'", ImageView.class);
            target.rating = Utils.castView(Utils.findRequiredView(source, R.id.rating, "field 'rating'"), R.id.rating, "field 'rating'", RatingView.class);
            target.reviews = Utils.castView(Utils.findRequiredView(source, R.id.text_reviews, "field 'reviews'"), R.id.text_reviews, "field 'reviews'", TextView.class);
            target.newShopContainer = Utils.findRequiredView(source, R.id.newShopContainer, "field 'newShopContainer'");
            target.llReviews = Utils.findRequiredView(source, R.id.llReviews, "field 'llReviews'");
            view = Utils.findRequiredView(source, R.id.view, "method 'setUpShop'");
            clickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.setUpShop();
                }
            });
        }

        @Override
        public void unbind() {
            CartPositionsAdapter$ShopViewHolder target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.logo = null;
            target.rating = null;
            target.reviews = null;
            target.newShopContainer = null;
            target.llReviews = null;

            clickView.setOnClickListener(null);
            clickView = null;
        }
    }
