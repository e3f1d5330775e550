/*
 * Epoxy model holding a TellenixCard and a transaction listener. Its setters call onMutation so
 * that the pre- and post-bind checks can throw if the model changes after addTo. Unlike the
 * sibling models, it has no method that assigns a fixed id, so callers set one through id(long) or
 * id(CharSequence). Both overrides return the model for chaining, and id(CharSequence) keeps this
 * class's type.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model;

import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.TellenixCardTransactionController;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import util.ObjectUtils;

/**
 * Generated Epoxy model for a credit card item. Equality covers tellenixCard by value and listener
 * only by presence.
 */
public final class TellenixCreditCardModel extends CardItemModel implements GeneratedModel<CardItemModel.TellenixCreditCardHolder> {
   /**
    * Setters call onMutation() before assigning and return this for chaining.
    */
   public final TellenixCreditCardModel setTellenixCard(CardItemModel.TellenixCard tellenixCard) {
      this.onMutation();
      this.tellenixCard = tellenixCard;
      return this;
   }

   public final TellenixCreditCardModel setListener(TellenixCardTransactionController.TellenixCardTransactionListener listener) {
      this.onMutation();
      this.listener = listener;
      return this;
   }

   @Override
   public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CardItemModel.TellenixCreditCardHolder holder, int loadPosition) {
      // Throws with this message if tellenixCard or listener was changed after the model was added
      // to a controller.
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", loadPosition);
   }

   @Override
   public final void handlePostBind(CardItemModel.TellenixCreditCardHolder itemPosition, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      // Registered after the normal add, so the recorded state matches what the controller
      // received.
      this.addWithDebugValidation(controller);
   }

   @Override
   public final boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof TellenixCreditCardModel)) {
         return false;
      } else if(!super.equals(o)) {
         return false;
      } else {
         TellenixCreditCardModel that = (TellenixCreditCardModel)o;
         that.getClass();
         if(this.tellenixCard != null) {
            if(!this.tellenixCard.equals(that.tellenixCard)) {
               return false;
            }
         } else if(that.tellenixCard != null) {
            return false;
         }

         // This presence-only listener check is why swapping one non-null listener for another
         // does not count as a change.
         return (this.listener == null) == (that.listener == null);
      }
   }

   @Override
   public final int hashCode() {
      int result = super.hashCode();
      result = ObjectUtils.combineHash(result, 31, 0, 31, 0, 31, 0, 31, 0, 31);
      // For example, with result 10 and card hash 4 this gives (10+4)*31 = 434, and a present
      // listener adds 1 for a final 435.
      result = (result + (this.tellenixCard != null?this.tellenixCard.hashCode():0)) * 31;
      result = result + (this.listener != null?1:0);
      return result;
   }

   @Override
   public final EpoxyModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public final TellenixCreditCardModel id(CharSequence id) {
      super.id(id);
      return this;
   }

   @Override
   public final String toString() {
      // Output is labelled TellenixCreditCardModel_, not with this class's name.
      return "TellenixCreditCardModel_{tellenixCard=" + this.tellenixCard + ", listener=" + this.listener + "}" + super.toString();
   }

   @Override
   public final CardItemModel.TellenixCreditCardHolder createNewHolder(android.view.ViewParent parent) {
      // The parent is ignored and a new holder is returned each time.
      return new CardItemModel.TellenixCreditCardHolder();
   }

   @Override
   public final void unbind(CardItemModel.TellenixCreditCardHolder itemPosition) {
   }
}
