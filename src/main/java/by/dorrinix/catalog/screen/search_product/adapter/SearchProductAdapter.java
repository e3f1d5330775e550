/*
 * RecyclerView adapter extending PaginatorAdapter that holds a listener and a product list, which
 * starts empty, plus its view holders and a Divider. ProductViewHolder fills its four views
 * through ButterKnife.bind, which uses the SearchProductAdapter$ProductViewHolder_ViewBinding
 * class. Divider spaces and shades runs of adjacent items that match
 * R.layout.view_search_second_product. Items inside a run get a small bottom gap, and the last
 * item of a run gets a large gap and a shadow.
 */
package by.dorrinix.catalog.screen.search_product.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.product.Product;
import by.dorrinix.catalog.ui.adapter.PaginatorAdapter;
import by.dorrinix.catalog.ui.base.BaseDivider;

import java.util.ArrayList;
import java.util.List;

public class SearchProductAdapter extends PaginatorAdapter {

    public Listener listener;
    public List<Product> products = new ArrayList<>();
    public Product product;
    public int count;

    public SearchProductAdapter(Listener listener) {
        this.listener = listener;
    }

    public static class SubheaderViewHolder extends RecyclerView.ViewHolder {
        public SubheaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class SearchPlaceholder extends RecyclerView.ViewHolder {
        public SearchPlaceholder(View itemView) {
            super(itemView);
        }
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.descriptionView)
        public TextView descriptionView;
        @BindView(R.id.nameView)
        public TextView nameView;
        @BindView(R.id.productImageView)
        public ImageView productImageView;
        @BindView(R.id.progressBar)
        public ProgressBar progressBar;

        public ProductViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills each holder once, when it is created, so the item
            // layout must contain all four ids or construction throws.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface Listener {

    }

    public static class Divider extends BaseDivider {

        public Divider(Context context) {
            super(context);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // super sets the base offsets first; the branches below only override bottom, so a
            // non-matching item keeps whatever super set.
            super.getItemOffsets(outRect, view, parent, state);

            // Example: three matching items in a row get small, small and large bottom gaps; a
            // matching item followed by a non-matching one gets the large gap.
            if (isSecondProductFollowedBySecond(parent, view)) {
                outRect.bottom = smallSpacing;

            } else if (isLastSecondProduct(parent, view)) {
                outRect.bottom = largeSpacing;
            }
        }

        @Override
        public void g(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            // Only children currently attached to parent are visited, so a run whose last item is
            // off screen gets no shadow until that item is laid out.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View view = parent.getChildAt(i);

                if (isLastSecondProduct(parent, view)) {
                    drawShadow(canvas, view);
                }
            }
        }

        // A second-hand product item that is not followed by another one closes its group.
        public boolean isLastSecondProduct(RecyclerView parent, View view) {
            boolean second = parent.M(view).r == R.layout.view_search_second_product;
            boolean lastSecond = !isSecondProductFollowedBySecond(parent, view);
            return second && lastSecond;
        }

        public boolean isSecondProductFollowedBySecond(RecyclerView parent, View view) {
            // next is false when L(view) equals getItemCount() - 1; the && on the following line
            // then skips e(L(view) + 1), which would pass a value one past that bound.
            boolean next = parent.L(view) != parent.getAdapter().getItemCount() - 1;
            boolean nextSecond = next && parent.getAdapter().e(parent.L(view) + 1) == R.layout.view_search_second_product;
            boolean second = parent.M(view).r == R.layout.view_search_second_product;
            // Both this item and the next must match; a matching item followed by a different one
            // returns false here, and isLastSecondProduct then treats it as the end of a run.
            return second && nextSecond;
        }
    }
}
