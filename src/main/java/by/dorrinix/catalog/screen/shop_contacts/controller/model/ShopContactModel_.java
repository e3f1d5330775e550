/*
 * Completes the shop contact list model with the hooks a list controller needs. It selects the
 * view_shop_contact layout, creates a fresh holder, and checks before and after each bind that the
 * model has not changed since it was added. That check compares hash codes, so equals and hashCode
 * cover every field the row shows: the icon, the text, the divider flag and whether a listener is
 * present.
 */
package by.dorrinix.catalog.screen.shop_contacts.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Generated file. Do not modify! 
 */
public class ShopContactModel_ extends ShopContactModel
    implements GeneratedModel<ShopContactModel.ShopContactHolder> {

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ShopContactModel.ShopContactHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ShopContactModel.ShopContactHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ShopContactModel.ShopContactHolder object) {
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.view_shop_contact;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // With debug validation on, this saves the hash that handlePreBind and handlePostBind later
    // compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ShopContactModel_)) return false;
    if (!super.equals(o)) return false;
    ShopContactModel_ that = (ShopContactModel_) o;
    if (iconResId != that.iconResId) {
      return false;
    }
    if (text != null ? !text.equals(that.text) : that.text != null) {
      return false;
    }
    if (showDivider != that.showDivider) {
      return false;
    }
    // Only the listener's presence counts, so replacing one non-null listener with another does
    // not mark the row as changed and does not trip the bind checks.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "ShopContactModel_{"
        + "image=" + iconResId
        + ", text=" + text
        + ", showDivider=" + showDivider
        + ", listener=" + listener
        + "}" + super.toString();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four constant slots that always hash as zero
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // For example, with the inherited part at 0, iconResId 5, null text, the divider on and a
    // listener set, the result runs 5, 155, 4806, 148987. Larger values wrap around the int range
    // without error.
    result = 31 * result + iconResId;
    result = 31 * result + (text != null ? text.hashCode() : 0);
    result = 31 * result + (showDivider ? 1 : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public ShopContactModel.ShopContactHolder createNewHolder(ViewParent parent) {
    return new ShopContactHolder();
  }
}
