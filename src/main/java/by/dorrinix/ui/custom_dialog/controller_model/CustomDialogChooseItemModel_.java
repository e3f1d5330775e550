/*
 * Describes one selectable item row in a dialog list as an Epoxy model holding a
 * CustomDialog.ChooseItem and a listener. H0, M0 and b set the item, the listener and the id
 * through the builder interface, and each returns this for chaining. Equality counts the item by
 * value but the listener only by whether it is present, so replacing one listener with another
 * does not make the model differ.
 */
package by.dorrinix.ui.custom_dialog.controller_model;

import android.view.ViewParent;

import by.dorrinix.ui.custom_dialog.CustomDialog;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class CustomDialogChooseItemModel_ extends CustomDialogChooseItemModel
    implements GeneratedModel<CustomDialogChooseItemModel.CustomDialogChooseItemHolder>,
    CustomDialogChooseItemModelBuilder {
  @Override
  public void handlePreBind(EpoxyViewHolder holder, CustomDialogChooseItemHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CustomDialogChooseItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CustomDialogChooseItemModel_ that = (CustomDialogChooseItemModel_) o;
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    // Only the null-ness of the listener is compared, so two models with different non-null
    // listeners are equal here.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // four empty hash slots
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    _result = 31 * _result + (item != null ? item.hashCode() : 0);
    // Mirrors equals: a present listener adds 1 and an absent one adds 0, whichever listener it
    // is.
    _result = 31 * _result + (listener != null ? 1 : 0);
    return _result;
  }

  @Override
  public void unbind(CustomDialogChooseItemHolder holder) {
    // Nothing to unbind.
  }

  @Override
  public EpoxyModel<CustomDialogChooseItemHolder> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(CustomDialogChooseItemHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CustomDialogChooseItemModel.CustomDialogChooseItemHolder createNewHolder(ViewParent parent) {
    return new CustomDialogChooseItemHolder();
  }

  @Override
  public CustomDialogChooseItemModelBuilder H0(CustomDialog.ChooseItem item) {
    // Lets the library reject the change if the model was already added to a controller, so it
    // must run before the field is written.
    onMutation();
    this.item = item;
    return this;
  }

  @Override
  public CustomDialogChooseItemModelBuilder M0(CustomDialogChooseItemModel.Listener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public CustomDialogChooseItemModelBuilder b(Number... ids) {
    // Delegates to the variadic id overload, which folds all the numbers into one long id and ends
    // in the id(long) override above.
    id(ids);
    return this;
  }

  @Override
  public String toString() {
    return "CustomDialogChooseItemModel_{"
        + "item=" + item
        + ", listener=" + listener
        + "}"
        + super.toString();
  }
}
