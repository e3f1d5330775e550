/*
 * Finds R.id.view in source and checks that it is a FrameLayout; a missing or wrong view fails
 * there with an error naming root. unbind always throws, because nothing is kept to clear.
 */
package by.dorrinix.catalog.screen.product.adapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class CartPositionsAdapter$ProductViewHolder_ViewBinding implements Unbinder {
    public CartPositionsAdapter$ProductViewHolder_ViewBinding(CartPositionsAdapter$ProductViewHolder target, View source) {
        FrameLayout root = Utils.castView(Utils.findRequiredView(source, R.id.view, "field 'root'"), R.id.view, "field 'root'", FrameLayout.class);
        // The holder has no field to receive the view, so binding always fails.
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
