/*
 * Binds a picker cell by making the photo image and its selection overlay fields on the holder and
 * sending clicks on either to setUpChoice, so tapping either one toggles selection. Both views are
 * kept for unbind, which clears the holder's fields and detaches both listeners. Unbinding twice
 * throws.
 */
package by.dorrinix.catalog.screen.add_review_product.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class ProductReviewCreationPhotosPickerAdapter$ViewHolder_ViewBinding implements Unbinder {
   public ProductReviewCreationPhotosPickerAdapter.ViewHolder target;
   public View photoView;
   public View foregroundPhotoView;

   public ProductReviewCreationPhotosPickerAdapter$ViewHolder_ViewBinding(final ProductReviewCreationPhotosPickerAdapter.ViewHolder target, View view) {
      this.target = target;
      // Looked up untyped first because the listener needs it as a plain View; castView then
      // checks that it is an ImageView.
      View clickable = Utils.findRequiredView(view, R.id.photo, "field 'photo' and method 'setUpChoice'");
      target.photo = Utils.castView(clickable, R.id.photo, "field 'photo'", ImageView.class);
      this.photoView = clickable;
      clickable.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.setUpChoice();
         }
      });
      // The overlay uses the same handler, so a tap toggles selection whether or not the overlay
      // is showing.
      clickable = Utils.findRequiredView(view, R.id.foreground_photo, "field 'photoForeground' and method 'setUpChoice'");
      target.photoForeground = clickable;
      this.foregroundPhotoView = clickable;
      clickable.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.setUpChoice();
         }
      });
   }

   @Override
   public void unbind() {
      // Copied to a local so the field can be nulled first while the holder's fields are still
      // reachable.
      ProductReviewCreationPhotosPickerAdapter.ViewHolder target = this.target;
      if (target != null) {
         this.target = null;
         target.photo = null;
         target.photoForeground = null;
         this.photoView.setOnClickListener((View.OnClickListener)null);
         this.photoView = null;
         this.foregroundPhotoView.setOnClickListener((View.OnClickListener)null);
         this.foregroundPhotoView = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
