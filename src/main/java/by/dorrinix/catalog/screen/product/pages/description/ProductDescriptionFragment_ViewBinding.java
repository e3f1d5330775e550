/*
 * Looks up the ScrollRecyclerView with id recycler in the given root view and stores it in the
 * fragment's productRecycler field; unbind clears that field again.
 */
package by.dorrinix.catalog.screen.product.pages.description;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.recyclerview.ScrollRecyclerView;

public class ProductDescriptionFragment_ViewBinding implements Unbinder {
    public ProductDescriptionFragment target;

    public ProductDescriptionFragment_ViewBinding(ProductDescriptionFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the layout has no recycler id, and castView throws if that
        // view is not a ScrollRecyclerView, so a wrong layout fails here.
        target.productRecycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'productRecycler'"), R.id.recycler, "field 'productRecycler'", ScrollRecyclerView.class);
    }

    @Override
    public void unbind() {
        ProductDescriptionFragment target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.productRecycler = null;
    }
}
