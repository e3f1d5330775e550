/*
 * Binds four views of the activity's layout onto its fields in the constructor and clears all four
 * in unbind. Each id is required, so construction fails if any is missing from the source view.
 * Unbind may be called only once; a second call throws.
 */
package by.dorrinix.catalog.screen.filter_second_offers_my;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView;

public class GarroNiaMyActivity_ViewBinding implements Unbinder {

    public GarroNiaMyActivity target;

    public GarroNiaMyActivity_ViewBinding(GarroNiaMyActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recyclerView'"), R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Stored as a plain View with no cast, so any widget type with this id fits.
        target.buttonAcceptView = Utils.findRequiredView(source, R.id.button_accept, "field 'buttonAcceptView'");
        target.recyclerContainer = Utils.castView(Utils.findRequiredView(source, R.id.recyclerContainer, "field 'recyclerContainer'"), R.id.recyclerContainer, "field 'recyclerContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        GarroNiaMyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is nulled first so that the repeat check above works on later calls.
        this.target = null;

        target.recyclerView = null;
        target.toolbar = null;
        target.buttonAcceptView = null;
        target.recyclerContainer = null;
    }
}
