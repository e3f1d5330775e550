/*
 * Describes one list row drawn with the text layout, holding header text, body text and a divider
 * flag. equals and hashCode compare all three after the base state, so a change in any one of them
 * makes the controller's diff rebind the row. The bind hooks throw if any of the three changes
 * after addTo or during binding.
 */
package by.dorrinix.catalog.screen.pickup_point_desc.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * {@link PickupPointTextModel}
 */
public class PickupPointTextModel_ extends PickupPointTextModel implements GeneratedModel<PickupPointTextModel.PickupPointTextHolder> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Saves the add-time state that the bind-time checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public EpoxyModel<PickupPointTextModel.PickupPointTextHolder> id(long id) {
    // Returns this, which lets setting the id be chained.
    super.id(id);
    return this;
  }

  @Override
  protected PickupPointTextModel.PickupPointTextHolder createNewHolder(ViewParent parent) {
    // The parent argument is not used.
    return new PickupPointTextModel.PickupPointTextHolder();
  }

  @Override
  public int getDefaultLayout() {
    // This layout is inflated for the row and, by default, also acts as its view type.
    return R.layout.pickup_point_text_view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PickupPointTextModel.PickupPointTextHolder object, int position) {
    // Set headerText, pickupText and dividerVisible before adding the model, because changing any
    // of them afterwards throws here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PickupPointTextModel.PickupPointTextHolder object, int position) {
    // Bind code must not write to any of the three fields, or this check throws.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(PickupPointTextHolder holder) {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PickupPointTextModel_)) return false;
    if (!super.equals(o)) return false;
    PickupPointTextModel_ that = (PickupPointTextModel_) o;
    // Both text fields compare null-safely, and a null text matches only another null text.
    if (headerText != null ? !headerText.equals(that.headerText) : that.headerText != null) {
      return false;
    }
    if (pickupText != null ? !pickupText.equals(that.pickupText) : that.pickupText != null) {
      return false;
    }
    // Showing or hiding the divider alone makes the models unequal.
    if (dividerVisible != that.dividerVisible) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four slots that always contribute zero
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (headerText != null ? headerText.hashCode() : 0);
    result = 31 * result + (pickupText != null ? pickupText.hashCode() : 0);
    // The hash wraps in int arithmetic. With a base hash of 1, both texts null and the divider
    // shown, 31^7 = 27512614111 wraps to 1742810335, and adding 1 gives 1742810336.
    result = 31 * result + (dividerVisible ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The labels header, text and withDivider print headerText, pickupText and dividerVisible.
    return "PickupPointTextModel_{"
        + "header=" + headerText
        + ", text=" + pickupText
        + ", withDivider=" + dividerVisible
        + "}"
        + super.toString();
  }
}
