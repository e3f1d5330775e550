/*
 * Has no members of its own; it only forwards the item view to the shared base holder.
 */
package by.dorrinix.catalog.screen.product.adapter;

import android.view.View;

  public final class CartPositionsAdapter$ShopProcessingViewHolder extends CartPositionsAdapter$BaseViewHolder {
      protected CartPositionsAdapter$ShopProcessingViewHolder(View v) {
          super(v);
      }
  }
