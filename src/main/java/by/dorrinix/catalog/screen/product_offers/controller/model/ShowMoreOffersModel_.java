/*
 * Row model for the show-more control. It carries offersCount and a listener and inflates
 * show_more_offers. A different count counts as a changed row, while replacing one listener with
 * another does not. The same before-add and after-bind validation as the other offer rows applies.
 */
package by.dorrinix.catalog.screen.product_offers.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ShowMoreOffersModel_ extends ShowMoreOffersModel implements GeneratedModel<ShowMoreOffersModel.ShowMoreHolder> {
  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, ShowMoreOffersModel.ShowMoreHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShowMoreOffersModel_)) return false;
    if (!super.equals(o)) return false;
    ShowMoreOffersModel_ that = (ShowMoreOffersModel_) o;
    // A null count equals only another null count, and otherwise the count's own equals decides.
    if (offersCount != null ? !offersCount.equals(that.offersCount) : that.offersCount != null) {
      return false;
    }
    // Listener identity is ignored and only presence matters, so swapping in a new lambda does not
    // make the row differ.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four empty slots come before the attribute hashes
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    // A null count contributes 0, so a null count and a count whose hash is 0 hash alike but still
    // differ in equals.
    result = 31 * result + (offersCount != null ? offersCount.hashCode() : 0);
    // With a parent hash of 0 and a null count, a present listener gives 1 and an absent one gives
    // 0.
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public EpoxyModel<ShowMoreOffersModel.ShowMoreHolder> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(ShowMoreOffersModel.ShowMoreHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ShowMoreOffersModel.ShowMoreHolder holder) {
    // Nothing to release
  }

  @Override
  public String toString() {
    // The count is printed under the label count, not under its field name.
    return "ShowMoreOffersModel_{" +
        "count=" + offersCount +
        ", listener=" + listener +
        "}" + super.toString();
  }

  @Override
  public ShowMoreOffersModel.ShowMoreHolder createNewHolder(ViewParent parent) {
    // A new holder is created for each view, and the parent view is ignored.
    return new ShowMoreOffersModel.ShowMoreHolder();
  }

  @Override
  public int getDefaultLayout() {
    // This is the layout inflated for the row unless the model is given another one.
    return R.layout.show_more_offers;
  }
}
