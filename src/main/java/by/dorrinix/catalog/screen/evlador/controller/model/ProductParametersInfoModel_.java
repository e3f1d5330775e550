/*
 * Epoxy model for a fixed information block bound to the view_second_offer_parameters_info layout,
 * with no properties of its own. Its identity comes only from the id set through setId, and
 * equality and hash defer entirely to the base model. Two instances with the same base state are
 * therefore interchangeable when the list is compared. The bind hooks still check that this base
 * state has not changed between addTo and binding.
 */
package by.dorrinix.catalog.screen.evlador.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ProductParametersInfoModel_ extends ProductParametersInfoModel implements GeneratedModel<ProductParametersInfoModel.ProductParametersInfoViewHolder>, ProductParametersInfoModelBuilder {
  @Override
  public void handlePreBind(EpoxyViewHolder holder, ProductParametersInfoModel.ProductParametersInfoViewHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ProductParametersInfoModel.ProductParametersInfoViewHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ProductParametersInfoModel.ProductParametersInfoViewHolder object) {
    // Nothing to release when the holder is unbound.
  }

  @Override
  public ProductParametersInfoModelBuilder setId(CharSequence id) {
    // The base class turns the CharSequence into the model's long id, so equal strings give equal
    // ids.
    id(id);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.view_second_offer_parameters_info;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProductParametersInfoModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    // There are no fields of its own to compare, so passing the base check is enough.
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four fixed slots that only scale the hash.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // With no fields of its own, the result is just super.hashCode() times 31^4 (923521), wrapping
    // on int overflow.
    return result;
  }

  @Override
  public String toString() {
    return "ProductParametersInfoModel_{" +
        "}" + super.toString();
  }

  @Override
  public ProductParametersInfoViewHolder createNewHolder(ViewParent parent) {
    // The parent is ignored, and a new holder is created on every call.
    return new ProductParametersInfoViewHolder();
  }
}
