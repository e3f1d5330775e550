/*
 * Binds a photo row by filling the holder's image and error-text fields and sending the remove and
 * retry buttons to tearDownPhoto and setUpPhotoRetry through debounced click listeners. The move
 * handle gets a touch listener instead. It passes every MotionEvent to setUpPhotoMovement and
 * returns that result, so the holder decides whether the event is consumed. The three button views
 * are kept so unbind can detach their listeners after the target is dropped.
 */
package by.dorrinix.catalog.screen.add_review_product.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class ProductReviewCreationPhotosAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
   public ProductReviewCreationPhotosAdapter.PhotoViewHolder target;
   public View removeView;
   public View retryView;
   public View moveView;

   public ProductReviewCreationPhotosAdapter$PhotoViewHolder_ViewBinding(final ProductReviewCreationPhotosAdapter.PhotoViewHolder target, View view) {
      this.target = target;
      target.photo = (ImageView)Utils.findRequiredViewAsType(view, R.id.image_photo, "field 'photo'", ImageView.class);
      target.photoError = (TextView)Utils.findRequiredViewAsType(view, R.id.text_photo_error, "field 'photoError'", TextView.class);
      // One variable serves all three buttons; each is stored in its own field before the next
      // lookup overwrites it.
      View button = Utils.findRequiredView(view, R.id.button_remove, "method 'tearDownPhoto'");
      this.removeView = button;
      button.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.tearDownPhoto();
         }
      });
      button = Utils.findRequiredView(view, R.id.button_photo_retry, "method 'setUpPhotoRetry'");
      this.retryView = button;
      button.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.setUpPhotoRetry();
         }
      });
      button = Utils.findRequiredView(view, R.id.button_move, "method 'setUpPhotoMovement'");
      this.moveView = button;
      // A touch listener rather than a click listener, so a drag can begin on the press before any
      // click would fire; it is not debounced.
      button.setOnTouchListener(new View.OnTouchListener() {
         @Override
         public boolean onTouch(View v, MotionEvent event) {
            return target.setUpPhotoMovement(event);
         }
      });
   }

   @Override
   public void unbind() {
      ProductReviewCreationPhotosAdapter.PhotoViewHolder target = this.target;
      if (target != null) {
         this.target = null;
         target.photo = null;
         target.photoError = null;
         this.removeView.setOnClickListener((View.OnClickListener)null);
         this.removeView = null;
         this.retryView.setOnClickListener((View.OnClickListener)null);
         this.retryView = null;
         // Cleared with setOnTouchListener because this view never had a click listener.
         this.moveView.setOnTouchListener((View.OnTouchListener)null);
         this.moveView = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
