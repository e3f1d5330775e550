/*
 * Epoxy model holding a CardTransferData and a transaction listener. Unlike the other row models
 * beside it, it compares both fields by value, so a new listener that is not equal to the old one
 * makes the model differ and triggers a rebind in Epoxy's diff. The setters call onMutation, and
 * the bind hooks throw if the model changed after addTo. useTransferLayout assigns the fixed id
 * "tellenixCardTransfer".
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model;

import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.TellenixCardTransactionController;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import util.ObjectUtils;

public final class TellenixCardTransferModel extends CardTransferModel implements GeneratedModel<CardTransferModel.CardTransferHolder> {
   /**
    * Setters call onMutation() before assigning and return this for chaining; useTransferLayout does not
    * call onMutation().
    */
   public final TellenixCardTransferModel setData(CardTransferModel.CardTransferData data) {
      this.onMutation();
      this.data = data;
      return this;
   }

   public final TellenixCardTransferModel useTransferLayout() {
      // Every model set up this way shares this id, so two in one build would collide.
      this.id("tellenixCardTransfer");
      return this;
   }

   public final TellenixCardTransferModel setListener(TellenixCardTransactionController.TellenixCardTransactionListener listener) {
      this.onMutation();
      this.listener = listener;
      return this;
   }

   @Override
   public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CardTransferModel.CardTransferHolder holder, int loadPosition) {
      // Throws with this message if listener or data changed after the model was added.
      super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", loadPosition);
   }

   @Override
   public final void handlePostBind(CardTransferModel.CardTransferHolder itemPosition, int position) {
      super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      // Registered after the normal add, so validation starts from the state just added.
      super.addWithDebugValidation(controller);
   }

   @Override
   public final boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof TellenixCardTransferModel)) {
         return false;
      } else if(!super.equals(o)) {
         return false;
      } else {
         TellenixCardTransferModel that = (TellenixCardTransferModel)o;
         that.getClass();
         // The listener is compared with its own equals. Unless that equals is overridden, this is
         // an identity check, so each new listener instance makes the models unequal.
         if(super.listener != null) {
            if(!super.listener.equals(that.listener)) {
               return false;
            }
         } else if(that.listener != null) {
            return false;
         }

         if(super.data != null) {
            if(!super.data.equals(that.data)) {
               return false;
            }
         } else if(that.data != null) {
            return false;
         }

         return true;
      }
   }

   @Override
   public final int hashCode() {
      int result = super.hashCode();
      result = ObjectUtils.combineHash(result, 31, 0, 31, 0, 31, 0, 31, 0, 31);
      // The listener's hash is folded in first and then data's. For example, with result 10,
      // listener hash 3 and data hash 5 this gives (10+3)*31 = 403, then 403+5 = 408.
      result = (result + (super.listener != null?super.listener.hashCode():0)) * 31;
      result = result + (super.data != null?super.data.hashCode():0);
      return result;
   }

   @Override
   public final EpoxyModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public final String toString() {
      // The label ends in an underscore and differs from the class name.
      return "TellenixCardTransferModel_{listener=" + super.listener + ", data=" + super.data + "}" + super.toString();
   }

   @Override
   public final CardTransferModel.CardTransferHolder createNewHolder(android.view.ViewParent parent) {
      // The parent is ignored and a fresh holder is returned.
      return new CardTransferModel.CardTransferHolder();
   }

   @Override
   public final void unbind(CardTransferModel.CardTransferHolder itemPosition) {
   }
}
