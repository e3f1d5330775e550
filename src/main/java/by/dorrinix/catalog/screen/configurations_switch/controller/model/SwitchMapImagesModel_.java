/*
 * Completes SwitchMapImagesModel for Epoxy using the view_switch_map_images layout. It implements
 * no builder interface and adds no setters of its own, so its id(long) override is the only
 * chained call here. Equality and hashing rest on configurations, parameterName and whether a
 * listener is present. The hash recorded by addTo is checked again before and after each bind to
 * catch changes made after adding.
 */
package by.dorrinix.catalog.screen.configurations_switch.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class SwitchMapImagesModel_ extends SwitchMapImagesModel implements GeneratedModel<SwitchMapImagesModel.SwitchMapImagesViewHolder> {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public SwitchMapImagesModel.SwitchMapImagesViewHolder createNewHolder(ViewParent parent) {
    return new SwitchMapImagesModel.SwitchMapImagesViewHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.view_switch_map_images;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SwitchMapImagesModel_)) return false;
    if (!super.equals(o)) return false;
    SwitchMapImagesModel_ that = (SwitchMapImagesModel_) o;
    // configurations is compared with its own equals method; null matches only null.
    if (configurations != null ? !configurations.equals(that.configurations) : that.configurations != null) {
      return false;
    }
    if (parameterName != null ? !parameterName.equals(that.parameterName) : that.parameterName != null) {
      return false;
    }
    // Listeners count only by presence, so two models holding different listeners still compare
    // equal.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  /**
   * With super.hashCode() of 0, no configurations, parameterName "b" (hash 98) and a listener set,
   * the zero slots and configurations leave 0, parameterName gives 98 and the listener gives 3039.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four slots that always contribute zero
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (configurations != null ? configurations.hashCode() : 0);
    result = 31 * result + (parameterName != null ? parameterName.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SwitchMapImagesModel_{"
        + "configurations=" + configurations
        + ", parameterName=" + parameterName
        + ", listener=" + listener
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(SwitchMapImagesModel.SwitchMapImagesViewHolder holder) {
    super.unbind(holder);
  }

  /**
   * Returning this concrete type keeps a chain of calls typed as SwitchMapImagesModel_.
   */
  @Override
  public SwitchMapImagesModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SwitchMapImagesModel.SwitchMapImagesViewHolder object, int position) {
    // Compares the current hash with the one recorded in addTo before the holder is bound, so
    // writes made after adding fail here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(SwitchMapImagesModel.SwitchMapImagesViewHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
}
