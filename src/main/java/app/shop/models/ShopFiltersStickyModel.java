/*
 * Epoxy model for the sticky row of review filter buttons, adding the current ShopReviewFilter and
 * a reviews listener to FiltersStickyModel. Callers set both through the chained setters before
 * adding the model. addTo records the model, and the bind hooks check that nothing changed since
 * then. equals and hashCode compare the filter by value but the listener only by whether it is
 * set, so swapping one listener for another does not count as a change.
 */
package app.shop.models;

import by.dorrinix.catalog.core.backend.entity.filter.ShopReviewFilter;
import by.dorrinix.catalog.screen.new_shop.shop_reviews.controller.ShopReviewsController;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

/**
 * Реализация панели кнок фильтров
 */
public final class ShopFiltersStickyModel
  extends FiltersStickyModel
  implements GeneratedModel<FiltersStickyModel.FiltersStickyHolder> {

  // region setters

  public final ShopFiltersStickyModel setFilter(ShopReviewFilter filter) {
    // Keep onMutation() ahead of the assignment, as every setter here does.
    onMutation();
    this.filter = filter;
    return this;
  }

  public final ShopFiltersStickyModel setListener(ShopReviewsController.ShopReviewsListener listener) {
    onMutation();
    // The listener is stored in the inherited field named controller.
    this.controller = listener;
    return this;
  }

  // endregion

  // region epoxy generated code

  @Override public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, FiltersStickyModel.FiltersStickyHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override public final void handlePostBind(FiltersStickyModel.FiltersStickyHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShopFiltersStickyModel)) return false;
    if (!super.equals(o)) return false;
    ShopFiltersStickyModel that = (ShopFiltersStickyModel) o;
    if (filter != null ? !filter.equals(that.filter) : that.filter != null) return false;
    // The listener is checked by nullness only, so a model with listener A equals one with
    // listener B, and the row is not treated as changed when only the listener object differs.
    return (controller == null) == (that.controller == null);
  }

  @Override public final int hashCode() {
    int result = HashCodes.combineThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = result + (filter != null ? filter.hashCode() : 0);
    // This adds 1 when a listener is present and 0 when it is absent, matching the nullness rule
    // in equals. If the earlier sum is s, the result is 31 * s + 1 with a listener and 31 * s
    // without one, wrapping on int overflow.
    result = 31 * result + (controller != null ? 1 : 0);
    return result;
  }

  @Override public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override public final String toString() {
    return "ShopFiltersStickyModel_{"
        + "filter=" + filter +
        ", listener=" + controller +
        "}"
        + super.toString();
  }

  @Override public final FiltersStickyModel.FiltersStickyHolder createNewHolder(android.view.ViewParent parent) {
    return new FiltersStickyHolder();
  }

  @Override
  public final void unbind(FiltersStickyModel.FiltersStickyHolder holder) {

  }

  // endregion
}
