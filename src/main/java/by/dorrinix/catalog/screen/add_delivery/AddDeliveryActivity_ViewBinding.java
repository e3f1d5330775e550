/*
 * Binds the add-delivery activity to its layout. The constructor looks up each view in the given
 * root and stores a typed reference in the activity's fields. It also attaches listeners that
 * forward checkbox changes, price focus changes and three clicks to the activity's handler
 * methods. The five views that carry listeners are also kept in this object's fields so that
 * unbind can detach those listeners. The constructor needs the layout's views to exist under
 * source, and unbind may run only once, after which the activity's bound fields are null.
 */
package by.dorrinix.catalog.screen.add_delivery;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.OnlinerAutoCompleteTextView;
import by.dorrinix.catalog.ui.view.OnlinerSpinner;
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout;

public class AddDeliveryActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind call is detected.
     */
    public AddDeliveryActivity target;

    /**
     * These references are used only by unbind, to remove the listeners set on these views.
     */
    public View viewUnusualParcelContainer;
    public View viewUnusualParcel;
    public View viewAddDelivery;
    public View viewPrice;
    public View viewDeliveryInfoContainer;

    public AddDeliveryActivity_ViewBinding(final AddDeliveryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception quoting the description when the id is absent from
        // source, and castView throws when the view is not of the given class. A layout missing
        // any of these views therefore stops binding in the constructor.
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.deliveryCostCityFromContainer = Utils.castView(Utils.findRequiredView(source, R.id.deliveryCostCityFromContainer, "field 'deliveryCostCityFromContainer'"), R.id.deliveryCostCityFromContainer, "field 'deliveryCostCityFromContainer'", OnlinerInputLayout.class);
        target.deliveryCostCityFromView = Utils.castView(Utils.findRequiredView(source, R.id.deliveryCostCityFromView, "field 'deliveryCostCityFromView'"), R.id.deliveryCostCityFromView, "field 'deliveryCostCityFromView'", OnlinerAutoCompleteTextView.class);
        target.deliveryCostWeightParcel = Utils.castView(Utils.findRequiredView(source, R.id.deliveryCostWeightParcel, "field 'deliveryCostWeightParcel'"), R.id.deliveryCostWeightParcel, "field 'deliveryCostWeightParcel'", OnlinerSpinner.class);
        // One lookup serves both the field cast and the listener, so the same view object gets
        // both.
        view = Utils.findRequiredView(source, R.id.unusualParcelView, "field 'unusualParcelView' and method 'onUnusalParcelChanged'");
        target.unusualParcelView = Utils.castView(view, R.id.unusualParcelView, "field 'unusualParcelView'", CheckBox.class);
        viewUnusualParcel = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onUnusalParcelChanged();
            }
        });
        target.priceContainer = Utils.castView(Utils.findRequiredView(source, R.id.priceContainer, "field 'priceContainer'"), R.id.priceContainer, "field 'priceContainer'", OnlinerInputLayout.class);
        view = Utils.findRequiredView(source, R.id.priceView, "field 'priceView' and method 'onPriceFocusChanged'");
        target.priceView = Utils.castView(view, R.id.priceView, "field 'priceView'", EditText.class);
        viewPrice = view;
        // Both gaining and losing focus reach the handler, and hasFocus tells them apart.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onPriceFocusChanged(hasFocus);
            }
        });
        target.deliveryCostRangeView = Utils.castView(Utils.findRequiredView(source, R.id.deliveryCostRangeView, "field 'deliveryCostRangeView'"), R.id.deliveryCostRangeView, "field 'deliveryCostRangeView'", TextView.class);
        // Stored as a plain View with no cast, so any view type with this id is accepted.
        target.deliveryCostProgressView = Utils.findRequiredView(source, R.id.deliveryCostProgressView, "field 'deliveryCostProgressView'");
        // No activity field is set for this view; only its click handler is bound.
        view = Utils.findRequiredView(source, R.id.addDeliveryView, "method 'onAddDeliveryClick'");
        viewAddDelivery = view;
        // ButterKnife's debouncing listener drops a click that arrives before its re-enable step
        // has run on the main thread, so a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddDeliveryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.unusualParcelContainer, "method 'onUnusualParcelClick'");
        viewUnusualParcelContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUnusualParcelClick();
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
        AddDeliveryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The listeners captured the constructor's parameter, not this field, so clearing it does
        // not stop them; they are removed separately below.
        this.target = null;

        target.toolbar = null;
        target.deliveryCostCityFromContainer = null;
        target.deliveryCostCityFromView = null;
        target.deliveryCostWeightParcel = null;
        target.unusualParcelView = null;
        target.priceContainer = null;
        target.priceView = null;
        target.deliveryCostRangeView = null;
        target.deliveryCostProgressView = null;

        ((CompoundButton) viewUnusualParcel).setOnCheckedChangeListener(null);
        viewUnusualParcel = null;
        viewPrice.setOnFocusChangeListener(null);
        viewPrice = null;
        viewAddDelivery.setOnClickListener(null);
        viewAddDelivery = null;
        viewUnusualParcelContainer.setOnClickListener(null);
        viewUnusualParcelContainer = null;
        viewDeliveryInfoContainer.setOnClickListener(null);
        viewDeliveryInfoContainer = null;
    }
}
