/*
 * Finds R.id.text_commentary in source and checks that it is a TextView; a missing or wrong view
 * fails there with an error naming commentary. unbind throws on every call, because no target is
 * ever kept.
 */
package by.dorrinix.catalog.screen.product.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class CartPositionsAdapter$ShopProcessingViewHolder_ViewBinding implements Unbinder {
    public CartPositionsAdapter$ShopProcessingViewHolder_ViewBinding(CartPositionsAdapter$ShopProcessingViewHolder target, View source) {
        TextView commentary = Utils.castView(Utils.findRequiredView(source, R.id.text_commentary, "field 'commentary'"), R.id.text_commentary, "field 'commentary'", TextView.class);
        // The holder has no field to receive the view, so binding always fails.
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
