/*
 * Epoxy model for one city row in view_city_item, holding a TownEntity and a click listener, set
 * up in a chain through CityModelBuilder. Each setter calls onMutation before writing, so Epoxy
 * can reject changes once the model is added. addTo records the model's state, and the pre- and
 * post-bind hooks compare it again, so equals and hashCode define what counts as a change.
 */
package by.dorrinix.catalog.screen.order_checkout.city.contorller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.core.mapping.entity.town.TownEntity;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

@SuppressWarnings("unchecked")
public class CityModel_ extends CityModel implements GeneratedModel<CityModel.CityHolder>, CityModelBuilder {
  public CityModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * @return this so you can chain calls.
   */
  @Override
  public CityModelBuilder setIds(Number[] ids) {
    // Hands the numbers to Epoxy's varargs id, which folds them into the model's single long id.
    super.id(ids);
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CityModel.CityHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CityModel.CityHolder createNewHolder(ViewParent parent) {
    return new CityHolder();
  }

  @Override
  public void handlePostBind(final CityModel.CityHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(CityModel.CityHolder object) {
  }

  @Override
  public CityModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * @return this so you can chain calls.
   */
  @Override
  public CityModel_ setTown(TownEntity town) {
    onMutation();
    this.town = town;
    return this;

  }

  /**
   * @return this so you can chain calls.
   */
  @Override
  public CityModel_ setOnCityClickListener(CityModel.OnCityClickListener cityClickListener) {
    onMutation();
    this.cityClickListener = cityClickListener;
    return this;

  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CityModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CityModel_ that = (CityModel_) o;
    if (town != null ? !town.equals(that.town) : that.town != null) {
      return false;
    }
    // Listeners are compared only by presence. Replacing one non-null listener with another leaves
    // the model equal and its hash unchanged, so the change checks are not tripped.
    return (cityClickListener == null) == (that.cityClickListener == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four always-zero slots
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    // Worked example: with a super hash h, the four bare multiplications give h*923521 (31^4)
    // before the town's hash is mixed in. The int arithmetic wraps on overflow.
    result = 31 * result + (town != null ? town.hashCode() : 0);
    result = 31 * result + (cityClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CityModel_{" +
        "town=" + super.town +
        ", onCityClickListener=" + super.cityClickListener +
        "}" + super.toString();
  }

  @Override
  public int getDefaultLayout() {
    return by.dorrinix.catalog.R.layout.view_city_item;
  }
}
