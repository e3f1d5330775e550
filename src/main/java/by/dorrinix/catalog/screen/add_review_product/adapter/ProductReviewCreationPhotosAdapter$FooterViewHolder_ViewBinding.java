/*
 * Wires the two photo-source buttons in the footer row of the photo list to the holder's
 * setUpPhotoSystem and setUpPhotoCamera through debounced click listeners. Each button is kept so
 * unbind can detach its listener. Both views must exist in the row layout or construction throws,
 * and unbind may run only once.
 */
package by.dorrinix.catalog.screen.add_review_product.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class ProductReviewCreationPhotosAdapter$FooterViewHolder_ViewBinding implements Unbinder {
   public ProductReviewCreationPhotosAdapter.FooterViewHolder target;
   public View pickPhotoSystemView;
   public View pickPhotoCameraView;

   public ProductReviewCreationPhotosAdapter$FooterViewHolder_ViewBinding(final ProductReviewCreationPhotosAdapter.FooterViewHolder target, View view) {
      this.target = target;
      // The description string appears in the exception thrown when this id is absent from the
      // row.
      View button = Utils.findRequiredView(view, R.id.button_pick_photo_system, "method 'setUpPhotoSystem'");
      this.pickPhotoSystemView = button;
      button.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.setUpPhotoSystem();
         }
      });
      // The local variable is reused for the second button after the first has been saved in its
      // own field.
      button = Utils.findRequiredView(view, R.id.button_pick_photo_camera, "method 'setUpPhotoCamera'");
      this.pickPhotoCameraView = button;
      button.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.setUpPhotoCamera();
         }
      });
   }

   @Override
   public void unbind() {
      // Target acts as the bound flag; no holder fields are cleared because this binding assigns
      // none.
      if (this.target != null) {
         this.target = null;
         this.pickPhotoSystemView.setOnClickListener((View.OnClickListener)null);
         this.pickPhotoSystemView = null;
         this.pickPhotoCameraView.setOnClickListener((View.OnClickListener)null);
         this.pickPhotoCameraView = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
