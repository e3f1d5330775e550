/*
 * Describes the delivery title row of the checkout address list to Epoxy. It names the layout to
 * inflate and creates empty holders. addTo registers the model with debug validation, so that
 * handlePreBind and handlePostBind can compare its state against what was recorded when it was
 * added. equals and hashCode build on the base model's result, so two instances match only when
 * the base parts and titleModel both match.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryTitleData;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy model for the delivery title row, inflated from view_delivery_title. Beyond the base
 * model's state, only titleModel counts for equality and hashing.
 */
public class DeliveryTitleModel_ extends DeliveryTitleModel
    implements GeneratedModel<DeliveryTitleModel.DeliveryTitleHolder>, DeliveryTitleModelBuilder {

  /**
   * Returns this same instance typed as the builder, so setting the id can be chained with other
   * builder calls.
   */
  public DeliveryTitleModelBuilder setId(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.view_delivery_title;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DeliveryTitleModel.DeliveryTitleHolder object, int position) {
    // Fails if the model's state now differs from what was recorded when addTo ran, which catches
    // writes made after adding but before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DeliveryTitleModel.DeliveryTitleHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DeliveryTitleModel.DeliveryTitleHolder object) {
  }

  @Override
  public DeliveryTitleModel.DeliveryTitleHolder createNewHolder(ViewParent parent) {
    return new DeliveryTitleModel.DeliveryTitleHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DeliveryTitleModel_)) return false;
    if (!super.equals(o)) return false;
    DeliveryTitleModel_ that = (DeliveryTitleModel_) o;
    // A null titleModel matches only another null titleModel.
    if (titleModel != null ? !titleModel.equals(that.titleModel) : that.titleModel != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // fixed slots that always add 0
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // With a base hash of 1 and a null titleModel, the four zero slots and this step give 31 to
    // the fifth power, which is 28629151.
    result = 31 * result + (titleModel != null ? titleModel.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DeliveryTitleModel_{" +
        "titleModel=" + titleModel +
        "}" + super.toString();
  }
}
