/*
 * Epoxy model for one shop review card, adding the ShopReview and a reviews listener to
 * ShopReviewModel. setIdValue sets the numeric id, and setListener and setShopReview fill in the
 * data before addTo. The bind hooks then check that the hash recorded at add time still holds. The
 * review is compared by value but the listener only by presence, so change detection depends on
 * review content and on whether any listener is set.
 */
package app.shop.models;

import by.dorrinix.catalog.core.backend.entity.shop.ShopReview;
import by.dorrinix.catalog.screen.new_shop.shop_reviews.controller.ShopReviewsController;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class ShopReviewModel_
  extends ShopReviewModel
  implements GeneratedModel<ShopReviewModel.ShopReviewHolder> {

  // region setters

  public final ShopReviewModel_ setIdValue(long idValue) {
    // The id goes straight to the superclass m, without the onMutation() call the other setters make first.
    super.id(idValue);
    // Returning this keeps the chain typed as ShopReviewModel_, unlike id(long), which returns
    // EpoxyModel.
    return this;
  }

  public final ShopReviewModel_ setListener(ShopReviewsController.ShopReviewsListener listener) {
    onMutation();
    // The listener is stored in clickListener, and equals and hashCode see only whether that field
    // is null.
    this.clickListener = listener;
    return this;
  }

  public final ShopReviewModel_ setShopReview(ShopReview review) {
    onMutation();
    this.review = review;
    return this;
  }

  // endregion

  // region epoxy generated code

  @Override public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ShopReviewModel.ShopReviewHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override public final void handlePostBind(ShopReviewModel.ShopReviewHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShopReviewModel_)) return false;
    if (!super.equals(o)) return false;
    ShopReviewModel_ that = (ShopReviewModel_) o;
    if (review != null ? !review.equals(that.review) : that.review != null) return false;
    // For example, two models with equal reviews and different non-null listeners are equal, so
    // Epoxy treats the card as unchanged and does not rebind it just to pass the new listener.
    return (clickListener == null) == (that.clickListener == null);
  }

  @Override public final int hashCode() {
    int result = HashCodes.combineThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = result + (review != null ? review.hashCode() : 0);
    // The listener contributes 1 or 0, which keeps hashCode consistent with the nullness check in
    // equals.
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override public final String toString() {
    // The label is the class name, and clickListener is printed as
    // "listener".
    return "ShopReviewModel_{"
        + "shopReview=" + review +
        ", listener=" + clickListener +
        "}"
        + super.toString();
  }

  @Override public final ShopReviewModel.ShopReviewHolder createNewHolder(android.view.ViewParent parent) {
    return new ShopReviewHolder();
  }

  @Override
  public final void unbind(ShopReviewModel.ShopReviewHolder holder) {

  }

  // endregion
}
