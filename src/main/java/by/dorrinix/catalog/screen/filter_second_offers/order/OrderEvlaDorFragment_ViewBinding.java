/*
 * Attaches the fragment's recycler list from the layout when constructed and clears it in unbind;
 * a missing recycler id makes construction fail.
 */
package by.dorrinix.catalog.screen.filter_second_offers.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView;

public class OrderEvlaDorFragment_ViewBinding implements Unbinder {

    public OrderEvlaDorFragment target;

    public OrderEvlaDorFragment_ViewBinding(OrderEvlaDorFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.b(Utils.findRequiredView(source, R.id.recycler, "field 'recyclerView'"), R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OrderEvlaDorFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the field is cleared, so a repeated unbind throws instead of running
        // twice.
        this.target = null;

        target.recyclerView = null;
    }
}
