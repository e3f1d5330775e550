/*
 * Completes the super price groups row model, which carries a whole list of groups and one
 * listener of the same type the single group row uses. The setters call onMutation before writing
 * the parent's fields and return the model, and the row inflates super_prices_groups_holder.
 * equals and hashCode serve both list diffing and the bind hooks, which check that the model
 * stayed as it was when added.
 */
package by.dorrinix.catalog.screen.super_price.holder;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.super_price.LanriLiaGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.List;

/**
 * Generated file. Do not modify! 
 */
public class SuperPricesGroupsModel_ extends SuperPricesGroupsModel
    implements GeneratedModel<SuperPricesGroupsModel.SuperPricesGroupsHolder>,
    SuperPricesGroupsModelBuilder {

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SuperPricesGroupsModel.SuperPricesGroupsHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(SuperPricesGroupsModel.SuperPricesGroupsHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(SuperPricesGroupsModel.SuperPricesGroupsHolder object) {
  }

  @Override
  public SuperPricesGroupsModelBuilder setListener(LanriLiaGroupModel.Listener listener) {
    onMutation();
    super.listener = listener;
    return this;
  }

  @Override
  public SuperPricesGroupsModelBuilder setGroups(List<LanriLiaGroup> groups) {
    // The list reference is stored as given, so changing that list after the model is added
    // changes its hash and can make the bind checks fail.
    onMutation();
    super.groups = groups;
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.super_prices_groups_holder;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SuperPricesGroupsModelBuilder setId(CharSequence id) {
    id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SuperPricesGroupsModel_)) return false;
    if (!super.equals(o)) return false;
    SuperPricesGroupsModel_ that = (SuperPricesGroupsModel_) o;
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    // Lists compare element by element through the list's equals, so two separate lists holding
    // equal groups in the same order count as equal.
    if (groups != null ? !groups.equals(that.groups) : that.groups != null) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "SuperPricesGroupsModel_{"
        + "listener=" + listener
        + ", groups=" + groups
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
    result = 31 * result + (listener != null ? 1 : 0);
    // List.hashCode combines each element's hash in order, so reordering the groups changes the
    // result.
    result = 31 * result + (groups != null ? groups.hashCode() : 0);
    return result;
  }

  @Override
  public SuperPricesGroupsModel.SuperPricesGroupsHolder createNewHolder(ViewParent parent) {
    return new SuperPricesGroupsHolder();
  }
}
