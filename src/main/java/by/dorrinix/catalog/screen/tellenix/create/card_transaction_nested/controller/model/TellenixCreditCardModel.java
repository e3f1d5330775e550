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
    * Setters call q() before assigning and return this for chaining.
    */
   public final TellenixCreditCardModel setTellenixCard(CardItemModel.CardItemData tellenixCard) {
      this.q();
      this.tellenixCard = tellenixCard;
      return this;
   }

   public final TellenixCreditCardModel setListener(TellenixCardTransactionController.TellenixCardTransactionListener listener) {
      this.q();
      this.listener = listener;
      return this;
   }

   @Override
   public final void a(Object holder, int loadPosition) {
      CardItemModel.TellenixCreditCardHolder suppressError = (CardItemModel.TellenixCreditCardHolder)holder;
      // The cast throws ClassCastException for a holder of another type, before u is reached.
      this.u(loadPosition, "The model was changed between being added to the controller and being bound.");
   }

   @Override
   public final void b(int position, Object itemPosition) {
      CardItemModel.TellenixCreditCardHolder size = (CardItemModel.TellenixCreditCardHolder)itemPosition;
      this.u(position, "The model was changed during the bind call.");
   }

   @Override
   public final void addTo(EpoxyController controller) {
      controller.addInternal(this);
      this.e(controller);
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

         // Only whether a listener is set counts. Replacing one non-null listener with another
         // leaves equals and hashCode unchanged.
         return (this.listener == null) == (that.listener == null);
      }
   }

   @Override
   public final int hashCode() {
      int result = super.hashCode();
      result = ObjectUtils.combineHash(result, 31, 0, 31, 0, 31, 0, 31, 0, 31);
      // With h from combineHash, card hash c and a listener set: (h + c) * 31 + 1.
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
   public final void t(Object object) {
      CardItemModel.TellenixCreditCardHolder suppressError = (CardItemModel.TellenixCreditCardHolder)object;
   }

   @Override
   public final String toString() {
      // Output is labelled TellenixCreditCardModel_, not with this class's name.
      return "TellenixCreditCardModel_{tellenixCard=" + this.tellenixCard + ", listener=" + this.listener + "}" + super.toString();
   }

   @Override
   public final EpoxyHolder w() {
      return new CardItemModel.TellenixCreditCardHolder();
   }

   @Override
   public final void t(EpoxyHolder itemPosition) {
      CardItemModel.TellenixCreditCardHolder holder = (CardItemModel.TellenixCreditCardHolder)itemPosition;
   }
}
