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

  @Override public final void a(Object holder, int position) {
    u(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override public final void b(int position, Object holder) {
    u(position, "The model was changed during the bind call.");
  }

  @Override public final void d(EpoxyController controller) {
    controller.addInternal(this);
    e(controller);
  }

  /**
   * Equal only to another ShopFilterEmptyModel with matching superclass state and textRes; a null
   * textRes matches only a null textRes.
   */
  @Override public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShopFilterEmptyModel)) return false;
    if (!super.equals(o)) return false;
    ShopFilterEmptyModel that = (ShopFilterEmptyModel) o;
    if (textRes != null ? !textRes.equals(that.textRes) : that.textRes != null) return false;
    return true;
  }

  /**
   * Must stay consistent with equals: textRes is the only field added here, and a null textRes
   * adds 0.
   */
  @Override public final int hashCode() {
    int result = HashCodes.combineThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = result + (textRes != null ? textRes.hashCode() : 0);
    return result;
  }

  @Override public final EpoxyModel m(long id) {
    super.m(id);
    return this;
  }

  @Override
  public final void t(Object holder) {

  }

  /**
   * Prints textRes under the label "text" and appends the superclass string after the closing
   * brace.
   */
  @Override public final String toString() {
    return "ShopFilterEmptyModel_{"
        + "text=" + textRes +
        "}"
        + super.toString();
  }

  @Override public final EpoxyHolder w() {
    return new EmptyTextHolder();
  }

  @Override
  public final void t(EpoxyHolder holder) {

  }

  // endregion
}
