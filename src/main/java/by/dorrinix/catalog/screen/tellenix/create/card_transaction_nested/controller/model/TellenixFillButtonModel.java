package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model;

import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.TellenixCardTransactionController;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import util.ObjectUtils;

/**
 * Epoxy model holding a TellenixFillButtonData and a transaction listener. Its setters call
 * onMutation, and the bind hooks throw if the model changed after addTo. equals checks the
 * listener only for presence and then compares data by value, and hashCode follows the same order
 * and treatment. useFillButtonLayout assigns the fixed id "tellenixFillButton" without calling
 * onMutation.
 */
public final class TellenixFillButtonModel extends TellenixFillButtonModelBase implements GeneratedModel<TellenixFillButtonModelBase.TellenixFillButtonHolder> {
   /**
    * Setters call onMutation() before assigning and return this for chaining; useFillButtonLayout does not
    * call onMutation().
    */
   public final TellenixFillButtonModel setData(TellenixFillButtonModelBase.TellenixFillButtonData data) {
      this.onMutation();
      this.data = data;
      return this;
   }

   public final TellenixFillButtonModel useFillButtonLayout() {
      // Every model set up this way shares this id, so two in one build would collide.
      this.id("tellenixFillButton");
      return this;
   }

   public final TellenixFillButtonModel setListener(TellenixCardTransactionController.TellenixCardTransactionListener listener) {
      this.onMutation();
      this.listener = listener;
      return this;
   }

   @Override
   public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, TellenixFillButtonModelBase.TellenixFillButtonHolder holder, int loadPosition) {
      // Throws with this message if data or listener was changed after the model was added.
      super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", loadPosition);
   }

   @Override
   public final void handlePostBind(TellenixFillButtonModelBase.TellenixFillButtonHolder itemPosition, int position) {
      super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      // Registered after the normal add, so it records the state that was just added.
      super.addWithDebugValidation(controller);
   }

   @Override
   public final boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof TellenixFillButtonModel)) {
         return false;
      } else if(!super.equals(o)) {
         return false;
      } else {
         TellenixFillButtonModel that = (TellenixFillButtonModel)o;
         that.getClass();
         // Only presence is compared: two different non-null listeners do not make the models
         // unequal, but null against non-null does.
         if((super.listener == null) != (that.listener == null)) {
            return false;
         } else {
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
   }

   @Override
   public final int hashCode() {
      int result = super.hashCode();
      result = ObjectUtils.combineHash(result, 31, 0, 31, 0, 31, 0, 31, 0, 31);
      // The listener contributes 1 or 0 and is then multiplied. For example, with result 10 and a
      // listener present this gives (10+1)*31 = 341.
      result = (result + (super.listener != null?1:0)) * 31;
      // Data's hash is added last. Continuing the example, a data hash of 9 gives 350.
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
      // Output is labelled TellenixFillButtonModel_, not with this class's name.
      return "TellenixFillButtonModel_{listener=" + super.listener + ", data=" + super.data + "}" + super.toString();
   }

   @Override
   public final TellenixFillButtonModelBase.TellenixFillButtonHolder createNewHolder(android.view.ViewParent parent) {
      // The parent is ignored and a fresh holder is returned.
      return new TellenixFillButtonModelBase.TellenixFillButtonHolder();
   }

   @Override
   public final void unbind(TellenixFillButtonModelBase.TellenixFillButtonHolder itemPosition) {
   }
}
