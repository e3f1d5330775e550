/*
 * Epoxy model for an offer comment block holding comment text, product article, cashless and
 * credit flags and a warranty period. Setters return this, so calls chain. Equality and hashing
 * over these fields let the controller tell changed models apart, and the bind hooks fail if a
 * field changes after the model is added to a controller.
 */
package offer;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class CommentOfferModel_ extends CommentOfferModel
    implements GeneratedModel<CommentOfferModel.CommentOfferHolder> {
  /**
   * Each setter calls onMutation() before writing its field. All five fields appear in equals, hashCode and
   * toString, so a new field needs adding to all three.
   */
  public final CommentOfferModel_ setCashlessAvailable(Boolean cashlessAvailable) {
    onMutation();
    this.cashlessAvailable = cashlessAvailable;
    return this;
  }

  public final CommentOfferModel_ setCommentText(String commentText) {
    onMutation();
    this.commentText = commentText;
    return this;
  }

  public final CommentOfferModel_ setCreditAvailable(Boolean creditAvailable) {
    onMutation();
    this.creditAvailable = creditAvailable;
    return this;
  }

  /**
   * A fixed id shared by every instance, so one controller build should hold only one comment
   * model.
   */
  public final CommentOfferModel_ setCommentOfferId() {
    id("commentOffer");
    return this;
  }

  public final CommentOfferModel_ setProductArticle(String productArticle) {
    onMutation();
    this.productArticle = productArticle;
    return this;
  }

  public final CommentOfferModel_ setWarrantyPeriod(Integer warrantyPeriod) {
    onMutation();
    this.warrantyPeriod = warrantyPeriod;
    return this;
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CommentOfferModel.CommentOfferHolder object, int position) {
    // Throws with this message when the state recorded at addTo no longer matches, meaning a field
    // changed after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(CommentOfferModel.CommentOfferHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // The snapshot is recorded after super.addTo, so it reflects the model as added.
    addWithDebugValidation(controller);
  }

  @Override
  public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CommentOfferModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CommentOfferModel_ that = (CommentOfferModel_) o;
    // Each field is checked in two steps, nullness first and then equals, so a null on one side
    // never reaches equals.
    if ((commentText == null) != (that.commentText == null)) {
      return false;
    }
    if ((commentText != null && !(commentText.equals(that.commentText)))) {
      return false;
    }
    if ((productArticle == null) != (that.productArticle == null)) {
      return false;
    }
    if ((productArticle != null && !(productArticle.equals(that.productArticle)))) {
      return false;
    }
    if ((cashlessAvailable == null) != (that.cashlessAvailable == null)) {
      return false;
    }
    if ((cashlessAvailable != null
        && !(cashlessAvailable.equals(that.cashlessAvailable)))) {
      return false;
    }
    if ((creditAvailable == null) != (that.creditAvailable == null)) {
      return false;
    }
    if ((creditAvailable != null && !(creditAvailable.equals(that.creditAvailable)))) {
      return false;
    }
    if ((warrantyPeriod == null) != (that.warrantyPeriod == null)) {
      return false;
    }
    if ((warrantyPeriod != null && !(warrantyPeriod.equals(that.warrantyPeriod)))) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = HashCodes.combineAndMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // Fields are folded in the same order equals compares them; with all five null the result is
    // 31^4 times the value from combineAndMultiply.
    result = result + (commentText != null ? commentText.hashCode() : 0);
    result = 31 * result + (productArticle != null ? productArticle.hashCode() : 0);
    // Boolean.hashCode gives 1231 for true and 1237 for false, and null contributes 0 here.
    result = 31 * result + (cashlessAvailable != null ? cashlessAvailable.hashCode() : 0);
    result = 31 * result + (creditAvailable != null ? creditAvailable.hashCode() : 0);
    // An Integer hashes to its own value, so a warrantyPeriod of 12 adds 12 at this last step.
    result = 31 * result + (warrantyPeriod != null ? warrantyPeriod.hashCode() : 0);
    return result;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "CommentOfferModel_{"
        + "commentText=" + commentText
        + ", productArticle=" + productArticle
        + ", cashlessAvailable=" + cashlessAvailable
        + ", creditAvailable=" + creditAvailable
        + ", warrantyPeriod=" + warrantyPeriod
        + "}"
        + super.toString();
  }

  @Override
  protected final CommentOfferModel.CommentOfferHolder createNewHolder(android.view.ViewParent parent) {
    return new CommentOfferModel.CommentOfferHolder();
  }

  @Override
  public final void unbind(CommentOfferModel.CommentOfferHolder epoxyHolder) {
  }
}
