/*
 * Completes OfferTextModel as an Epoxy model for a text row driven by a single entity. When the
 * model is added to a controller, Epoxy captures its hashCode. The pre-bind and post-bind checks
 * then throw if that value has changed. Because equality and hashing use only the base fields and
 * the entity, Epoxy rebinds the row only when the entity no longer compares equal.
 */
package by.dorrinix.catalog.screen.offer.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class OfferTextModel_ extends OfferTextModel implements GeneratedModel<OfferTextModel.OfferTextHolder> {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Arms the debug validation that the two bind hooks below depend on; without it, they have no
    // recorded hash to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(OfferTextHolder holder, int position) {
    // Throws if binding changed offerTextEntity, or if it changed a base field included in
    // hashCode.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, OfferTextHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OfferTextModel_)) {
      return false;
    }
    // The base comparison covers Epoxy's own fields, such as the id, before the entity is
    // compared.
    if (!super.equals(o)) {
      return false;
    }
    OfferTextModel_ that = (OfferTextModel_) o;
    // Two null entities compare equal, and a null entity never equals a non-null one.
    if (offerTextEntity != null ? !offerTextEntity.equals(that.offerTextEntity) : that.offerTextEntity != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // With a base hash of 1, these four steps give 923521 before the entity's hash is added.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (offerTextEntity != null ? offerTextEntity.hashCode() : 0);
    return result;
  }

  @Override
  public EpoxyModel<OfferTextHolder> id(long id) {
    super.id(id);
    // Returns this model so calls can be chained; it only delegates to the base id.
    return this;
  }

  @Override
  public void unbind(OfferTextHolder holder) {
  }

  @Override
  public String toString() {
    return "OfferTextModel_{"
        + "offerTextEntity=" + offerTextEntity
        + "}" + super.toString();
  }

  @Override
  public OfferTextHolder createNewHolder(ViewParent parent) {
    // The parent is not used; a fresh holder is returned for each new row view.
    return new OfferTextHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.offer_text_view;
  }
}
