/*
 * Completes the super price group row model. setGroup and setListener each call onMutation, store
 * their value on the parent's fields and return the model for chaining. The row inflates
 * super_price_group_holder into a fresh holder, and the pre-bind and post-bind hooks fail if the
 * model's hash has changed since it was added to a controller.
 */
package by.dorrinix.catalog.screen.super_price.holder;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.super_price.LanriLiaGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Generated file. Do not modify! 
 */
public class LanriLiaGroupModel_ extends LanriLiaGroupModel
    implements GeneratedModel<LanriLiaGroupModel.LanriLiaGroupHolder>,
    LanriLiaGroupModelBuilder {

  @Override
  public void handlePreBind(EpoxyViewHolder holder, LanriLiaGroupModel.LanriLiaGroupHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(LanriLiaGroupModel.LanriLiaGroupHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(LanriLiaGroupModel.LanriLiaGroupHolder object) {
  }

  @Override
  public LanriLiaGroupModelBuilder setGroup(LanriLiaGroup group) {
    // Calling onMutation before the write lets the base class refuse edits to a model that a
    // controller already holds.
    onMutation();
    super.group = group;
    return this;
  }

  @Override
  public LanriLiaGroupModelBuilder setListener(LanriLiaGroupModel.Listener listener) {
    onMutation();
    super.listener = listener;
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.super_price_group_holder;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LanriLiaGroupModelBuilder setId(CharSequence id) {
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
    if (!(o instanceof LanriLiaGroupModel_)) return false;
    if (!super.equals(o)) return false;
    LanriLiaGroupModel_ that = (LanriLiaGroupModel_) o;
    // The group is compared with its own equals, so the row counts as changed only when that
    // equals says so. A null group matches only another null group.
    if (group != null ? !group.equals(that.group) : that.group != null) {
      return false;
    }
    // Only the listener's presence counts, so a new listener object alone does not change the row.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "LanriLiaGroupModel_{"
        + "group=" + group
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
    // A null group adds 0. Otherwise the group's own hashCode is folded in, so a change inside the
    // group shows up in the bind checks only if it changes that hashCode.
    result = 31 * result + (group != null ? group.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public LanriLiaGroupModel.LanriLiaGroupHolder createNewHolder(ViewParent parent) {
    return new LanriLiaGroupHolder();
  }
}
