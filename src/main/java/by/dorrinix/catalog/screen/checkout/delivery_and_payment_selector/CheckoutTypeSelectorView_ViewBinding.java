/*
 * Connects a CheckoutTypeSelectorView to five child views of a given source view, and later
 * disconnects them. The constructor finds each id in source and casts the view to the type of the
 * matching field. It fails with an exception if an id is absent or the view has another type.
 * unbind nulls the same five fields and may be called only once per binding.
 */
package by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class CheckoutTypeSelectorView_ViewBinding implements Unbinder {
    public CheckoutTypeSelectorView target;

    public CheckoutTypeSelectorView_ViewBinding(CheckoutTypeSelectorView target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message when the lookup or the cast
        // fails.
        target.deliveryLabelView = Utils.castView(Utils.findRequiredView(source, R.id.delivery_label, "field 'deliveryLabelView'"), R.id.delivery_label, "field 'deliveryLabelView'", TextView.class);
        target.typeListView = Utils.castView(Utils.findRequiredView(source, R.id.type_list, "field 'typeListView'"), R.id.type_list, "field 'typeListView'", RecyclerView.class);
        target.promotionDeliveryMessage = Utils.castView(Utils.findRequiredView(source, R.id.promotion_delivery_message, "field 'promotionDeliveryMessage'"), R.id.promotion_delivery_message, "field 'promotionDeliveryMessage'", TextView.class);
        // These two icons are cast to ImageView, as their fields are declared.
        target.courierIcon = Utils.castView(Utils.findRequiredView(source, R.id.courier_icon, "field 'courierIcon'"), R.id.courier_icon, "field 'courierIcon'", ImageView.class);
        target.masterCardIcon = Utils.castView(Utils.findRequiredView(source, R.id.master_card_icon, "field 'masterCardIcon'"), R.id.master_card_icon, "field 'masterCardIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        CheckoutTypeSelectorView target = this.target;
        // A second unbind call lands here, because the first one set this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the view with no references to the old child views after
        // unbinding.
        target.deliveryLabelView = null;
        target.typeListView = null;
        target.promotionDeliveryMessage = null;
        target.courierIcon = null;
        target.masterCardIcon = null;
    }
}
