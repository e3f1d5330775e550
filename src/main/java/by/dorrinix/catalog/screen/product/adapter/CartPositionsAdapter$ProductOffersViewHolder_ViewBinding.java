/*
 * Looks up R.id.button_action in source and checks that it is a TextView, so a missing or mistyped
 * view fails with an error naming buttonText before the throw is reached. unbind throws every
 * time, because no target is ever stored.
 */
package by.dorrinix.catalog.screen.product.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class CartPositionsAdapter$ProductOffersViewHolder_ViewBinding implements Unbinder {
    public CartPositionsAdapter$ProductOffersViewHolder_ViewBinding(CartPositionsAdapter$ProductOffersViewHolder target, View source) {
        TextView buttonText = Utils.castView(Utils.findRequiredView(source, R.id.button_action, "field 'buttonText' and method 'setUpProductOffers'"), R.id.button_action, "field 'buttonText'", TextView.class);
        // The holder has no field to receive the view, so binding always fails.
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
