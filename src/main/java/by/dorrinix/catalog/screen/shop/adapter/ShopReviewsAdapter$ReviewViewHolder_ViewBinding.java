/*
 * Fills the review row holder's nine view fields from the row layout and makes a tap on the
 * R.id.view element call setUpReview on the holder. ButterKnife.bind in the holder's constructor
 * creates this binding, so the fields are set before the adapter writes review data into them.
 * unbind clears the same nine fields and the click listener, and it may run only once.
 */
package by.dorrinix.catalog.screen.shop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.RatingView;

public final class ShopReviewsAdapter$ReviewViewHolder_ViewBinding implements Unbinder {
  public ShopReviewsAdapter.ReviewViewHolder target;

  public View reviewView;

  public ShopReviewsAdapter$ReviewViewHolder_ViewBinding(final ShopReviewsAdapter.ReviewViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails if its id is missing from the row layout, so every one of these ids must
    // exist in view_shop_review. The field names in the messages match the holder's @BindView
    // fields.
    target.authorAvatar = Utils.b(Utils.findRequiredView(source, R.id.image_avatar, "field 'authorAvatar'"), R.id.image_avatar, "field 'authorAvatar'", ImageView.class);
    target.authorName = Utils.b(Utils.findRequiredView(source, R.id.text_author, "field 'authorName'"), R.id.text_author, "field 'authorName'", TextView.class);
    target.rating = Utils.b(Utils.findRequiredView(source, R.id.rating, "field 'rating'"), R.id.rating, "field 'rating'", RatingView.class);
    target.tvRatingStatus = Utils.b(Utils.findRequiredView(source, R.id.tvRatingStatus, "field 'tvRatingStatus'"), R.id.tvRatingStatus, "field 'tvRatingStatus'", TextView.class);
    target.summary = Utils.b(Utils.findRequiredView(source, R.id.text_summary, "field 'summary'"), R.id.text_summary, "field 'summary'", TextView.class);
    target.body = Utils.b(Utils.findRequiredView(source, R.id.text_body, "field 'body'"), R.id.text_body, "field 'body'", TextView.class);
    target.time = Utils.b(Utils.findRequiredView(source, R.id.text_time, "field 'time'"), R.id.text_time, "field 'time'", TextView.class);
    target.commentContainer = Utils.b(Utils.findRequiredView(source, R.id.llCommentContainer, "field 'commentContainer'"), R.id.llCommentContainer, "field 'commentContainer'", ViewGroup.class);
    target.tvComment = Utils.b(Utils.findRequiredView(source, R.id.tvComment, "field 'tvComment'"), R.id.tvComment, "field 'tvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view, "method 'setUpReview'");
    reviewView = view;
    // The handler captures target, and setUpReview posts the event itself, so the adapter needs no
    // click handling of its own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setUpReview();
      }
    });
  }

  @Override
  public void unbind() {
    ShopReviewsAdapter.ReviewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second call throw instead of nulling the fields twice.
    this.target = null;

    target.authorAvatar = null;
    target.authorName = null;
    target.rating = null;
    target.tvRatingStatus = null;
    target.summary = null;
    target.body = null;
    target.time = null;
    target.commentContainer = null;
    target.tvComment = null;

    reviewView.setOnClickListener(null);
    reviewView = null;
  }
}
