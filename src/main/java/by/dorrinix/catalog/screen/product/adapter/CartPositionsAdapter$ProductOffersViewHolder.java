/*
 * Adds nothing to the shared base holder; it only forwards the item view to it.
 */
package by.dorrinix.catalog.screen.product.adapter;

import android.view.View;

  public final class CartPositionsAdapter$ProductOffersViewHolder extends CartPositionsAdapter$BaseViewHolder {
      protected CartPositionsAdapter$ProductOffersViewHolder(View v) {
          super(v);
      }
  }
