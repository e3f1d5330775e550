/*
 * Epoxy model for the advertising game block that holds a raw list of entities and a main-screen
 * listener. It follows the same pattern as the item model. Setters mark mutations, addTo registers
 * the model for debug validation, and the bind hooks check that the hashed state is unchanged.
 * Equality and hashing cover the list contents but only whether a listener exists.
 */
package app.advertising;

import by.dorrinix.catalog.screen.main.controller.MainScreenController;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;

import java.util.ArrayList;

import hashing.HashCodes;

public final class AdvertisingGameModel_ extends AdvertisingGameModel
    implements GeneratedModel<AdvertisingGameModel.AdvertisingGameHolder> {

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, AdvertisingGameModel.AdvertisingGameHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(AdvertisingGameModel.AdvertisingGameHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(AdvertisingGameModel.AdvertisingGameHolder object) {
  }

  @Override
  public AdvertisingGameModel.AdvertisingGameHolder createNewHolder(android.view.ViewParent parent) {
    return new AdvertisingGameModel.AdvertisingGameHolder();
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
    if (!(o instanceof AdvertisingGameModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AdvertisingGameModel_ that = (AdvertisingGameModel_) o;
    // The list is compared by its own equals, so element order and each element's equals decide
    // the result.
    if (entities != null ? !entities.equals(that.entities) : that.entities != null) {
      return false;
    }
    // Only null-ness of the listener matters, which keeps a replaced listener from making the
    // model differ.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Chains the superclass hash through fixed 31/0 steps before the own fields.
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // The list hash is added directly to the combined value, and the listener flag is folded in
    // after a multiplication by 31.
    result = result + (entities != null ? entities.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AdvertisingGameModel_{"
        + "entities=" + entities
        + ", listener=" + listener
        + "}"
        + super.toString();
  }

  @Override
  public AdvertisingGameModel_ id(long id) {
    super.id(id);
    return this;
  }

  public AdvertisingGameModel_ advertisingGame() {
    // Every model built through this method gets the same fixed id, so one controller can hold
    // only one such block without an id clash.
    id("advertisingGame");
    return this;
  }

  /**
   * The list is stored by reference, so changing its contents after addTo changes hashCode and
   * fails the bind-time validation.
   */
  public AdvertisingGameModel_ setEntities(ArrayList entities) {
    onMutation();
    this.entities = entities;
    return this;
  }

  public AdvertisingGameModel_ setListener(
      MainScreenController.MainScreenListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }
}
