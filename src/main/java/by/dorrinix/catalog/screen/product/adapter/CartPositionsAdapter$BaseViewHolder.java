/*
 * Shared base holder for the cart position holders; it passes the item view straight to
 * RecyclerView.ViewHolder.
 */
package by.dorrinix.catalog.screen.product.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CartPositionsAdapter$BaseViewHolder extends RecyclerView.ViewHolder {
      public CartPositionsAdapter$BaseViewHolder(View v) {
          super(v);
      }
  }
