/*
 * Adds no fields or behaviour; it only forwards the item view to the shared base holder.
 */
package by.dorrinix.catalog.screen.product.adapter;

import android.view.View;

  public final class CartPositionsAdapter$ProductViewHolder extends CartPositionsAdapter$BaseViewHolder {
      protected CartPositionsAdapter$ProductViewHolder(View v) {
          super(v);
      }
  }
