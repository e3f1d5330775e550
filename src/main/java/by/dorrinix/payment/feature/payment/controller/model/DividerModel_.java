/*
 * Wraps DividerModel for an Epoxy list by creating DividerHolder instances. Two dividers count as
 * the same row when the base model agrees and both marginTop and marginBottom match. Both margins
 * go straight into hashCode, so the debug checks in handlePreBind and handlePostBind fail if
 * either margin changes after addTo.
 */
package by.dorrinix.payment.feature.payment.controller.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class DividerModel_ extends DividerModel implements GeneratedModel<DividerModel.DividerHolder> {

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DividerHolder object,
      final int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The model is added first and validation starts afterwards, so the snapshot holds the margins
    // the divider had when it was added.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DividerModel_)) return false;
    if (!super.equals(o)) return false;
    DividerModel_ that = (DividerModel_) o;
    // Margins are compared as primitive values, so a difference of even one unit makes the divider
    // count as changed.
    if (marginTop != that.marginTop) return false;
    if (marginBottom != that.marginBottom) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four slots that always add zero.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Each margin is weighted by a different power of 31: margins (8, 0) add 8*31 and (0, 8) add 8,
    // so swapped values hash apart.
    result = 31 * result + marginTop;
    result = 31 * result + marginBottom;
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("DividerModel_{"
        + "marginTop=" + marginTop
        + ", marginBottom=" + marginBottom
        + "}")
        .append(super.toString())
        .toString();
  }

  @Override
  public void unbind(DividerHolder holder) {
  }

  @Override
  public EpoxyModel id(long id) {
    // super.id sets the id, and returning the same instance lets calls be chained.
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(DividerHolder object, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DividerHolder createNewHolder(ViewParent parent) {
    // parent is not used, and each call returns a new holder.
    return new DividerHolder();
  }
}
