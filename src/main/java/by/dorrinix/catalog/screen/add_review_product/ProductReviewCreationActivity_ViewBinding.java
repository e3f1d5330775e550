/*
 * Connects a ProductReviewCreationActivity to its layout. The constructor looks up each required
 * view by id, stores it in the activity's fields and sends clicks on the send button to
 * setUpReview; unbind reverses all of that. The binding keeps its own reference to the send button
 * so it can still remove the listener after the activity's field is cleared. A binding can be
 * unbound only once, and a second unbind throws.
 */
package by.dorrinix.catalog.screen.add_review_product;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.RatingBar;

public final class ProductReviewCreationActivity_ViewBinding implements Unbinder {
   /**
    * Non-null from construction until unbind, which uses the null value to detect a repeated call.
    */
   public ProductReviewCreationActivity target;
   /**
    * Held apart from target.reviewProgressButton because unbind nulls that activity field before
    * it removes the listener.
    */
   public View buttonSendView;

   public ProductReviewCreationActivity_ViewBinding(final ProductReviewCreationActivity target, View view) {
      this.target = target;
      // Each lookup throws with the described field name if the id is missing or the view has
      // another type, so a layout lacking any of these views cannot be bound.
      target.toolbar = (Toolbar)Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.reviewAuthor = (EditText)Utils.findRequiredViewAsType(view, R.id.edit_author, "field 'reviewAuthor'", EditText.class);
      target.reviewBody = (EditText)Utils.findRequiredViewAsType(view, R.id.edit_body, "field 'reviewBody'", EditText.class);
      target.reviewPros = (EditText)Utils.findRequiredViewAsType(view, R.id.edit_pros, "field 'reviewPros'", EditText.class);
      target.reviewCons = (EditText)Utils.findRequiredViewAsType(view, R.id.edit_cons, "field 'reviewCons'", EditText.class);
      target.reviewTitle = (EditText)Utils.findRequiredViewAsType(view, R.id.edit_title, "field 'reviewTitle'", EditText.class);
      target.reviewRating = (RatingBar)Utils.findRequiredViewAsType(view, R.id.rating, "field 'reviewRating'", RatingBar.class);
      target.reviewRatingDescription = (TextView)Utils.findRequiredViewAsType(view, R.id.text_rating, "field 'reviewRatingDescription'", TextView.class);
      target.reviewPhotos = (RecyclerView)Utils.findRequiredViewAsType(view, R.id.recycler_photos, "field 'reviewPhotos'", RecyclerView.class);
      // One view serves as both the progress button field and the click source, so it is looked up
      // once, untyped, and assigned in both places.
      View buttonSend = Utils.findRequiredView(view, R.id.button_send, "field 'reviewProgressButton' and method 'setUpReview'");
      target.reviewProgressButton = buttonSend;
      this.buttonSendView = buttonSend;
      // The debounced listener turns a quick burst of clicks into a single setUpReview call.
      buttonSend.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.setUpReview();
         }
      });
      target.toolbarProgress = Utils.findRequiredView(view, R.id.toolbarProgress, "field 'toolbarProgress'");
   }

   @Override
   public void unbind() {
      // Copied to a local so the field can be nulled first while the activity's fields are still
      // reachable.
      ProductReviewCreationActivity target = this.target;
      if (target != null) {
         this.target = null;
         target.toolbar = null;
         target.reviewAuthor = null;
         target.reviewBody = null;
         target.reviewPros = null;
         target.reviewCons = null;
         target.reviewTitle = null;
         target.reviewRating = null;
         target.reviewRatingDescription = null;
         target.reviewPhotos = null;
         target.reviewProgressButton = null;
         target.toolbarProgress = null;
         // Detaching the listener stops the button from keeping a reference back to the activity.
         this.buttonSendView.setOnClickListener(null);
         this.buttonSendView = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
