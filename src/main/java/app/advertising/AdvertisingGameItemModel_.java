/*
 * Epoxy model for one advertising game item that holds a listener, an entity and a position.
 * Setters mark a mutation before writing. addTo attaches the model to a controller and registers
 * it for Epoxy's debug checks. The pre-bind and post-bind hooks then verify that the hashed state
 * has not changed. Equality and hashing cover the entity and position, but only whether a listener
 * exists, so Epoxy's diff ignores which listener is set.
 */
package app.advertising;

import by.dorrinix.catalog.screen.main.controller.AdvertisingGameController;

import app.widget.model.AdvertisingGameEntity;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class AdvertisingGameItemModel_ extends AdvertisingGameItemModel
    implements GeneratedModel<AdvertisingGameItemModel.AdvertisingGameItemHolder> {

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, AdvertisingGameItemModel.AdvertisingGameItemHolder object, int position) {
    // Epoxy compares the current hashCode with the one recorded at addTo, so any field changed
    // between adding and binding is reported here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(AdvertisingGameItemModel.AdvertisingGameItemHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(AdvertisingGameItemModel.AdvertisingGameItemHolder object) {
  }

  @Override
  public AdvertisingGameItemModel.AdvertisingGameItemHolder createNewHolder(android.view.ViewParent parent) {
    return new AdvertisingGameItemModel.AdvertisingGameItemHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This runs after the base class has added the model, registering it for the debug validation
    // that the bind hooks rely on.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AdvertisingGameItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AdvertisingGameItemModel_ that = (AdvertisingGameItemModel_) o;
    // Listeners are compared only by whether they are null, so two models with different non-null
    // listeners are equal and swapping the listener alone does not count as a change.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if (entity != null ? !entity.equals(that.entity) : that.entity != null) {
      return false;
    }
    if (position != that.position) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Chains the superclass hash through fixed 31/0 steps before the own fields.
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // The listener term is 1 or 0, matching equals; setting a listener raises the value here by 1,
    // and the two later multiplications by 31 turn that into a difference of 961 in the result.
    result = result + (listener != null ? 1 : 0);
    result = 31 * result + (entity != null ? entity.hashCode() : 0);
    result = 31 * result + position;
    return result;
  }

  @Override
  public String toString() {
    return "AdvertisingGameItemModel_{"
        + "listener=" + listener
        + ", entity=" + entity
        + ", position=" + position
        + "}"
        + super.toString();
  }

  @Override
  public AdvertisingGameItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AdvertisingGameItemModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * Every setter calls onMutation() before writing its field; keep that order in any setter added here.
   */
  public AdvertisingGameItemModel_ setListener(
      AdvertisingGameController.AdvertisingGameListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public AdvertisingGameItemModel_ setEntity(AdvertisingGameEntity entity) {
    onMutation();
    this.entity = entity;
    return this;
  }

  /**
   * Position takes part in equals and hashCode, so the same entity placed at two positions gives
   * two unequal models.
   */
  public AdvertisingGameItemModel_ setPosition(int position) {
    onMutation();
    this.position = position;
    return this;
  }
}
