/*
 * Connects a shop contacts activity to its inflated layout. The constructor finds four views in
 * source, casts each one to its field's type and stores it on the target, and unbind nulls those
 * same fields when the screen no longer needs them.
 */
package by.dorrinix.catalog.screen.shop_contacts;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

import app.futured.hauler.HaulerView;

public final class ShopContactsActivity_ViewBinding implements Unbinder {
    public ShopContactsActivity target;

    public ShopContactsActivity_ViewBinding(ShopContactsActivity target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or the view found there has another type, and
        // the quoted field name appears in that error.
        target.dragLayout = Utils.castView(Utils.findRequiredView(source, R.id.drag_layout, "field 'dragLayout'"), R.id.drag_layout, "field 'dragLayout'", HaulerView.class);
        target.snackbarContent = Utils.castView(Utils.findRequiredView(source, R.id.snackbarContent, "field 'snackbarContent'"), R.id.snackbarContent, "field 'snackbarContent'", CoordinatorLayout.class);
        target.header = Utils.castView(Utils.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'", TextView.class);
        target.recycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // This.target is cleared before the fields, so a second call to unbind finds null and
        // throws instead of touching the activity again.
        ShopContactsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.dragLayout = null;
        target.snackbarContent = null;
        target.header = null;
        target.recycler = null;
    }
}
