/*
 * Epoxy model for the shop rating block, adding shop stats, review totals and a success rating to
 * ShopStatsModel. setShopRatingId gives it the fixed id "shopRating", and the three setters fill
 * in the data before addTo. After that, the bind hooks check the hash recorded at add time. equals
 * and hashCode cover all three values, so a change in any one of them marks the block as changed.
 */
package app.shop.models;

import by.dorrinix.catalog.core.backend.entity.shop.ShopReviews;
import by.dorrinix.catalog.core.backend.entity.shop.ShopStats;
import by.dorrinix.catalog.core.backend.entity.shop.ShopSuccessRating;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class ShopRatingModel
  extends ShopStatsModel
  implements GeneratedModel<ShopStatsModel.ShopStatsHolder> {

  // region setters

  public final ShopRatingModel setShopRatingId() {
    // A constant id keeps this block matched to itself across rebuilds, but adding two of these
    // models would give both the same id.
    id("shopRating");
    return this;
  }

  public final ShopRatingModel setShopStats(ShopStats stats) {
    // Keep onMutation() ahead of the assignment, as in the other setters.
    onMutation();
    this.stats = stats;
    return this;
  }

  public final ShopRatingModel setShopReviews(ShopReviews reviews) {
    onMutation();
    this.reviews = reviews;
    return this;
  }

  public final ShopRatingModel setShopSuccessRating(ShopSuccessRating successRating) {
    onMutation();
    this.successRating = successRating;
    return this;
  }

  // endregion

  // region epoxy generated code

  @Override public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ShopStatsModel.ShopStatsHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override public final void handlePostBind(ShopStatsModel.ShopStatsHolder holder, int position) {
    // This runs again after bind so that a change made by the bind code itself is also reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShopRatingModel)) return false;
    if (!super.equals(o)) return false;
    ShopRatingModel that = (ShopRatingModel) o;
    // Each field is compared null-safely, so two nulls match, and the first mismatch ends the
    // check.
    if (successRating != null ? !successRating.equals(that.successRating) : that.successRating != null) return false;
    if (reviews != null ? !reviews.equals(that.reviews) : that.reviews != null) return false;
    if (stats != null ? !stats.equals(that.stats) : that.stats != null) return false;
    return true;
  }

  @Override public final int hashCode() {
    int result = HashCodes.combineThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = result + (successRating != null ? successRating.hashCode() : 0);
    // Each later field multiplies the running value by 31 before adding its own hash, so the order
    // successRating, reviews, stats affects the result.
    result = 31 * result + (reviews != null ? reviews.hashCode() : 0);
    result = 31 * result + (stats != null ? stats.hashCode() : 0);
    return result;
  }

  @Override public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override public final String toString() {
    // The stats field is printed under the label shopRating.
    return "ShopRatingModel_{"
        + "shopSuccessRating=" + successRating +
        ", shopReviews=" + reviews +
        ", shopRating=" + stats +
        "}"
        + super.toString();
  }

  @Override public final ShopStatsModel.ShopStatsHolder createNewHolder(android.view.ViewParent parent) {
    return new ShopStatsHolder();
  }

  @Override
  public final void unbind(ShopStatsModel.ShopStatsHolder holder) {

  }

  // endregion
}
