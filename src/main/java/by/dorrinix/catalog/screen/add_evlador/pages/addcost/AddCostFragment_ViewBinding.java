/*
 * Binds the add-cost layout into an AddCostFragment and wires focus and click listeners that
 * forward to the fragment's handler methods, following the ButterKnife generated-binder pattern.
 * The constructor finds each view by id in the source view and assigns it to a fragment field. The
 * five views that carry listeners are also kept in this object's own fields so that unbind can
 * detach them. unbind may run only once per binder: it clears the fragment's fields, removes the
 * listeners and drops the fragment reference.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.addcost;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.OnlinerAutoCompleteTextView;
import by.dorrinix.catalog.ui.view.OnlinerSpinner;
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout;

public class AddCostFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the marker that the bindings are already
     * cleared.
     */
    public AddCostFragment target;

    /**
     * Views that received listeners, kept so unbind can remove the listeners. Each is nulled there
     * afterwards.
     */
    public View viewDeliveryCostCityFrom;
    public View viewPrice;
    public View viewSellWithDeliveryContainer;
    public View viewUnusualParcelContainer;
    public View viewDeliveryInfoContainer;

    /**
     * Each lookup throws IllegalStateException, with the quoted field or method description in its
     * message, if the id is absent from source. castView also throws if the view is not of the
     * requested class. A layout missing any of these ids therefore fails at bind time rather than
     * later through a null field.
     */
    public AddCostFragment_ViewBinding(final AddCostFragment target, View source) {
        this.target = target;

        View view;
        target.sellProductWithDeliveryView = Utils.findRequiredViewAsType(source, R.id.sellProductWithDeliveryView, "field 'sellProductWithDeliveryView'", CheckBox.class);
        target.addDeliveryContainer = Utils.findRequiredView(source, R.id.addDeliveryContainer, "field 'addDeliveryContainer'");
        // This view backs both a field and a focus handler. It is looked up once, cast for the
        // field, and kept uncast for unbind.
        view = Utils.findRequiredView(source, R.id.deliveryCostCityFromView, "field 'deliveryCostCityFromView' and method 'onDeliveryCostCityFocusChanged'");
        target.deliveryCostCityFromView = Utils.castView(view, R.id.deliveryCostCityFromView, "field 'deliveryCostCityFromView'", OnlinerAutoCompleteTextView.class);
        viewDeliveryCostCityFrom = view;
        // Only hasFocus is forwarded, because the handler belongs to this single view and needs no
        // view argument.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onDeliveryCostCityFocusChanged(hasFocus);
            }
        });
        target.deliveryCostCityFromContainer = Utils.findRequiredViewAsType(source, R.id.deliveryCostCityFromContainer, "field 'deliveryCostCityFromContainer'", OnlinerInputLayout.class);
        target.deliveryCostWeightParcel = Utils.findRequiredViewAsType(source, R.id.deliveryCostWeightParcel, "field 'deliveryCostWeightParcel'", OnlinerSpinner.class);
        target.unusualParcelView = Utils.findRequiredViewAsType(source, R.id.unusualParcelView, "field 'unusualParcelView'", CheckBox.class);
        target.priceViewContainer = Utils.findRequiredViewAsType(source, R.id.priceContainer, "field 'priceViewContainer'", OnlinerInputLayout.class);
        view = Utils.findRequiredView(source, R.id.priceView, "field 'priceView' and method 'onPriceFocusChanged'");
        target.priceView = Utils.castView(view, R.id.priceView, "field 'priceView'", EditText.class);
        viewPrice = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onPriceFocusChanged(hasFocus);
            }
        });
        target.deliveryCostProgress = Utils.findRequiredViewAsType(source, R.id.deliveryCostProgressView, "field 'deliveryCostProgress'", ProgressBar.class);
        target.deliveryCostRangeView = Utils.findRequiredViewAsType(source, R.id.deliveryCostRangeView, "field 'deliveryCostRangeView'", TextView.class);
        target.deliveryUnavailableView = Utils.findRequiredViewAsType(source, R.id.deliveryUnavailableView, "field 'deliveryUnavailableView'", TextView.class);
        // These three containers are bound only for their click handlers, so no fragment field is
        // assigned for them.
        view = Utils.findRequiredView(source, R.id.sellWithDeliveryContainer, "method 'onSellWithDeliveryContainerClick'");
        viewSellWithDeliveryContainer = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click's reset
        // is posted back to the main thread. A fast double tap therefore calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSellWithDeliveryContainerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.unusualParcelContainer, "method 'onUnusualParcelContainerClick'");
        viewUnusualParcelContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUnusualParcelContainerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.deliveryInfoContainer, "method 'onDeliveryInfoContainerClick'");
        viewDeliveryInfoContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeliveryInfoContainerClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is nulled before any cleanup. A second
        // unbind call then hits the null check and throws instead of clearing twice.
        AddCostFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sellProductWithDeliveryView = null;
        target.addDeliveryContainer = null;
        target.deliveryCostCityFromView = null;
        target.deliveryCostCityFromContainer = null;
        target.deliveryCostWeightParcel = null;
        target.unusualParcelView = null;
        target.priceViewContainer = null;
        target.priceView = null;
        target.deliveryCostProgress = null;
        target.deliveryCostRangeView = null;
        target.deliveryUnavailableView = null;

        // The anonymous listeners capture target. Removing them stops the views from keeping the
        // fragment reachable after unbind.
        viewDeliveryCostCityFrom.setOnFocusChangeListener(null);
        viewDeliveryCostCityFrom = null;
        viewPrice.setOnFocusChangeListener(null);
        viewPrice = null;
        viewSellWithDeliveryContainer.setOnClickListener(null);
        viewSellWithDeliveryContainer = null;
        viewUnusualParcelContainer.setOnClickListener(null);
        viewUnusualParcelContainer = null;
        viewDeliveryInfoContainer.setOnClickListener(null);
        viewDeliveryInfoContainer = null;
    }
}
