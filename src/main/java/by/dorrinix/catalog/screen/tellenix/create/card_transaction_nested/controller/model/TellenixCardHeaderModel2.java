/*
 * Epoxy model holding a cashback string and a fromProfile flag. The setters call onMutation before
 * assigning, and the pre- and post-bind hooks check that the model did not change after it was
 * added to a controller. equals and hashCode cover both fields, so Epoxy's diff treats a change to
 * either one as a changed model. useHeaderLayout only assigns a fixed id.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import util.ObjectUtils;

public final class TellenixCardHeaderModel2 extends TellenixCardHeaderModel implements GeneratedModel<TellenixCardHeaderModel.TellenixCardHeaderHolder> {
   /**
    * Setters call onMutation() before assigning and return this for chaining; useHeaderLayout does not call
    * onMutation().
    */
   public final TellenixCardHeaderModel2 setCashback(String cashback) {
      this.onMutation();
      this.cashback = cashback;
      return this;
   }

   public final TellenixCardHeaderModel2 setFromProfile(boolean fromProfile) {
      this.onMutation();
      this.fromProfile = fromProfile;
      return this;
   }

   public final TellenixCardHeaderModel2 useHeaderLayout() {
      // Every model set up this way gets the same id "tellenixCardHeader", so two of them in one
      // build would collide.
      this.id("tellenixCardHeader");
      return this;
   }

   @Override
   public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, TellenixCardHeaderModel.TellenixCardHeaderHolder holder, int loadPosition) {
      // Throws with this message if the model's state differs from what was recorded when it was
      // added, for example if cashback was set after addTo.
      super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", loadPosition);
   }

   @Override
   public final void handlePostBind(TellenixCardHeaderModel.TellenixCardHeaderHolder itemPosition, int position) {
      super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      // Runs after the regular add, so the recorded state is the one the controller actually
      // received.
      super.addWithDebugValidation(controller);
   }

   @Override
   public final boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof TellenixCardHeaderModel2)) {
         return false;
      } else if(!super.equals(o)) {
         return false;
      } else {
         TellenixCardHeaderModel2 that = (TellenixCardHeaderModel2)o;
         that.getClass();
         // Both fields are compared by value; cashback uses a null-safe check in which two nulls
         // count as equal.
         if(super.fromProfile != that.fromProfile) {
            return false;
         } else {
            if(super.cashback != null) {
               if(!super.cashback.equals(that.cashback)) {
                  return false;
               }
            } else if(that.cashback != null) {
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
      // Each field is folded in after the constant mix. For example, with result 10 and
      // fromProfile true this gives (10+1)*31 = 341, and a null cashback adds 0 for a final 341.
      result = (result + (super.fromProfile?1:0)) * 31;
      result = result + (super.cashback != null?super.cashback.hashCode():0);
      return result;
   }

   @Override
   public final EpoxyModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public final String toString() {
      // Output is labelled TellenixCardHeaderModel_, not with this class's name.
      return "TellenixCardHeaderModel_{fromProfile=" + super.fromProfile + ", cashback=" + super.cashback + "}" + super.toString();
   }

   @Override
   public final TellenixCardHeaderModel.TellenixCardHeaderHolder createNewHolder(android.view.ViewParent parent) {
      // The parent view is not used; each call returns a fresh holder.
      return new TellenixCardHeaderModel.TellenixCardHeaderHolder();
   }

   @Override
   public final void unbind(TellenixCardHeaderModel.TellenixCardHeaderHolder itemPosition) {
   }
}
