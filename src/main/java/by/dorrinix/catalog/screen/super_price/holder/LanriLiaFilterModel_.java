/*
 * Completes the filter list model. Its two setters record a listener and the applied flag, each
 * calling onMutation first, and return the model so calls can be chained. Equality and the hash
 * look at the flag and at whether a listener exists. The bind hooks use that hash to confirm the
 * model stayed the same from the moment it was added through the end of each bind.
 */
package by.dorrinix.catalog.screen.super_price.holder;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Generated file. Do not modify! 
 */
public class LanriLiaFilterModel_ extends LanriLiaFilterModel
    implements GeneratedModel<LanriLiaFilterModel.LanriLiaFilterHolder>,
    LanriLiaFilterModelBuilder {

  @Override
  public void handlePreBind(EpoxyViewHolder holder, LanriLiaFilterModel.LanriLiaFilterHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(LanriLiaFilterModel.LanriLiaFilterHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(LanriLiaFilterModel.LanriLiaFilterHolder object) {
  }

  @Override
  public LanriLiaFilterModelBuilder setListener(LanriLiaFilterModel.Listener listener) {
    // onMutation runs before the write so the base class can refuse changes to a model that a
    // controller already holds.
    onMutation();
    super.listener = listener;
    return this;
  }

  @Override
  public LanriLiaFilterModelBuilder setFilerApplied(boolean filerApplied) {
    onMutation();
    // The flag is stored in the inherited selected field, which equals, hashCode and toString all
    // read.
    super.selected = filerApplied;
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.super_price_filer_holder;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LanriLiaFilterModelBuilder setId(CharSequence id) {
    // Hands the key to the inherited id(CharSequence), which turns it into the numeric id. The
    // builder type is returned so calls can be chained.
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
    if (!(o instanceof LanriLiaFilterModel_)) return false;
    if (!super.equals(o)) return false;
    LanriLiaFilterModel_ that = (LanriLiaFilterModel_) o;
    // Only the listener's presence is compared, so a new listener object on its own does not make
    // the row differ.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if (selected != that.selected) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "LanriLiaFilterModel_{"
        + "listener=" + listener
        + ", filerApplied=" + selected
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
    // For example, with the inherited part at 0, a listener set and the flag on gives 1 and then
    // 32. With no listener and the flag on, it gives 0 and then 1.
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (selected ? 1 : 0);
    return result;
  }

  @Override
  public LanriLiaFilterModel.LanriLiaFilterHolder createNewHolder(ViewParent parent) {
    return new LanriLiaFilterHolder();
  }
}
