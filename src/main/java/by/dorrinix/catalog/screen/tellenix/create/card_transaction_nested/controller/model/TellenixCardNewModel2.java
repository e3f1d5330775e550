/*
 * Epoxy model holding a TellenixCardNewData and a transaction listener. Its setters call
 * onMutation before assigning, and the bind hooks check that the model did not change between
 * addTo and bind. equals compares data by value but the listener only by whether it is present. As
 * a result, Epoxy's diff does not rebind a row just because a different listener instance was
 * supplied. useNewCardLayout assigns the fixed id "tellenixCardNew".
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model;

import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.TellenixCardTransactionController;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import util.ObjectUtils;

public final class TellenixCardNewModel2 extends TellenixCardNewModel implements GeneratedModel<TellenixCardNewModel.TellenixCardNewHolder> {
   /**
    * Setters call onMutation() before assigning and return this for chaining; useNewCardLayout does not
    * call onMutation().
    */
   public final TellenixCardNewModel2 setData(TellenixCardNewModel.TellenixCardNewData data) {
      this.onMutation();
      this.data = data;
      return this;
   }

   public final TellenixCardNewModel2 useNewCardLayout() {
      // Every model set up this way shares this id, so two in one build would collide.
      this.id("tellenixCardNew");
      return this;
   }

   public final TellenixCardNewModel2 setListener(TellenixCardTransactionController.TellenixCardTransactionListener listener) {
      this.onMutation();
      this.listener = listener;
      return this;
   }

   @Override
   public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, TellenixCardNewModel.TellenixCardNewHolder holder, int loadPosition) {
      // Throws with this message if data or listener was changed after the model was added.
      super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", loadPosition);
   }

   @Override
   public final void handlePostBind(TellenixCardNewModel.TellenixCardNewHolder itemPosition, int position) {
      super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      // Debug validation is registered after the normal add, so it records the state that was just
      // added.
      super.addWithDebugValidation(controller);
   }

   @Override
   public final boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof TellenixCardNewModel2)) {
         return false;
      } else if(!super.equals(o)) {
         return false;
      } else {
         TellenixCardNewModel2 that = (TellenixCardNewModel2)o;
         that.getClass();
         if(super.data != null) {
            if(!super.data.equals(that.data)) {
               return false;
            }
         } else if(that.data != null) {
            return false;
         }

         // The listener is compared only by presence: two models with different non-null listeners
         // count as equal, while null against non-null does not.
         return (super.listener == null) == (that.listener == null);
      }
   }

   @Override
   public final int hashCode() {
      int result = super.hashCode();
      result = ObjectUtils.combineHash(result, 31, 0, 31, 0, 31, 0, 31, 0, 31);
      // Data's hash is folded in first and then multiplied. For example, with result 10 and data
      // hash 7 this gives (10+7)*31 = 527.
      result = (result + (super.data != null?super.data.hashCode():0)) * 31;
      // Contributes 1 or 0 for the listener, matching equals. Continuing the example, a present
      // listener gives 528.
      result = result + (super.listener != null?1:0);
      return result;
   }

   @Override
   public final EpoxyModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public final String toString() {
      // Output is labelled TellenixCardNewModel_, not with this class's name.
      return "TellenixCardNewModel_{data=" + super.data + ", listener=" + super.listener + "}" + super.toString();
   }

   @Override
   public final TellenixCardNewModel.TellenixCardNewHolder createNewHolder(android.view.ViewParent parent) {
      // The parent is ignored and a new holder is returned each time.
      return new TellenixCardNewModel.TellenixCardNewHolder();
   }

   @Override
   public final void unbind(TellenixCardNewModel.TellenixCardNewHolder itemPosition) {
   }
}
