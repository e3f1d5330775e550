/*
 * Fills the recycler field of a MilaTraFragment with the RecyclerView found by id under a given
 * root view, and nulls it on unbind.
 */
package by.dorrinix.catalog.screen.pickup_points_list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class MilaTraFragment_ViewBinding implements Unbinder {

    public MilaTraFragment target;

    public MilaTraFragment_ViewBinding(
            MilaTraFragment target,
            View source
    ) {
        this.target = target;

        target.recycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler,
                "field 'recycler'"), R.id.recycler, "field 'recycler'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        MilaTraFragment target = this.target;
        // A null target means unbind already ran, so a repeated call fails loudly instead of
        // passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.recycler = null;
    }
}
