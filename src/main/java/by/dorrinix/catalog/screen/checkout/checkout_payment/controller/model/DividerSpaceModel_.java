/*
 * Epoxy model for a blank spacer row inflated from model_divider_space and sized by spaceHeight.
 * withId sets the id like id does but returns this concrete type, so further setters can be
 * chained. The bind hooks check that the height was not changed after the model was added or while
 * it was bound.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import support.common.text.util.ClockUtils;

/**
 * Equality depends only on spaceHeight beyond the base model.
 */
public class DividerSpaceModel_ extends DividerSpaceModel implements GeneratedModel<DividerSpaceModel.DividerSpaceHolder> {
  /**
   * Returns DividerSpaceModel_ rather than EpoxyModel, so callers can keep calling this type's own
   * members.
   */
  public DividerSpaceModel_ withId(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public EpoxyModel<DividerSpaceModel.DividerSpaceHolder> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DividerSpaceModel.DividerSpaceHolder createNewHolder(ViewParent parent) {
    return new DividerSpaceModel.DividerSpaceHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.model_divider_space;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DividerSpaceModel.DividerSpaceHolder object, final int position) {
    validateStateHasntChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DividerSpaceModel.DividerSpaceHolder object, final int position) {
    validateStateHasntChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DividerSpaceModel.DividerSpaceHolder holder) {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DividerSpaceModel_)) return false;
    if (!super.equals(o)) return false;
    DividerSpaceModel_ that = (DividerSpaceModel_) o;
    // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
    if (Float.compare(that.spaceHeight, spaceHeight) != 0) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four fixed zero terms come before the fields.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Both zeros hash to 0 because -0.0f != +0.0f is false. Other heights add their bit pattern;
    // for example, 1.0f adds 1065353216.
    result = 31 * result + (spaceHeight != +0.0f ? Float.floatToIntBits(spaceHeight) : 0);
    return result;
  }

  @Override
  public String toString() {
    // The label reads "size" although the field is spaceHeight.
    return ClockUtils.newBuilder("DividerSpaceModel_{size=").append(spaceHeight)
        .append("}")
        .append(super.toString())
        .toString();
  }
}
