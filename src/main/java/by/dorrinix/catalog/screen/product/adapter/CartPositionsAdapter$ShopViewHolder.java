/*
 * Shows one shop in the cart list. bind switches between a new-shop block and a rating-and-reviews
 * block, then loads the shop logo, and a tap on R.id.view posts a ShopClickedEvent.
 * CartPositionsAdapter$ShopViewHolder_ViewBinding fills and clears the annotated view fields, so
 * they must be set before bind runs.
 */
package by.dorrinix.catalog.screen.product.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import by.dorrinix.authentication.core.account.OnlinerAccount;
import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.shop.Shop;
import by.dorrinix.catalog.core.event.Events;
import by.dorrinix.catalog.core.event.ShopClickedEvent;
import by.dorrinix.catalog.ui.graphics.TextDrawable;
import by.dorrinix.catalog.ui.view.RatingView;

  public final class CartPositionsAdapter$ShopViewHolder extends CartPositionsAdapter$BaseViewHolder {
      @BindView(R.id.image_logo)
      public ImageView logo;

      @BindView(R.id.rating)
      public RatingView rating;

      @BindView(R.id.text_reviews)
      public TextView reviews;

      @BindView(R.id.newShopContainer)
      public View newShopContainer;

      @BindView(R.id.llReviews)
      public View llReviews;


      public CartPositionsAdapter$ShopViewHolder(View v) {
          super(v);
          ButterKnife.a(this, v);
      }

      @OnClick(R.id.view)
      public void setUpShop() {
          // Builds the event from the value of f() and hands it to c on the bus held in
          // Events.EventsBusHolder.
          Events.EventsBusHolder.bus.c(new ShopClickedEvent(f()));
      }

      public void bind(Shop shop) {
          Context context = itemView.getContext();
          // Both branches set both visibilities because holders are reused; setting only one would
          // leave the previous shop's block showing.
          if (shop.isNew()) {
              newShopContainer.setVisibility(View.VISIBLE);
              llReviews.setVisibility(View.GONE);
          } else {
              newShopContainer.setVisibility(View.GONE);
              llReviews.setVisibility(View.VISIBLE);
              // For a shop that is not new, getReviews() and its count must be non-null, since the
              // count is unboxed with intValue().
              rating.setRating(shop.getReviews().getRating());
              reviews.setText(OnlinerAccount.Type.getReviewsLabel(context, shop.getReviews().getCount().intValue()));
          }

          // Runs for new and old shops alike, passing the logo URL, a TextDrawable made from the
          // shop name, and the logo view along the request chain.
          OnlinerAccount.Type.getGlideRequestsFromContext(context).r(shop.getLogoUrl())
                  .Y()
          .s(new TextDrawable(context, shop.getName()))
              .K(logo);
      }
  }
