/*
 * Fills the twelve view fields of a review row holder from its inflated layout and clears them
 * again. The constructor looks up each id as a required view, casts it to the field's declared
 * type and writes it straight into the holder. A missing id or a wrong widget type therefore fails
 * when the holder is built, not later in onBindViewHolder. unbind nulls every field it set and
 * refuses a second call.
 */
package by.dorrinix.catalog.screen.product.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.RatingView;

public final class ProductReviewsAdapter$ReviewViewHolder_ViewBinding implements Unbinder {

    public ProductReviewsAdapter.ReviewViewHolder target;

    public ProductReviewsAdapter$ReviewViewHolder_ViewBinding(ProductReviewsAdapter.ReviewViewHolder target, View view) {
        this.target = target;

        // Each line follows one pattern: find the required view by id, then cast it with the same
        // id and a description that names the field in any error. A new @BindView field on the
        // holder needs a matching line here and in unbind.
        target.authorAvatar = Utils.castView(Utils.findRequiredView(view, R.id.image_avatar, "field 'authorAvatar'"), R.id.image_avatar, "field 'authorAvatar'", ImageView.class);
        target.authorName = Utils.castView(Utils.findRequiredView(view, R.id.text_author, "field 'authorName'"), R.id.text_author, "field 'authorName'", TextView.class);
        target.rating = Utils.castView(Utils.findRequiredView(view, R.id.rating, "field 'rating'"), R.id.rating, "field 'rating'", RatingView.class);
        target.time = Utils.castView(Utils.findRequiredView(view, R.id.text_time, "field 'time'"), R.id.text_time, "field 'time'", TextView.class);
        target.summary = Utils.castView(Utils.findRequiredView(view, R.id.text_summary, "field 'summary'"), R.id.text_summary, "field 'summary'", TextView.class);
        target.body = Utils.castView(Utils.findRequiredView(view, R.id.text_body, "field 'body'"), R.id.text_body, "field 'body'", TextView.class);
        target.pros = Utils.castView(Utils.findRequiredView(view, R.id.text_pros, "field 'pros'"), R.id.text_pros, "field 'pros'", TextView.class);
        target.cons = Utils.castView(Utils.findRequiredView(view, R.id.text_cons, "field 'cons'"), R.id.text_cons, "field 'cons'", TextView.class);
        target.recyclerImages = Utils.castView(Utils.findRequiredView(view, R.id.recycler_images, "field 'recyclerImages'"), R.id.recycler_images, "field 'recyclerImages'", RecyclerView.class);
        target.tvRatingStatus = Utils.castView(Utils.findRequiredView(view, R.id.tvRatingStatus, "field 'tvRatingStatus'"), R.id.tvRatingStatus, "field 'tvRatingStatus'", TextView.class);
        target.imagesContainer = Utils.castView(Utils.findRequiredView(view, R.id.imagesContainer, "field 'imagesContainer'"), R.id.imagesContainer, "field 'imagesContainer'", ViewGroup.class);
        target.originalProductName = Utils.castView(Utils.findRequiredView(view, R.id.original_product_name, "field 'originalProductName'"), R.id.original_product_name, "field 'originalProductName'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so the clearing below still
        // reaches the holder while the binding already counts as cleared.
        ProductReviewsAdapter.ReviewViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view reference releases the row's widgets; this list must match the twelve
        // assignments in the constructor.
        target.authorAvatar = null;
        target.authorName = null;
        target.rating = null;
        target.time = null;
        target.summary = null;
        target.body = null;
        target.pros = null;
        target.cons = null;
        target.recyclerImages = null;
        target.tvRatingStatus = null;
        target.imagesContainer = null;
        target.originalProductName = null;
    }
}
