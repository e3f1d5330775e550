/*
 * Supplies a RecyclerView with a product's reviews, followed by optional footer rows for a loading
 * indicator or an error with a retry button. Positions below reviews.size() map to reviews, and
 * later positions take their view type from footerTypes, so count, type and binding all depend on
 * the two collections staying consistent. onCreateViewHolder inflates one layout per view type,
 * and onBindViewHolder fills only review rows from the ProductReview at that position. The nested
 * Divider adds bottom spacing and draws dividers and a shadow for each visible child.
 */
package by.dorrinix.catalog.screen.product.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import by.dorrinix.authentication.core.account.OnlinerAccount;
import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.product.Product;
import by.dorrinix.catalog.core.backend.entity.product.ProductReview;
import by.dorrinix.catalog.core.event.Events;
import by.dorrinix.catalog.core.event.RetryClickedEvent;
import by.dorrinix.catalog.core.format.TextFormatter;
import by.dorrinix.catalog.core.format.TimeFormatter;
import by.dorrinix.catalog.core.glide.GlideRequest;
import by.dorrinix.catalog.screen.product.ProductActivity;
import by.dorrinix.catalog.ui.base.BaseDivider;
import by.dorrinix.catalog.ui.graphics.GlideCircleTransformation;
import by.dorrinix.catalog.ui.view.RatingView;

import java.util.ArrayList;
import java.util.List;

public final class ProductReviewsAdapter extends RecyclerView.Adapter<ProductReviewsAdapter.ViewHolder> {

    /**
     * Every footer type stored in footerTypes must be one of these values, because
     * onCreateViewHolder throws on any other.
     */
    private static final int VH_TYPE_REVIEW = 0;
    private static final int VH_TYPE_PROGRESS = 1;
    private static final int VH_TYPE_ERROR = 2;

    public final LayoutInflater inflater;
    /**
     * Reviews in display order; for the first reviews.size() positions the adapter position equals
     * the list index.
     */
    public final List<ProductReview> reviews;
    // Footer view types keyed by adapter position
    public final SparseIntArray footerTypes;

    /**
     * Passed to every ImagesAdapter built for a review's photos.
     */
    public Product product;

    public ProductReviewsAdapter(Context context, Product product) {
        inflater = LayoutInflater.from(context);
        reviews = new ArrayList<>();
        footerTypes = new SparseIntArray();
        this.product = product;
    }

    @Override
    public int getItemCount() {
        int size = reviews.size();
        return size + footerTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 10 reviews and a footer stored under key 10, positions 0 to 9 are reviews
        // and position 10 returns that footer's type. A footer stored under any other key leaves
        // an in-range position with no entry, and that position throws.
        if (position < reviews.size()) {
            return VH_TYPE_REVIEW;
        } else {
            int index = footerTypes.indexOfKey(position);
            if (index >= 0) {
                return footerTypes.get(position);
            }
            throw new RuntimeException("View type is not supported.");
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Switches on the type the holder was created with, instead of recomputing it from the
        // position.
        switch (holder.getItemViewType()) {
            case VH_TYPE_REVIEW: {
                ReviewViewHolder item = (ReviewViewHolder) holder;

                Context context = item.itemView.getContext();
                // The position indexes reviews directly because review rows always come before the
                // footers.
                ProductReview review = reviews.get(position);
                ((GlideRequest) OnlinerAccount.Type.getGlideRequestsFromContext(context)
                        .r(review.getAuthor().getAvatarUrl())
                        .c()
                        .A(new GlideCircleTransformation(context), true))
                        .K(item.authorAvatar);

                // The author, summary, pros and cons go through HTML formatting, while the body
                // text is set exactly as returned.
                item.authorName.setText(TextFormatter.formatHtml(review.getAuthor().getName()));
                item.time.setText(TimeFormatter.formatRelativeTime(context, review.getTime()));
                item.summary.setText(TextFormatter.formatHtml(review.getSummary()));
                item.body.setText(review.getBody());

                // The star view gets getRating, while the status text is a string resource chosen
                // by getRatingLabel from getFullRating.
                item.rating.setRating(review.getRating());
                item.tvRatingStatus.setText(
                        item.itemView.getContext().getString(OnlinerAccount.Type.getRatingLabel(review.getFullRating())));

                item.pros.setText(TextFormatter.formatHtml(review.getPros()));
                item.cons.setText(TextFormatter.formatHtml(review.getCons()));

                // Holders are recycled, so both branches set the visibility explicitly; without
                // the GONE branch, a row without images could show an earlier review's photos. A
                // non-null but empty list counts as no images.
                if (review.getImages() != null && review.getImages().size() > 0) {
                    item.imagesContainer.setVisibility(View.VISIBLE);
                    // A new ImagesAdapter for this review and product is built on every bind.
                    item.recyclerImages.setAdapter(new ImagesAdapter(item.itemView.getContext(), product, review));
                } else {
                    item.imagesContainer.setVisibility(View.GONE);
                }

                // The link shows only when both the original product and its name are present;
                // tapping it opens ProductActivity for that product's key.
                if (review.getOriginalProduct() != null
                        && review.getOriginalProduct().getName() != null) {
                    item.originalProductName.setVisibility(View.VISIBLE);
                    String name = context.getString(R.string.product_review_original_product_name,
                            review.getOriginalProduct().getName());
                    item.originalProductName.setText(name);
                    item.originalProductName.setOnClickListener(v ->
                            ProductActivity.create(context, review.getOriginalProduct().getKey())
                                    .startActivity(context));
                } else {
                    item.originalProductName.setVisibility(View.GONE);
                }
                break;
            }
            // Footer rows are static layouts with nothing to bind; the error footer's retry click
            // is wired by its own holder.
            case VH_TYPE_PROGRESS:
                break;
            case VH_TYPE_ERROR:
                break;
            default:
                throw new RuntimeException("View type is not supported.");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;

        switch (viewType) {
            case VH_TYPE_REVIEW: {

                // attachToRoot is false because RecyclerView attaches the row itself.
                ReviewViewHolder viewHolder =
                        new ReviewViewHolder(inflater.inflate(R.layout.view_product_review, parent, false));
                // The horizontal layout manager for the photo strip is set once per holder here
                // rather than in onBindViewHolder, so recycled holders keep it and only the
                // adapter changes from one review to the next.
                LinearLayoutManager manager = new LinearLayoutManager(parent.getContext(),
                        LinearLayoutManager.HORIZONTAL, false);
                viewHolder.recyclerImages.setLayoutManager(manager);
                viewHolder.recyclerImages.g(new ImagesAdapter.Divider());

                holder = viewHolder;
                break;
            }
            case VH_TYPE_PROGRESS: {
                holder = new FooterProgressViewHolder(
                        inflater.inflate(R.layout.view_footer_progress, parent, false));
                break;
            }
            case VH_TYPE_ERROR: {
                holder = new FooterErrorViewHolder(
                        inflater.inflate(R.layout.view_footer_error, parent, false));
                break;
            }
            default:
                throw new RuntimeException("View type is not supported.");
        }
        return holder;
    }

    /**
     * Common base type so the adapter's generic parameter covers review, progress and error rows.
     */
    public static abstract class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View v) {
            super(v);
        }
    }

