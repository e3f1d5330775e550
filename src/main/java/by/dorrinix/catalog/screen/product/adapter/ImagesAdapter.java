/*
 * Shows the images of one product review in a RecyclerView and opens a full gallery on tap. The
 * constructor takes the image list from the review, and getItemCount and onBindViewHolder read
 * that list. Each ViewHolder is an inner class, so on click it reads the review again to build the
 * URL list for ProductImagesActivity. Divider adds a left inset before one item only.
 */
package by.dorrinix.catalog.screen.product.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import by.dorrinix.authentication.core.account.OnlinerAccount;
import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.product.Product;
import by.dorrinix.catalog.core.backend.entity.product.ProductReview;
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewImage;
import by.dorrinix.catalog.screen.gallery.ProductImagesActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

public final class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ViewHolder> {
    public final LayoutInflater inflater;
    public List<ProductReviewImage> images;
    public ProductReview review;

    public ImagesAdapter(Context context, Product product, ProductReview review) {
        this.inflater = LayoutInflater.from(context);
        // May be null; getItemCount then reports 0, so no holder is bound and onBindViewHolder
        // never indexes the list.
        this.images = review.getImages();
        this.review = review;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes false for attachToRoot because RecyclerView attaches the holder's view itself;
        // parent still supplies the layout params.
        return new ViewHolder(inflater.inflate(R.layout.view_product_review_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductReviewImage image = images.get(position);
        OnlinerAccount.Type.getGlideRequestsFromContext(holder.itemView.getContext()).r(image.getUrl()).c().K(holder.image);
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    public static class Divider extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            ((RecyclerView.LayoutParams) view.getLayoutParams()).a();
            // Clears all four sides first, so every item except the matched one gets no offset.
            outRect.set(0, 0, 0, 0);
            if (parent.L(view) == 0) {
                // Converts 13 dp to pixels using the system display density; for example, density
                // 1.5 gives 19.5, which rounds to 20.
                outRect.left = kotlin.math.MathKt.roundToInt(13 * Resources.getSystem().getDisplayMetrics().density);
            }
        }
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        public ImageView image;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.a(this, v);
        }

        @OnClick(R.id.view)
        public void setUpProductImage() {
            Context context = itemView.getContext();
            int position = f();
            ArrayList<String> images = new ArrayList<>();
            // Collects the URLs in the review's image order, which is the order of the list the
            // constructor stored for display.
            for (ProductReviewImage i : review.getImages()) {
                images.add(i.getUrl());
            }
            Intent intent = new Intent(context, ProductImagesActivity.class);
            intent.putParcelableArrayListExtra("images", new ArrayList(images));
            intent.putExtra("position", position);
            context.startActivity(intent);
        }
    }
}
