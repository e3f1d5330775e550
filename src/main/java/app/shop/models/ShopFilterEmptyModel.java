/*
 * Epoxy model for the empty-filter message row, adding a nullable string-resource id, textRes, to
 * EmptyTextModel and wiring it into Epoxy's checks. Callers chain id(CharSequence) and textRes
 * before adding the model. addTo then records its state, and the pre- and post-bind hooks confirm
 * that state has not changed since. equals and hashCode both cover textRes, so a different
 * resource id makes the row count as changed.
 */
package app.shop.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

/**
 * Реализация модели факта пустого фильтра
 */
public final class ShopFilterEmptyModel
  extends EmptyTextModel
  implements GeneratedModel<EmptyTextModel.EmptyTextHolder> {

  // region epoxy generated code

  @Override public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, EmptyTextModel.EmptyTextHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override public final void handlePostBind(EmptyTextModel.EmptyTextHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShopFilterEmptyModel)) return false;
    if (!super.equals(o)) return false;
    ShopFilterEmptyModel that = (ShopFilterEmptyModel) o;
    // Two models with null textRes are equal here, but a null id and a set id are not.
    if (textRes != null ? !textRes.equals(that.textRes) : that.textRes != null) return false;
    return true;
  }

  @Override public final int hashCode() {
    int result = HashCodes.combineThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // textRes is added onto the mixed superclass hash, so a different resource id normally changes
    // the hash that the bind checks compare.
    result = result + (textRes != null ? textRes.hashCode() : 0);
    return result;
  }

  @Override public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override public final String toString() {
    return "ShopFilterEmptyModel_{"
        + "text=" + textRes +
        "}"
        + super.toString();
  }

  @Override public final EmptyTextModel.EmptyTextHolder createNewHolder(android.view.ViewParent parent) {
    return new EmptyTextHolder();
  }

  @Override
  public final void unbind(EmptyTextModel.EmptyTextHolder holder) {

  }

  // endregion

  public ShopFilterEmptyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public ShopFilterEmptyModel textRes(Integer textRes) {
    // onMutation must run before the write so that Epoxy's validation can reject a change made
    // after the model was added to a controller.
    onMutation();
    this.textRes = textRes;
    return this;
  }
}
