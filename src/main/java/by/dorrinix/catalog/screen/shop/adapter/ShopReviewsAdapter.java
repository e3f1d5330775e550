/*
 * Shows a shop's reviews as review rows followed by optional footer rows. Positions below
 * reviews.size() are reviews, and every later position needs a footerTypes entry. The row codes
 * are shared by e, o and m: 0 for a review, 1 for a progress footer and 2 for an error footer with
 * a retry button. Clicks are not handled here; the holders post events on the shared Events bus.
 * Divider adds spacing, dividers and shadows to the list.
 */
package by.dorrinix.catalog.screen.shop.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import by.dorrinix.authentication.core.account.OnlinerAccount;
import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.shop.ShopReview;
import by.dorrinix.catalog.core.event.Events;
import by.dorrinix.catalog.core.event.RetryClickedEvent;
import by.dorrinix.catalog.core.event.ShopReviewClickedEvent;
import by.dorrinix.catalog.core.format.TextFormatter;
import by.dorrinix.catalog.core.format.TimeFormatter;
import by.dorrinix.catalog.core.glide.GlideRequest;
import by.dorrinix.catalog.ui.base.BaseDivider;
import by.dorrinix.catalog.ui.graphics.GlideCircleTransformation;
import by.dorrinix.catalog.ui.view.RatingView;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

public final class ShopReviewsAdapter extends RecyclerView.Adapter<ShopReviewsAdapter.ViewHolder> {

  public final LayoutInflater inflater;
  /**
   * Maps a position after the reviews to footer code 1 or 2. The keys must be the positions
   * directly after the last review, because the row count simply adds this map's size to the
   * review count.
   */
  public final SparseIntArray footerTypes;
  public final List<ShopReview> reviews;

  public ShopReviewsAdapter(Context context) {
    super();

    this.inflater = LayoutInflater.from(context);

    this.reviews = new ArrayList<>();
    this.footerTypes = new SparseIntArray();

  }

  @Override
  public int c() {
    // For example, 3 reviews and one footer entry give 4 rows, with the footer at position 3.
    return reviews.size() + footerTypes.size();
  }

  @Override
  public int e(int position) {
    if (position < reviews.size()) { return 0; }
    // A position past the reviews with no footerTypes key throws. For example, with 3 reviews and
    // footerTypes {4: 2}, position 3 fails even though 4 rows are reported.
    if (footerTypes.indexOfKey(position) < 0) {
      throw new RuntimeException("View type is not supported.");
    }
    return footerTypes.get(position);
  }

  @Override
  public void m(ViewHolder _holder, int position) {
    final int viewType = _holder.r;
    // Footer cases 1 and 2 need no data, so only review rows are filled; the case numbers here
    // match those in o.
    switch (viewType) {
      case 0:
        ReviewViewHolder holder = ((ReviewViewHolder) _holder);
        Context context = holder.m.getContext();
        ShopReview review = reviews.get(position);
        ((GlideRequest) OnlinerAccount.Type.getGlideRequestsFromContext(context)
            .r(review.getAuthor().getAvatarUrl())
            .c()
            .A(new GlideCircleTransformation(context), true))
            .K(holder.authorAvatar);
        holder.authorName.setText(TextFormatter.formatHtml(review.getAuthor().getName()));
        holder.tvRatingStatus.setText(holder.m.getContext().getString(OnlinerAccount.Type
            .getRatingLabel(review.getFullRating())));
        holder.time.setText(TimeFormatter.INSTANCE.formatRelativeTime(context, review.getTime()));
        holder.summary.setText(TextFormatter.formatHtml(review.getSummary()));
        holder.body.setText(TextFormatter.formatHtml(review.getBody()));
        holder.rating.setRating(review.getRating());

        // TextUtils.isEmpty treats null and empty alike. Both branches set visibility because
        // holders are reused and would otherwise keep the previous review's comment state.
        if (TextUtils.isEmpty(review.getComment().getBody())) {
          holder.commentContainer.setVisibility(View.GONE);
        } else {
          holder.commentContainer.setVisibility(View.VISIBLE);
          holder.tvComment.setText(TextFormatter.formatHtml(review.getComment().getBody()));
        }

        break;
      case 1:
        break;
      case 2:
        break;
      default:
        throw new RuntimeException("View type is not supported.");
    }
  }

