/*
 * Supplies the empty super price products row, a model with no fields of its own that inflates
 * super_price_products_empty_holder into a new holder. Its id can be set from text through setId,
 * and the bind hooks check the hash recorded when the model was added.
 */
package by.dorrinix.catalog.screen.super_price.holder;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Generated file. Do not modify! 
 */
public class LanriLiaProductsEmptyModel_ extends LanriLiaProductsEmptyModel
    implements GeneratedModel<LanriLiaProductsEmptyModel.LanriLiaProductsEmptyHolder>,
    LanriLiaProductsEmptyModelBuilder {

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      LanriLiaProductsEmptyModel.LanriLiaProductsEmptyHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(LanriLiaProductsEmptyModel.LanriLiaProductsEmptyHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(LanriLiaProductsEmptyModel.LanriLiaProductsEmptyHolder object) {
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.super_price_products_empty_holder;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LanriLiaProductsEmptyModelBuilder setId(CharSequence id) {
    // The text key goes to the inherited id(CharSequence) overload, which converts it to a long
    // id.
    id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // With debug validation on, this saves the hash that handlePreBind and handlePostBind later
    // compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LanriLiaProductsEmptyModel_)) return false;
    if (!super.equals(o)) return false;
    // The model has no fields of its own, so any two instances that the parent's equals accepts
    // are equal.
    return true;
  }

  @Override
  public String toString() {
    return "LanriLiaProductsEmptyModel_{"
        + "}" + super.toString();
  }

  @Override
  public int hashCode() {
    // Only the inherited hash matters here, and the steps below just scale it by 31 to the fourth
    // power. A parent hash of 1, for example, gives 923521.
    int result = super.hashCode();
    // four constant slots that always hash as zero
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    return result;
  }

  @Override
  public LanriLiaProductsEmptyModel.LanriLiaProductsEmptyHolder createNewHolder(ViewParent parent) {
    return new LanriLiaProductsEmptyHolder();
  }
}
