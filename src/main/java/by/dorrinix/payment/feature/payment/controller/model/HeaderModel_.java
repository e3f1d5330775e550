/*
 * Wraps HeaderModel for an Epoxy list by creating HeaderHolder instances. Beyond the base model it
 * compares only textResId, so two headers with the same text resource count as the same row. addTo
 * adds the model and then starts debug validation, and handlePreBind and handlePostBind use it to
 * check that textResId has not changed.
 */
package by.dorrinix.payment.feature.payment.controller.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class HeaderModel_ extends HeaderModel implements GeneratedModel<HeaderModel.HeaderHolder> {

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HeaderHolder object,
      final int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HeaderModel_)) return false;
    if (!super.equals(o)) return false;
    HeaderModel_ that = (HeaderModel_) o;
    if (textResId != that.textResId) return false;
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
    // textResId is added unchanged: with a base hash of 1 and a textResId of 5, the result is
    // 923521*31+5 = 28629156.
    result = 31 * result + textResId;
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("HeaderModel_{"
        + "text=" + textResId
        + "}")
        .append(super.toString())
        .toString();
  }

  @Override
  public void unbind(HeaderHolder holder) {
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(HeaderHolder object, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HeaderHolder createNewHolder(ViewParent parent) {
    return new HeaderHolder();
  }
}
