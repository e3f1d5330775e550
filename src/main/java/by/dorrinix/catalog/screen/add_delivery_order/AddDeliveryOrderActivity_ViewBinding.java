/*
 * Looks up each view of the delivery-order screen in the given root view by resource id, casts it
 * to the declared type of the matching activity field and stores it there. It then wires the retry
 * and add-order buttons to the activity's click handlers. The constructor must run before the
 * activity reads any of these fields. unbind() later nulls every field and detaches both
 * listeners, and it may run only once per binding. The two button views are kept in this object
 * only so that unbind() can still reach them to clear their listeners.
 */
package by.dorrinix.catalog.screen.add_delivery_order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.OnlinerAutoCompleteTextView;
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Implements ButterKnife's Unbinder so the owner can release every binding with one call; target
 * is non-null from construction until unbind() runs.
 */
public class AddDeliveryOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  public AddDeliveryOrderActivity target;

  /**
   * Held only so unbind() can remove the click listener; the activity never receives this view as
   * a field.
   */
  public View retryButton;

  public View addDeliveryOrderButton;

  /**
   * Each findRequiredView throws if the id is absent from source, and castView throws if the view
   * has another type. A layout that lacks any of these ids therefore makes construction fail
   * instead of leaving a null field behind.
   */
  public AddDeliveryOrderActivity_ViewBinding(final AddDeliveryOrderActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.choosenProductDescriptionView = Utils.castView(Utils.findRequiredView(source, R.id.choosenProductDescriptionView, "field 'choosenProductDescriptionView'"), R.id.choosenProductDescriptionView, "field 'choosenProductDescriptionView'", TextView.class);
    target.choosenProductTitleView = Utils.castView(Utils.findRequiredView(source, R.id.choosenProductTitleView, "field 'choosenProductTitleView'"), R.id.choosenProductTitleView, "field 'choosenProductTitleView'", TextView.class);
    target.choosenProductImageView = Utils.castView(Utils.findRequiredView(source, R.id.choosenProductImageView, "field 'choosenProductImageView'"), R.id.choosenProductImageView, "field 'choosenProductImageView'", ImageView.class);
    target.priceView = Utils.castView(Utils.findRequiredView(source, R.id.priceView, "field 'priceView'"), R.id.priceView, "field 'priceView'", TextView.class);
    target.fioContainer = Utils.castView(Utils.findRequiredView(source, R.id.fioContainer, "field 'fioContainer'"), R.id.fioContainer, "field 'fioContainer'", OnlinerInputLayout.class);
    target.fioView = Utils.castView(Utils.findRequiredView(source, R.id.fioView, "field 'fioView'"), R.id.fioView, "field 'fioView'", EditText.class);
    target.emailContainer = Utils.castView(Utils.findRequiredView(source, R.id.emailContainer, "field 'emailContainer'"), R.id.emailContainer, "field 'emailContainer'", OnlinerInputLayout.class);
    target.emailView = Utils.castView(Utils.findRequiredView(source, R.id.emailView, "field 'emailView'"), R.id.emailView, "field 'emailView'", EditText.class);
    target.phoneContainer = Utils.castView(Utils.findRequiredView(source, R.id.phoneContainer, "field 'phoneContainer'"), R.id.phoneContainer, "field 'phoneContainer'", OnlinerInputLayout.class);
    target.phoneView = Utils.castView(Utils.findRequiredView(source, R.id.phoneView, "field 'phoneView'"), R.id.phoneView, "field 'phoneView'", EditText.class);
    target.cityContainer = Utils.castView(Utils.findRequiredView(source, R.id.cityContainer, "field 'cityContainer'"), R.id.cityContainer, "field 'cityContainer'", OnlinerInputLayout.class);
    target.cityView = Utils.castView(Utils.findRequiredView(source, R.id.cityView, "field 'cityView'"), R.id.cityView, "field 'cityView'", OnlinerAutoCompleteTextView.class);
    target.streetContainer = Utils.castView(Utils.findRequiredView(source, R.id.streetContainer, "field 'streetContainer'"), R.id.streetContainer, "field 'streetContainer'", OnlinerInputLayout.class);
    target.streetView = Utils.castView(Utils.findRequiredView(source, R.id.streetView, "field 'streetView'"), R.id.streetView, "field 'streetView'", EditText.class);
    target.houseContainer = Utils.castView(Utils.findRequiredView(source, R.id.houseContainer, "field 'houseContainer'"), R.id.houseContainer, "field 'houseContainer'", OnlinerInputLayout.class);
    target.houseView = Utils.castView(Utils.findRequiredView(source, R.id.houseView, "field 'houseView'"), R.id.houseView, "field 'houseView'", EditText.class);
    target.housingView = Utils.castView(Utils.findRequiredView(source, R.id.housingView, "field 'housingView'"), R.id.housingView, "field 'housingView'", EditText.class);
    target.apartmentView = Utils.castView(Utils.findRequiredView(source, R.id.apartmentView, "field 'apartmentView'"), R.id.apartmentView, "field 'apartmentView'", EditText.class);
    target.dateContainer = Utils.castView(Utils.findRequiredView(source, R.id.dateContainer, "field 'dateContainer'"), R.id.dateContainer, "field 'dateContainer'", OnlinerInputLayout.class);
    target.dateView = Utils.castView(Utils.findRequiredView(source, R.id.dateView, "field 'dateView'"), R.id.dateView, "field 'dateView'", EditText.class);
    target.timeView = Utils.castView(Utils.findRequiredView(source, R.id.timeView, "field 'timeView'"), R.id.timeView, "field 'timeView'", Spinner.class);
    target.noteView = Utils.castView(Utils.findRequiredView(source, R.id.noteView, "field 'noteView'"), R.id.noteView, "field 'noteView'", EditText.class);
    target.cityToContainer = Utils.castView(Utils.findRequiredView(source, R.id.cityToContainer, "field 'cityToContainer'"), R.id.cityToContainer, "field 'cityToContainer'", OnlinerInputLayout.class);
    target.cityToView = Utils.castView(Utils.findRequiredView(source, R.id.cityToView, "field 'cityToView'"), R.id.cityToView, "field 'cityToView'", OnlinerAutoCompleteTextView.class);
    target.priceDeliveryView = Utils.castView(Utils.findRequiredView(source, R.id.priceDeliveryView, "field 'priceDeliveryView'"), R.id.priceDeliveryView, "field 'priceDeliveryView'", TextView.class);
    // Stored as a plain View with no cast, so any widget type may carry this id.
    target.deliveryOrderProgressView = Utils.findRequiredView(source, R.id.deliveryOrderProgressView, "field 'deliveryOrderProgressView'");
    // Field names and ids differ here: contentContainer reads R.id.content and appBarLayout reads
    // R.id.appbar. Renaming a field therefore does not change which id it is bound to.
    target.contentContainer = Utils.castView(Utils.findRequiredView(source, R.id.content, "field 'contentContainer'"), R.id.content, "field 'contentContainer'", NestedScrollView.class);
    target.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.appbar, "field 'appBarLayout'"), R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    // The local view is reused to carry each button so its listener can be set right after lookup.
    // The description string names the handler method for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'onButtonRetryClick'");
    retryButton = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onButtonRetryClick once; the anonymous listener holds the activity through target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonRetryClick();
      }
    });
    // Same pattern for the submit button, so a double tap calls onAddDeliveryOrderClick only once.
    view = Utils.findRequiredView(source, R.id.addDeliveryOrder, "method 'onAddDeliveryOrderClick'");
    addDeliveryOrderButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddDeliveryOrderClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddDeliveryOrderActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call even if a step below
    // throws.
    this.target = null;

    // Nulls every bound activity field so no widget stays reachable through the activity; these
    // fields must not be read after this point.
    target.toolbar = null;
    target.choosenProductDescriptionView = null;
    target.choosenProductTitleView = null;
    target.choosenProductImageView = null;
    target.priceView = null;
    target.fioContainer = null;
    target.fioView = null;
    target.emailContainer = null;
    target.emailView = null;
    target.phoneContainer = null;
    target.phoneView = null;
    target.cityContainer = null;
    target.cityView = null;
    target.streetContainer = null;
    target.streetView = null;
    target.houseContainer = null;
    target.houseView = null;
    target.housingView = null;
    target.apartmentView = null;
    target.dateContainer = null;
    target.dateView = null;
    target.timeView = null;
    target.noteView = null;
    target.cityToContainer = null;
    target.cityToView = null;
    target.priceDeliveryView = null;
    target.deliveryOrderProgressView = null;
    target.contentContainer = null;
    target.appBarLayout = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so the
    // buttons no longer keep it reachable.
    retryButton.setOnClickListener(null);
    retryButton = null;
    addDeliveryOrderButton.setOnClickListener(null);
    addDeliveryOrderButton = null;
  }
}
