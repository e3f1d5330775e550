/*
 * Describes to Epoxy the title row shown above the saved addresses. The model is set up through
 * the SavedAddressTitleModelBuilder setters and then added to a controller. Each setter guards its
 * write with onMutation, and addTo registers the model for debug validation. Both bind hooks fail
 * if its state has moved since then. The canAddAddress flag is stored in the field visible, and
 * unlike the address row, this model compares its listener with equals rather than by presence.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class SavedAddressTitleModel_ extends SavedAddressTitleModel
    implements GeneratedModel<SavedAddressTitleModel.SavedAddressTitleHolder>, SavedAddressTitleModelBuilder {

  @Override
  public SavedAddressTitleModelBuilder setIdString(CharSequence idString) {
    id(idString);
    return this;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.view_saved_address_title;
  }

  @Override
  public SavedAddressTitleModelBuilder setCanAddAddress(boolean canAddAddress) {
    // Lets Epoxy reject the write when this model has already been added to a controller, since
    // the state recorded at that point would no longer match.
    onMutation();
    this.visible = canAddAddress;
    return this;
  }

  @Override
  public SavedAddressTitleModelBuilder setListener(SavedAddressTitleModel.Listener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SavedAddressTitleModel.SavedAddressTitleHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(SavedAddressTitleModel.SavedAddressTitleHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(SavedAddressTitleModel.SavedAddressTitleHolder object) {
  }

  @Override
  public SavedAddressTitleModel.SavedAddressTitleHolder createNewHolder(ViewParent parent) {
    return new SavedAddressTitleModel.SavedAddressTitleHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SavedAddressTitleModel_)) return false;
    if (!super.equals(o)) return false;
    SavedAddressTitleModel_ that = (SavedAddressTitleModel_) o;
    // Compares listeners with equals, so replacing the listener with an unequal object makes the
    // two models unequal.
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    if (visible != that.visible) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // fixed slots that always add 0
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    // With a base hash of 1, a null listener and visible set to true, the result is 31 to the
    // sixth power plus 1, which is 887503682.
    result = 31 * result + (visible ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SavedAddressTitleModel_{" +
        "listener=" + listener +
        ", canAddAddress=" + visible +
        "}" + super.toString();
  }
}
