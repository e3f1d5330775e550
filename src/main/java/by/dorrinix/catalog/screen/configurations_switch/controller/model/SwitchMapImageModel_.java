/*
 * Completes SwitchMapImageModel for Epoxy using the view_switch_map_image layout. Its setters
 * write parameterName, configuration and listener, each after onMutation. Those same three values
 * drive equals and hashCode, which in turn drive the diff and the debug check. The hash recorded
 * when addTo runs is compared again before and after each bind, so the fields must all be set
 * before the model is added to a controller.
 */
package by.dorrinix.catalog.screen.configurations_switch.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.product.ConfigurationMapEntry;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class SwitchMapImageModel_ extends SwitchMapImageModel implements GeneratedModel<SwitchMapImageModel.ImageHolder>, SwitchMapImageModelBuilder {
  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo runs first so that the model is in the controller before its hash is recorded
    // for the bind-time checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public SwitchMapImageModel.ImageHolder createNewHolder(ViewParent parent) {
    return new SwitchMapImageModel.ImageHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.view_switch_map_image;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SwitchMapImageModel_)) return false;
    if (!super.equals(o)) return false;
    SwitchMapImageModel_ that = (SwitchMapImageModel_) o;
    // parameterName and configuration are compared with equals, so a new but equal
    // ConfigurationMapEntry keeps the model equal, and null matches only null.
    if (parameterName != null ? !parameterName.equals(that.parameterName) : that.parameterName != null) {
      return false;
    }
    if (configuration != null ? !configuration.equals(that.configuration) : that.configuration != null) {
      return false;
    }
    // Only whether a listener is present counts, so replacing one listener with another does not
    // make the models differ.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Follows the same fields as equals. With super.hashCode() of 0, parameterName "a" (hash 97), no
   * configuration and no listener, the zero slots leave 0, parameterName gives 97, configuration
   * gives 3007 and listener gives 93217.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four slots that always contribute zero
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (parameterName != null ? parameterName.hashCode() : 0);
    result = 31 * result + (configuration != null ? configuration.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SwitchMapImageModel_{"
        + "parameterName=" + parameterName
        + ", configurationMapEntry=" + configuration
        + ", listener=" + listener
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(SwitchMapImageModel.ImageHolder holder) {
    super.unbind(holder);
  }

  @Override
  public SwitchMapImageModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SwitchMapImageModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SwitchMapImageModel_ configurationMapEntry(ConfigurationMapEntry configuration) {
    onMutation();
    this.configuration = configuration;
    return this;
  }

  @Override
  public SwitchMapImageModel_ parameterName(String parameterName) {
    // onMutation comes before the assignment, so a model already added to a controller fails
    // before its state changes.
    onMutation();
    this.parameterName = parameterName;
    return this;
  }

  @Override
  public SwitchMapImageModel_ listener(SwitchMapImagesModel.ImageSelectionListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SwitchMapImageModel.ImageHolder object, int position) {
    // Checks the hash recorded in addTo before the holder is bound, catching writes made after the
    // model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(SwitchMapImageModel.ImageHolder object, int position) {
    // Repeats the check after binding, so a setter called from inside the bind code itself is
    // caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
}
