/*
 * Binds the views of a DeliveryOrderActivity to its fields from a source view tree and connects
 * the repeat-delivery button to the activity's click handler. The constructor looks up each view
 * by resource ID and fails fast when one is absent or has the wrong type. unbind later nulls every
 * field it assigned and removes the click listener. A binding can be released only once, because a
 * second unbind throws.
 */
package by.dorrinix.catalog.screen.delivery_order;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public class DeliveryOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which is how a repeated unbind is detected.
   */
  public DeliveryOrderActivity target;

  /**
   * Kept here because the button is not stored on the activity, yet unbind still needs it to
   * remove the listener.
   */
  public View repeatDeliveryOrderView;

  public DeliveryOrderActivity_ViewBinding(final DeliveryOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is missing from source, and castView throws when the
    // view is not of the given class; the quoted field name appears only in those error messages.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentContainer = Utils.castView(Utils.findRequiredView(source, R.id.content, "field 'contentContainer'"), R.id.content, "field 'contentContainer'", NestedScrollView.class);
    target.statusView = Utils.castView(Utils.findRequiredView(source, R.id.statusView, "field 'statusView'"), R.id.statusView, "field 'statusView'", TextView.class);
    target.dateOrderView = Utils.castView(Utils.findRequiredView(source, R.id.dateOrderView, "field 'dateOrderView'"), R.id.dateOrderView, "field 'dateOrderView'", TextView.class);
    // Container fields are assigned as plain View without a cast, so any view type in the layout
    // fits them; the same holds for the housing, apartment, note and repeat-delivery containers.
    target.numberOfOrderContainer = Utils.findRequiredView(source, R.id.numberOfOrderContainer, "field 'numberOfOrderContainer'");
    target.numberOfOrderView = Utils.castView(Utils.findRequiredView(source, R.id.numberOfOrderView, "field 'numberOfOrderView'"), R.id.numberOfOrderView, "field 'numberOfOrderView'", TextView.class);
    target.fioView = Utils.castView(Utils.findRequiredView(source, R.id.fioView, "field 'fioView'"), R.id.fioView, "field 'fioView'", TextView.class);
    target.emailView = Utils.castView(Utils.findRequiredView(source, R.id.emailView, "field 'emailView'"), R.id.emailView, "field 'emailView'", TextView.class);
    target.phoneView = Utils.castView(Utils.findRequiredView(source, R.id.phoneView, "field 'phoneView'"), R.id.phoneView, "field 'phoneView'", TextView.class);
    target.cityToView = Utils.castView(Utils.findRequiredView(source, R.id.cityToView, "field 'cityToView'"), R.id.cityToView, "field 'cityToView'", TextView.class);
    target.cityView = Utils.castView(Utils.findRequiredView(source, R.id.cityView, "field 'cityView'"), R.id.cityView, "field 'cityView'", TextView.class);
    target.streetView = Utils.castView(Utils.findRequiredView(source, R.id.streetView, "field 'streetView'"), R.id.streetView, "field 'streetView'", TextView.class);
    target.houseView = Utils.castView(Utils.findRequiredView(source, R.id.houseView, "field 'houseView'"), R.id.houseView, "field 'houseView'", TextView.class);
    target.housingContainer = Utils.findRequiredView(source, R.id.housingContainer, "field 'housingContainer'");
    target.housingView = Utils.castView(Utils.findRequiredView(source, R.id.housingView, "field 'housingView'"), R.id.housingView, "field 'housingView'", TextView.class);
    target.apartmentContainer = Utils.findRequiredView(source, R.id.apartmentContainer, "field 'apartmentContainer'");
    target.apartmentView = Utils.castView(Utils.findRequiredView(source, R.id.apartmentView, "field 'apartmentView'"), R.id.apartmentView, "field 'apartmentView'", TextView.class);
    target.courierDateView = Utils.castView(Utils.findRequiredView(source, R.id.courierDateView, "field 'courierDateView'"), R.id.courierDateView, "field 'courierDateView'", TextView.class);
    target.courierTimeView = Utils.castView(Utils.findRequiredView(source, R.id.courierTimeView, "field 'courierTimeView'"), R.id.courierTimeView, "field 'courierTimeView'", TextView.class);
    target.noteView = Utils.castView(Utils.findRequiredView(source, R.id.noteView, "field 'noteView'"), R.id.noteView, "field 'noteView'", TextView.class);
    target.noteContainer = Utils.findRequiredView(source, R.id.noteContainer, "field 'noteContainer'");
    target.repeatDeliveryContainer = Utils.findRequiredView(source, R.id.repeatDeliveryContainer, "field 'repeatDeliveryContainer'");
    // The description names the handler method because this view is looked up only to attach the
    // click listener.
    view = Utils.findRequiredView(source, R.id.repeatDeliveryOrder, "method 'onRepeatDeliveryOrderClick'");
    repeatDeliveryOrderView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before its posted
    // re-enable runs, so a rapid double tap calls onRepeatDeliveryOrderClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRepeatDeliveryOrderClick();
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryOrderActivity target = this.target;
    // A second call finds target already null and throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.contentContainer = null;
    target.statusView = null;
    target.dateOrderView = null;
    target.numberOfOrderContainer = null;
    target.numberOfOrderView = null;
    target.fioView = null;
    target.emailView = null;
    target.phoneView = null;
    target.cityToView = null;
    target.cityView = null;
    target.streetView = null;
    target.houseView = null;
    target.housingContainer = null;
    target.housingView = null;
    target.apartmentContainer = null;
    target.apartmentView = null;
    target.courierDateView = null;
    target.courierTimeView = null;
    target.noteView = null;
    target.noteContainer = null;
    target.repeatDeliveryContainer = null;

    // The anonymous listener captures target, so removing it stops the button from holding a
    // reference to the activity.
    repeatDeliveryOrderView.setOnClickListener(null);
    repeatDeliveryOrderView = null;
  }
}
