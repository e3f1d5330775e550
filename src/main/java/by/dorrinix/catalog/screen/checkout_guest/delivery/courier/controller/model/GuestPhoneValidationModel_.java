/*
 * Concrete Epoxy model for the guest phone validation row. The chained setters fill the data,
 * listener and focus fields, and each one calls onMutation first so that Epoxy refuses changes
 * made after the model was added to a controller. equals and hashCode drive Epoxy's diffing and
 * its debug checks. Those checks compare the model's hash before and after binding with the hash
 * recorded when addTo ran. Holders are created fresh, and unbinding is left to the parent model.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * A Concrete Epoxy model
 */
public final class GuestPhoneValidationModel_ extends GuestPhoneValidationModel
        implements GeneratedModel<GuestPhoneValidationModel.GuestPhoneHolder> {

  /**
   * Same effect as id(long), exposed as a separate chainable call that returns this subclass type.
   */
  public GuestPhoneValidationModel_ withId(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, GuestPhoneValidationModel.GuestPhoneHolder object, int position) {
    // Fails if the hash recorded in addTo no longer matches, which happens when a setter changed
    // the model after it was handed to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(GuestPhoneValidationModel.GuestPhoneHolder object, int position) {
    // Catches changes made to the model while the bind call itself was running.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state after the parent has added it, giving the pre-bind and post-bind
    // checks a baseline.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GuestPhoneValidationModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GuestPhoneValidationModel_ that = (GuestPhoneValidationModel_) o;
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    // The listener is compared only by whether it is present. Replacing one non-null listener with
    // another keeps the models equal, so Epoxy does not rebind only because a new callback object
    // was created.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if (needPhoneInputFocus != that.needPhoneInputFocus) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four unused listener slots, each adding 0
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (data != null ? data.hashCode() : 0);
    // Matches equals: any non-null listener contributes 1 whatever its identity, so models that
    // are equal also have equal hashes.
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (needPhoneInputFocus ? 1 : 0);
    return result;
  }

  @Override
  public GuestPhoneValidationModel_ id(long id) {
    super.id(id);
    return this;
  }

  public GuestPhoneValidationModel_ guestPhoneData(GuestPhoneValidationModel.GuestPhoneData data) {
    // Runs before the assignment, so a refused mutation leaves the field unchanged.
    onMutation();
    this.data = data;
    return this;
  }

  public GuestPhoneValidationModel_ listener(GuestPhoneValidationModel.GuestPhoneListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public GuestPhoneValidationModel_ focusPhoneInput(boolean needPhoneInputFocus) {
    // A change of this flag alone makes equals false and so triggers a rebind when Epoxy diffs the
    // models.
    onMutation();
    this.needPhoneInputFocus = needPhoneInputFocus;
    return this;
  }

  @Override
  public String toString() {
    return "GuestPhoneValidationModel_{" +
        "data=" + data +
        ", listener=" + listener +
        ", needPhoneInputFocus=" + needPhoneInputFocus +
        "}" + super.toString();
  }

  @Override
  public GuestPhoneValidationModel.GuestPhoneHolder createNewHolder(android.view.ViewParent parent) {
    // The parent is ignored; the holder is only a container that Epoxy binds to the row's view
    // afterwards.
    return new GuestPhoneValidationModel.GuestPhoneHolder();
  }

  @Override
  public void unbind(GuestPhoneValidationModel.GuestPhoneHolder holder) {
    super.unbind(holder);
  }
}