  @Override
  public ViewHolder o(ViewGroup parent, int viewType) {
    switch (viewType) {
      case 0:
        return new ReviewViewHolder(inflater.inflate(R.layout.view_shop_review, parent, false));
      case 1:
        return new FooterProgressViewHolder(inflater.inflate(R.layout.view_footer_progress, parent, false));
      case 2:
        return new FooterErrorViewHolder(inflater.inflate(R.layout.view_footer_error, parent, false));
      default:
        throw new RuntimeException("View type is not supported.");
    }
  }

  public final void clearFooters() {
    // The review count is read before clearing, since it is the position where the footers began
    // and is what k receives. With no footers, nothing is called.
    int size = reviews.size();
    if (footerTypes.size() > 0) {
      footerTypes.clear();
      k(size);
    }
  }

  public static final class FooterErrorViewHolder extends ViewHolder {
    /**
     * Posts a RetryClickedEvent on the shared bus; the generated binding that ButterKnife.bind
     * creates below wires button_retry to this method.
     */
    @OnClick
    public void setUpRetry() {
      Events.EventsBusHolder.INSTANCE.post(new RetryClickedEvent());
    }

    public FooterErrorViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public static final class FooterProgressViewHolder extends ViewHolder {
    public FooterProgressViewHolder(View itemView) {
      super(itemView);
    }
  }

  public static class Divider extends BaseDivider {

    /**
     * The count is fixed at construction. Last-row spacing is keyed to index itemCount - 1, so it
     * lands on the right row only while the list length matches this value.
     */
    public int itemCount;

    public Divider(Context context, int itemCount) {
      super(context);
      this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);
      if (parent.L(view) == (itemCount - 1)) {
        // The last row gets K2 of 110 times the display density instead of largeSpacing, for
        // example 110 × 2.0 = 220 on a density-2 screen.
        outRect.bottom = RxJavaPlugins.K2(110F * Resources.getSystem().getDisplayMetrics().density);
      } else {
        outRect.bottom = largeSpacing;
      }
    }

    @Override
    public void g(Canvas c, RecyclerView parent, RecyclerView.State state) {
      // Dividers are drawn first and shadows second, one per attached child, so the shadows are
      // painted over the dividers.
      drawDividers(c, parent, state);
      for (int i = 0; i < parent.getChildCount(); i++) {
        View child = parent.getChildAt(i);
        drawShadow(c, child);
      }
    }
  }

  public static final class ReviewViewHolder extends ViewHolder {
    @BindView(R.id.text_author)
    public TextView authorName;
    @BindView(R.id.image_avatar)
    public ImageView authorAvatar;
    @BindView(R.id.rating)
    public RatingView rating;
    @BindView(R.id.tvRatingStatus)
    public TextView tvRatingStatus;
    @BindView(R.id.text_summary)
    public TextView summary;
    @BindView(R.id.text_body)
    public TextView body;
    @BindView(R.id.text_time)
    public TextView time;
    @BindView(R.id.llCommentContainer)
    public ViewGroup commentContainer;
    @BindView(R.id.tvComment)
    public TextView tvComment;

    @OnClick
    public void setUpReview() {
      // f() is read at tap time rather than stored at bind time, and its value is sent in the
      // ShopReviewClickedEvent.
      final int position = f();
      Events.EventsBusHolder.INSTANCE.post(new ShopReviewClickedEvent(position));
    }

    public ReviewViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Common base for all three holders, which lets the adapter declare a single holder type.
   */
  public static abstract class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
      super(itemView);
    }
  }
}
