/*
 * Epoxy model for a header row that inflates R.layout.view_subheader and makes a HeaderViewHolder
 * for each view. Both text setters write the same title field, and setPaddingTop sets the padding;
 * after addTo, the pre-bind and post-bind hooks check that this state has not changed since the
 * model was added. equals and hashCode use title and paddingTop only.
 */
package by.dorrinix.catalog.screen.filter_offers.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class HeaderViewModel_ extends HeaderViewModel implements GeneratedModel, HeaderViewModelBuilder {

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, Object object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }


  @Override
  public HeaderViewModelBuilder setText(CharSequence text) {
    onMutation();
    // The CharSequence is turned into a String, so any spans it carries are not kept; null stays
    // null.
    this.title = text != null ? text.toString() : null;
    return this;
  }

  @Override
  public HeaderViewModelBuilder ids(Number... ids) {
    id(ids);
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
    if (!(o instanceof HeaderViewModel_)) return false;
    if (!super.equals(o)) return false;
    HeaderViewModel_ that = (HeaderViewModel_) o;
    // A null title equals only another null title.
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (paddingTop != that.paddingTop) return false;
    return true;
  }

  @Override
  public HeaderViewModelBuilder setTextString(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public HeaderViewModelBuilder setPaddingTop(int paddingTop) {
    onMutation();
    this.paddingTop = paddingTop;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    // With title "Sort" and paddingTop 16, and r the value after the zero terms, the result is
    // (r*31+"Sort".hashCode())*31+16.
    result = 31 * result + (paddingTop);
    return result;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(Object object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "HeaderViewModel_{" +
        "text=" + title +
        ", paddingTop=" + paddingTop +
        "}" + super.toString();
  }

  @Override
  public EpoxyHolder createNewHolder(ViewParent parent) {
    return new HeaderViewHolder();
  }

  @Override
  public void unbind(EpoxyHolder holder) {

  }

  @Override
  public int getDefaultLayout() {
    return R.layout.view_subheader;
  }
}
