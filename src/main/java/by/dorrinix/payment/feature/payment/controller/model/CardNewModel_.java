/*
 * Wraps CardNewModel for an Epoxy list by creating CardNewHolder instances and deciding when the
 * row changed from five fields: paymentChoice, addCardListener, cardData, titleResId and
 * groupVisible. addCardListener counts only by whether it is null, while the other reference
 * fields use their own equals. addTo adds the model before Epoxy's debug snapshot is taken, and
 * the bind hooks compare the model against that snapshot.
 */
package by.dorrinix.payment.feature.payment.controller.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class CardNewModel_ extends CardNewModel implements GeneratedModel<CardNewModel.CardNewHolder> {

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CardNewHolder object,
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
    if (!(o instanceof CardNewModel_)) return false;
    if (!super.equals(o)) return false;
    CardNewModel_ that = (CardNewModel_) o;
    if (paymentChoice != null ? !paymentChoice.equals(that.paymentChoice) : that.paymentChoice != null) return false;
    // Only whether addCardListener is null matters here, so replacing one non-null listener with
    // another keeps the model equal; hashCode matches this by adding 1 or 0.
    if ((addCardListener == null) != (that.addCardListener == null)) return false;
    if (cardData != null ? !cardData.equals(that.cardData) : that.cardData != null) return false;
    // titleResId is a reference compared with equals, so a null title equals only another null
    // title.
    if (titleResId != null ? !titleResId.equals(that.titleResId) : that.titleResId != null) return false;
    if (groupVisible != that.groupVisible) return false;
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
    result = 31 * result + (paymentChoice != null ? paymentChoice.hashCode() : 0);
    result = 31 * result + (addCardListener != null ? 1 : 0);
    result = 31 * result + (cardData != null ? cardData.hashCode() : 0);
    result = 31 * result + (titleResId != null ? titleResId.hashCode() : 0);
    // groupVisible adds 1 or 0 in the last slot, so toggling it changes the hash by exactly 1
    // unless the int wraps.
    result = 31 * result + (groupVisible ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The printed labels differ from the field names: paymentChoose stands for paymentChoice,
    // listener for addCardListener, title for titleResId and showInfo for groupVisible.
    return new StringBuilder("CardNewModel_{"
        + "paymentChoose=" + paymentChoice
        + ", listener=" + addCardListener
        + ", cardData=" + cardData
        + ", title=" + titleResId
        + ", showInfo=" + groupVisible
        + "}")
        .append(super.toString())
        .toString();
  }

  @Override
  public void unbind(CardNewHolder holder) {
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(CardNewHolder object, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CardNewHolder createNewHolder(ViewParent parent) {
    return new CardNewHolder();
  }
}
