/*
 * Connects ShopReviewCreationActivity's layout views to its fields and click handlers. The
 * constructor finds each required view by id and stores the typed views, such as the edit fields,
 * checkbox, rating bar and text views, in the activity. It also attaches debounced click listeners
 * to the send button and the phone-call label. unbind nulls every one of those fields and removes
 * both listeners, and it may be called only once after construction.
 */
package by.dorrinix.catalog.screen.add_review_shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.RatingBar;

public final class ShopReviewCreationActivity_ViewBinding implements Unbinder {
  public ShopReviewCreationActivity target;

  /**
   * Kept so unbind can clear the listener after the activity's reviewProgressButton field has
   * already been nulled.
   */
  public View buttonSendView;

  public View textPersonPhoneCallView;

  public ShopReviewCreationActivity_ViewBinding(final ShopReviewCreationActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.b(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.reviewBody = Utils.b(Utils.findRequiredView(source, R.id.edit_body, "field 'reviewBody'"), R.id.edit_body, "field 'reviewBody'", EditText.class);
    target.reviewPersonName = Utils.b(Utils.findRequiredView(source, R.id.edit_person_name, "field 'reviewPersonName'"), R.id.edit_person_name, "field 'reviewPersonName'", EditText.class);
    target.reviewPersonPhone = Utils.b(Utils.findRequiredView(source, R.id.edit_person_phone, "field 'reviewPersonPhone'"), R.id.edit_person_phone, "field 'reviewPersonPhone'", EditText.class);
    target.reviewPersonPhoneCall = Utils.b(Utils.findRequiredView(source, R.id.checkbox_person_phone_call, "field 'reviewPersonPhoneCall'"), R.id.checkbox_person_phone_call, "field 'reviewPersonPhoneCall'", CheckBox.class);
    target.reviewTitle = Utils.b(Utils.findRequiredView(source, R.id.edit_title, "field 'reviewTitle'"), R.id.edit_title, "field 'reviewTitle'", EditText.class);
    target.reviewRating = Utils.b(Utils.findRequiredView(source, R.id.rating, "field 'reviewRating'"), R.id.rating, "field 'reviewRating'", RatingBar.class);
    target.reviewRatingDescription = Utils.b(Utils.findRequiredView(source, R.id.text_rating, "field 'reviewRatingDescription'"), R.id.text_rating, "field 'reviewRatingDescription'", TextView.class);
    // The send button is stored as a plain View in reviewProgressButton, and a click on that same
    // view runs setUpReview.
    view = Utils.findRequiredView(source, R.id.button_send, "field 'reviewProgressButton' and method 'setUpReview'");
    target.reviewProgressButton = view;
    buttonSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpReview();
      }
    });
    target.tvReviewSuccessMessage = Utils.b(Utils.findRequiredView(source, R.id.tv_review_success_message, "field 'tvReviewSuccessMessage'"), R.id.tv_review_success_message, "field 'tvReviewSuccessMessage'", TextView.class);
    // No cast is applied, so the activity field holds toolbarProgress as a plain View.
    target.toolbarProgress = Utils.findRequiredView(source, R.id.toolbarProgress, "field 'toolbarProgress'");
    // text_person_phone_call has no activity field; it is bound only so a tap runs
    // setUpPersonPhoneCall.
    view = Utils.findRequiredView(source, R.id.text_person_phone_call, "method 'setUpPersonPhoneCall'");
    textPersonPhoneCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpPersonPhoneCall();
      }
    });
  }

  @Override
  public void unbind() {
    ShopReviewCreationActivity target = this.target;
    // A repeated unbind fails here instead of clearing state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.reviewBody = null;
    target.reviewPersonName = null;
    target.reviewPersonPhone = null;
    target.reviewPersonPhoneCall = null;
    target.reviewTitle = null;
    target.reviewRating = null;
    target.reviewRatingDescription = null;
    target.reviewProgressButton = null;
    target.tvReviewSuccessMessage = null;
    target.toolbarProgress = null;

    // Listeners are removed through the references held here, after the activity's fields are
    // nulled, so the views no longer call into the released activity.
    buttonSendView.setOnClickListener(null);
    buttonSendView = null;
    textPersonPhoneCallView.setOnClickListener(null);
    textPersonPhoneCallView = null;
  }
}
