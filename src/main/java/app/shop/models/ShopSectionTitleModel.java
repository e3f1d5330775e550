/*
 * Epoxy model for a section title row, adding a nullable titleName string to SectionTitleModel.
 * Callers chain id(CharSequence) and titleName before addTo. The bind hooks then check that the
 * hash recorded at add time is unchanged. equals and hashCode both include titleName, so a renamed
 * section counts as a changed row.
 */
package app.shop.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

/**
 * Реализация модели заголовка стектии
 */
public final class ShopSectionTitleModel
  extends SectionTitleModel
  implements GeneratedModel<SectionTitleModel.SectionTitleHolder> {

  // region epoxy generated code

  @Override public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, SectionTitleModel.SectionTitleHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override public final void handlePostBind(SectionTitleModel.SectionTitleHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShopSectionTitleModel)) return false;
    if (!super.equals(o)) return false;
    ShopSectionTitleModel that = (ShopSectionTitleModel) o;
    // Null titles on both sides match; otherwise String.equals compares the text.
    if (titleName != null ? !titleName.equals(that.titleName) : that.titleName != null) return false;
    return true;
  }

  @Override public final int hashCode() {
    int result = HashCodes.combineThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = result + (titleName != null ? titleName.hashCode() : 0);
    return result;
  }

  @Override public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override public final String toString() {
    return "ShopSectionTitleModel_{"
        + "titleName=" + titleName +
        "}"
        + super.toString();
  }

  @Override public final SectionTitleModel.SectionTitleHolder createNewHolder(android.view.ViewParent parent) {
    return new SectionTitleHolder();
  }

  @Override
  public final void unbind(SectionTitleModel.SectionTitleHolder holder) {

  }

  // endregion

  public ShopSectionTitleModel id(CharSequence key) {
    // The superclass turns the key into the model's id, and returning this keeps the chain on this
    // type so that titleName can follow.
    super.id(key);
    return this;
  }

  public ShopSectionTitleModel titleName(String titleName) {
    // onMutation runs before the write so that a title change after addTo is caught by Epoxy's
    // validation.
    onMutation();
    this.titleName = titleName;
    return this;
  }
}
