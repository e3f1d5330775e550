/*
 * Epoxy model holding a TellenixFillOrderValue and a transaction listener. equals and hashCode
 * treat both fields by value, with orderFillValue first, so a new listener instance that is not
 * equal to the old one counts as a change in Epoxy's diff. The setters call onMutation, and the
 * pre- and post-bind hooks throw if the model was changed after addTo. useFillOrderLayout assigns
 * the fixed id "tellenixFillOrder".
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model;

import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.TellenixCardTransactionController;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import util.ObjectUtils;

public final class TellenixFillOrderModel extends TellenixFillOrderModelBase implements GeneratedModel<TellenixFillOrderModelBase.TellenixFillOrderHolder> {
   /**
    * Setters call onMutation() before assigning and return this for chaining; useFillOrderLayout does not
    * call onMutation().
    */
   public final TellenixFillOrderModel useFillOrderLayout() {
      // Every model set up this way shares this id, so two in one build would collide.
      this.id("tellenixFillOrder");
      return this;
   }

   public final TellenixFillOrderModel setListener(TellenixCardTransactionController.TellenixCardTransactionListener listener) {
      this.onMutation();
      this.listener = listener;
      return this;
   }

   public final TellenixFillOrderModel setOrderFillValue(TellenixFillOrderModelBase.TellenixFillOrderValue orderFillValue) {
      this.onMutation();
      this.orderFillValue = orderFillValue;
      return this;
   }

   @Override
   public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, TellenixFillOrderModelBase.TellenixFillOrderHolder holder, int loadPosition) {
      // Throws with this message if orderFillValue or listener was changed after the model was
      // added.
      super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", loadPosition);
   }

   @Override
   public final void handlePostBind(TellenixFillOrderModelBase.TellenixFillOrderHolder itemPosition, int position) {
      super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      // Debug validation is registered after the normal add, so it starts from the state the
      // controller received.
      super.addWithDebugValidation(controller);
   }

   @Override
   public final boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof TellenixFillOrderModel)) {
         return false;
      } else if(!super.equals(o)) {
         return false;
      } else {
         TellenixFillOrderModel that = (TellenixFillOrderModel)o;
         that.getClass();
         // orderFillValue is compared first with a null-safe equals, where two nulls count as
         // equal.
         if(super.orderFillValue != null) {
            if(!super.orderFillValue.equals(that.orderFillValue)) {
               return false;
            }
         } else if(that.orderFillValue != null) {
            return false;
         }

         // The listener is also compared with equals. Unless that equals is overridden, this is an
         // identity check, so a freshly created listener makes the models unequal.
         if(super.listener != null) {
            if(!super.listener.equals(that.listener)) {
               return false;
            }
         } else if(that.listener != null) {
            return false;
         }

         return true;
      }
   }

   @Override
   public final int hashCode() {
      int result = super.hashCode();
      result = ObjectUtils.combineHash(result, 31, 0, 31, 0, 31, 0, 31, 0, 31);
      // For example, with result 10 and orderFillValue hash 2 this gives (10+2)*31 = 372.
      result = (result + (super.orderFillValue != null?super.orderFillValue.hashCode():0)) * 31;
      // The listener's hash is added last, matching equals. Continuing the example, a listener
      // hash of 6 gives 378, and a null listener leaves 372.
      result = result + (super.listener != null?super.listener.hashCode():0);
      return result;
   }

   @Override
   public final EpoxyModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public final String toString() {
      // Output is labelled TellenixFillOrderModel_, not with this class's name.
      return "TellenixFillOrderModel_{orderFillValue=" + super.orderFillValue + ", listener=" + super.listener + "}" + super.toString();
   }

   @Override
   public final TellenixFillOrderModelBase.TellenixFillOrderHolder createNewHolder(android.view.ViewParent parent) {
      // The parent is ignored and a new holder is returned each time.
      return new TellenixFillOrderModelBase.TellenixFillOrderHolder();
   }

   @Override
   public final void unbind(TellenixFillOrderModelBase.TellenixFillOrderHolder itemPosition) {
   }
}
