/*
 * Completes CommentOfferModel as an Epoxy model that draws one comment row from five attributes.
 * Adding the model to a controller records its state. The checks before and after binding then
 * fail if any attribute has changed since the model was added. equals and hashCode cover the same
 * five attributes, so Epoxy's diffing rebinds the row only when one of them differs. The holder
 * and the default layout are supplied here as well.
 */
package by.dorrinix.catalog.screen.offer.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class CommentOfferModel_ extends CommentOfferModel
    implements GeneratedModel<CommentOfferModel.CommentOfferHolder> {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model with Epoxy's debug checks, which compare the model's hashCode with the
    // value captured at this point, so later mutations show up as a hash mismatch.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(CommentOfferHolder holder, int position) {
    // Runs after binding and throws if the bind code changed any attribute that hashCode covers.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, CommentOfferHolder holder,
      int position) {
    // Catches a model that was changed after addTo but before Epoxy bound it, for example a setter
    // called on a model that is already in the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CommentOfferModel_)) {
      return false;
    }
    // The base class compares the fields Epoxy owns, such as the id and layout, before the row
    // attributes are compared here.
    if (!super.equals(o)) {
      return false;
    }
    CommentOfferModel_ that = (CommentOfferModel_) o;
    // Each attribute is compared null-safely: two nulls are equal, and a null against a value is
    // unequal.
    if (commentText != null ? !commentText.equals(that.commentText) : that.commentText != null) {
      return false;
    }
    if (articleNumber != null ? !articleNumber.equals(that.articleNumber) : that.articleNumber != null) {
      return false;
    }
    if (cashless != null ? !cashless.equals(that.cashless) : that.cashless != null) {
      return false;
    }
    if (credit != null ? !credit.equals(that.credit) : that.credit != null) {
      return false;
    }
    if (warrantyMonths != null ? !warrantyMonths.equals(that.warrantyMonths) : that.warrantyMonths != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each of these four steps only multiplies by 31. If super.hashCode() were 1, the result would
    // be 923521 (31^4) before any attribute is added.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Attributes are folded in the same order that equals checks them, and a null contributes 0,
    // so equal models always hash alike.
    result = 31 * result + (commentText != null ? commentText.hashCode() : 0);
    result = 31 * result + (articleNumber != null ? articleNumber.hashCode() : 0);
    result = 31 * result + (cashless != null ? cashless.hashCode() : 0);
    result = 31 * result + (credit != null ? credit.hashCode() : 0);
    result = 31 * result + (warrantyMonths != null ? warrantyMonths.hashCode() : 0);
    return result;
  }

  @Override
  public EpoxyModel<CommentOfferHolder> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(CommentOfferHolder holder) {
  }

  @Override
  public String toString() {
    return "CommentOfferModel_{"
        + "commentText=" + commentText
        + ", articleNumber=" + articleNumber
        + ", cashless=" + cashless
        + ", credit=" + credit
        + ", warrantyMonths=" + warrantyMonths
        + "}" + super.toString();
  }

  @Override
  public CommentOfferHolder createNewHolder(ViewParent parent) {
    return new CommentOfferHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.comment_offer_view;
  }
}
