/*
 * Wraps CardModel for an Epoxy list by creating CardHolder instances and comparing four fields to
 * decide whether a row changed: creditCardEntity, cardError, listener and the clear flag. equals
 * and hashCode cover the same fields in the same way, so equal models always hash alike. addTo
 * adds the model before turning on the debug snapshot that the pre-bind and post-bind checks
 * compare against.
 */
package by.dorrinix.payment.feature.payment.controller.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class CardModel_ extends CardModel implements GeneratedModel<CardModel.CardHolder> {

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CardHolder object,
      final int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CardModel_)) return false;
    if (!super.equals(o)) return false;
    CardModel_ that = (CardModel_) o;
    if (creditCardEntity != null ? !creditCardEntity.equals(that.creditCardEntity) : that.creditCardEntity != null) return false;
    if (cardError != null ? !cardError.equals(that.cardError) : that.cardError != null) return false;
    // listener uses its own equals, so a newly created listener object without value equality
    // makes an otherwise identical card count as changed.
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) return false;
    // clear is a primitive flag, so toggling it alone makes the model differ, and it adds 1 or 0
    // to the hash.
    if (clear != that.clear) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four slots that always add zero.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (creditCardEntity != null ? creditCardEntity.hashCode() : 0);
    result = 31 * result + (cardError != null ? cardError.hashCode() : 0);
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    result = 31 * result + (clear ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The printed label for the card is its field name, creditCardEntity.
    return new StringBuilder("CardModel_{"
        + "creditCardEntity=" + creditCardEntity
        + ", cardError=" + cardError
        + ", listener=" + listener
        + ", clear=" + clear
        + "}")
        .append(super.toString())
        .toString();
  }

  @Override
  public void unbind(CardHolder holder) {
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(CardHolder object, int position) {
    // Any change made inside the bind call to one of the four fields makes this check fail,
    // because each field is folded into hashCode.
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CardHolder createNewHolder(ViewParent parent) {
    return new CardHolder();
  }
}
