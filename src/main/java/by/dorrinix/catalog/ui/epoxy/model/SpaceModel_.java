/*
 * Epoxy model for a plain spacer View whose width, height and background color value are set
 * through chainable setters. Each setter calls onMutation before writing a superclass field. addTo
 * records validation state, which the bind hooks check before and after binding. Equality and
 * hashing use all three values on top of the superclass result, so changing any one of them makes
 * the model differ.
 */
package by.dorrinix.catalog.ui.epoxy.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import common.util.text.builder.StringBuilders;

public class SpaceModel_ extends SpaceModel implements GeneratedModel, SpaceModelBuilder {
  public SpaceModel_ withId(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SpaceModel_ width(int width) {
    // Lets Epoxy reject the write if the model is already added to a controller.
    onMutation();
    this.width = width;
    return this;
  }

  @Override
  public SpaceModel_ height(int height) {
    onMutation();
    this.height = height;
    return this;
  }

  @Override
  public SpaceModel_ color(int backgroundColorRes) {
    onMutation();
    this.backgroundColorRes = backgroundColorRes;
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int p) {
    // The holder here is the bare View, not a separate holder class.
    View view = (View) object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", p);
  }

  @Override
  public SpaceModel_ id(CharSequence p1) {
    super.id(p1);
    return this;
  }

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // Follows super.addTo so that the recorded state matches the added model.
    addWithDebugValidation(epoxyController);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SpaceModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SpaceModel_ that = (SpaceModel_) o;
    // Compares the three values one by one and stops at the first one that differs.
    if (width != that.width) {
      return false;
    }
    if (height != that.height) {
      return false;
    }
    if (backgroundColorRes != that.backgroundColorRes) {
      return false;
    }
    return true;
  }

  @Override
  public SpaceModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(Object object, int position) {
    View view = (View) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(View object) {
  }

  @Override
  public String toString() {
    // Example: width 2, height 3 and color 0 give "SpaceModel_{width=2, height=3, color=0}" and
    // then the superclass text.
    StringBuilder sb = StringBuilders.newBuilder("SpaceModel_{width=");
    sb.append(width);
    sb.append(", ");
    sb.append("height=");
    sb.append(height);
    sb.append(", ");
    sb.append("color=");
    sb.append(backgroundColorRes);
    sb.append("}");
    sb.append(super.toString());
    return sb.toString();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Worked example with super hash 1, width 2, height 3 and color 0: 923521 becomes 28629153,
    // then 887503746, then 27512616126, which wraps in int arithmetic to 1742812350.
    result = 31 * result + width;
    result = 31 * result + height;
    result = 31 * result + backgroundColorRes;
    return result;
  }
}
