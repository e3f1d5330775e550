/*
 * Footer row model whose only attribute is topPadding. It inflates view_offers_footer and uses
 * that padding in equals and hashCode, so a changed padding counts as a changed row. The same
 * before-add and after-bind validation as the other offer rows applies.
 */
package by.dorrinix.catalog.screen.product_offers.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class OfferFooterModel_ extends OfferFooterModel implements GeneratedModel<OfferFooterModel.OfferFooterHolder> {
  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, OfferFooterModel.OfferFooterHolder object,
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
    if (!(o instanceof OfferFooterModel_)) return false;
    if (!super.equals(o)) return false;
    OfferFooterModel_ that = (OfferFooterModel_) o;
    // The padding is the only field compared beyond the parent's, so two footers with equal ids
    // but different padding count as different rows.
    if (topPadding != that.topPadding) {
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
    // The padding is added as a plain int. For example, a parent hash of 0 and a padding of 16
    // give 16, while a parent hash of 1 and the same padding give 28629151 + 16 = 28629167.
    result = 31 * result + topPadding;
    return result;
  }

  @Override
  public EpoxyModel<OfferFooterModel.OfferFooterHolder> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(OfferFooterModel.OfferFooterHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(OfferFooterModel.OfferFooterHolder holder) {
    // Nothing to release
  }

  @Override
  public String toString() {
    // The printed label is paddingTop even though the field is topPadding.
    return "OfferFooterModel_{" +
        "paddingTop=" + topPadding +
        "}" + super.toString();
  }

  @Override
  public OfferFooterModel.OfferFooterHolder createNewHolder(ViewParent parent) {
    // A new holder is created for each view, and the parent view is ignored.
    return new OfferFooterModel.OfferFooterHolder();
  }

  @Override
  public int getDefaultLayout() {
    // This is the layout inflated for the footer unless the model is given another one.
    return R.layout.view_offers_footer;
  }
}
