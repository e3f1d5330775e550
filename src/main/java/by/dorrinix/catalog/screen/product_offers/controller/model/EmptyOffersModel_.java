/*
 * Row model for the empty-offers state, with no attributes of its own. It inflates
 * offers_empty_view into a fresh EmptyOffersHolder. It also adds Epoxy's debug checks that the
 * model is not altered after it has been added to a controller.
 */
package by.dorrinix.catalog.screen.product_offers.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class EmptyOffersModel_ extends EmptyOffersModel implements GeneratedModel<EmptyOffersModel.EmptyOffersHolder> {
  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, EmptyOffersModel.EmptyOffersHolder object,
      int position) {
    // Compares the model's current state with the state recorded when it was added, and fails the
    // bind if they differ.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The model has to be added to the controller before addWithDebugValidation records the state
    // that the pre-bind and post-bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EmptyOffersModel_)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four empty slots
    result = 31 * result;
    // With nothing added, the result is super.hashCode() times 31^4 = 923521, wrapping on int
    // overflow. For example, a parent hash of 2 gives 1847042.
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    return result;
  }

  @Override
  public EpoxyModel<EmptyOffersModel.EmptyOffersHolder> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(EmptyOffersModel.EmptyOffersHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(EmptyOffersModel.EmptyOffersHolder holder) {
    // Nothing to release
  }

  @Override
  public String toString() {
    // No fields are listed, so the braces stay empty and the parent's description follows.
    return "EmptyOffersModel_{" +
        "}" + super.toString();
  }

  @Override
  public EmptyOffersModel.EmptyOffersHolder createNewHolder(ViewParent parent) {
    // The parent view is not used, and each call returns a new, unfilled holder.
    return new EmptyOffersModel.EmptyOffersHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.offers_empty_view;
  }
}