    public static final class ReviewViewHolder extends ViewHolder {

        @BindView(R.id.image_avatar)
        public ImageView authorAvatar;
        @BindView(R.id.text_author)
        public TextView authorName;
        @BindView(R.id.rating)
        public RatingView rating;
        @BindView(R.id.text_time)
        public TextView time;
        @BindView(R.id.text_summary)
        public TextView summary;
        @BindView(R.id.text_body)
        public TextView body;
        @BindView(R.id.text_pros)
        public TextView pros;
        @BindView(R.id.text_cons)
        public TextView cons;
        @BindView(R.id.recycler_images)
        public RecyclerView recyclerImages;
        @BindView(R.id.tvRatingStatus)
        public TextView tvRatingStatus;
        @BindView(R.id.imagesContainer)
        public ViewGroup imagesContainer;
        @BindView(R.id.original_product_name)
        public TextView originalProductName;

        public ReviewViewHolder(View v) {
            super(v);
            // ButterKnife.bind fills the @BindView fields through
            // ProductReviewsAdapter$ReviewViewHolder_ViewBinding, so the fields can be used as
            // soon as the constructor returns.
            ButterKnife.bind(this, v);
        }
    }

    public static final class FooterProgressViewHolder extends ViewHolder {

        public FooterProgressViewHolder(View v) {
            super(v);
        }
    }

    public static final class FooterErrorViewHolder extends ViewHolder {

        public FooterErrorViewHolder(View v) {
            super(v);
            // Binding connects button_retry to setUpRetry through
            // ProductReviewsAdapter$FooterErrorViewHolder_ViewBinding.
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.button_retry)
        public void setUpRetry() {
            // The click does not call back into the adapter; it creates a RetryClickedEvent and
            // passes it to c on the shared Events bus.
            Events.EventsBusHolder.bus.c(new RetryClickedEvent());
        }
    }

    /**
     * Drops every footer row at once. footerStart is read first because the footers begin right
     * after the reviews. It is passed to k only when at least one footer existed, so calling this
     * with no footers does nothing.
     */
    public final void removeFooters() {

        int footerStart = reviews.size();
        if (footerTypes.size() > 0) {
            footerTypes.clear();
            k(footerStart);
        }
    }

    /**
     * Item decoration for the reviews list that puts largeSpacing below each row and draws the
     * dividers plus a shadow for each child.
     */
    public static class Divider extends BaseDivider {

        public Divider(Context context) {
            super(context);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // super fills in the base offsets first; only the bottom is overridden afterwards, so
            // the other sides keep BaseDivider's values.
            outRect.bottom = largeSpacing;
        }

        @Override
        public void g(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Dividers are drawn before the loop so the shadows paint over them; only children
            // currently attached to the parent get a shadow.
            drawDividers(c, parent, state);

            for (int i = 0, n = parent.getChildCount(); i < n; i++) {
                drawShadow(c, parent.getChildAt(i));
            }
        }
    }
}
