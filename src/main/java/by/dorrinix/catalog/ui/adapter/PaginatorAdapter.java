/*
 * Drives a RecyclerView list of search products, with a subheader row first and an optional footer
 * row last that shows progress or an error with a retry button. Layout resource ids double as view
 * types: getItemViewType picks one per position, onCreateViewHolder inflates that layout into the
 * matching holder, and onBindViewHolder fills product and subheader rows. The product list, total
 * count, loading product and retry handler are read by casting this to SearchProductAdapter, so
 * instances must be of that type.
 */
package by.dorrinix.catalog.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import by.dorrinix.authentication.core.account.OnlinerAccount;
import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.product.Product;
import by.dorrinix.catalog.core.exception.UnsupportedViewTypeException;
import by.dorrinix.catalog.core.format.TextFormatter;
import by.dorrinix.catalog.screen.search_product.adapter.SearchProductAdapter;
import by.dorrinix.core.utils.Plurals;

import java.util.List;

public abstract class PaginatorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * When true, getItemCount adds one row and the last position is reported with the footer
     * layout as its type.
     */
    public boolean footerShown;

    /**
     * Starts as view_footer_progress until setFooter passes another layout id. It is also returned
     * as the footer's view type.
     */
    public int footerLayout;

    public PaginatorAdapter() {
        footerLayout = R.layout.view_footer_progress;
    }

    @Override
    public int getItemViewType(final int position) {
        int itemViewType;

        // Example with three products and the footer shown: getItemCount is 5. Position 4 is the
        // footer, position 0 is the subheader, and positions 1 to 3 are products.
        if (footerShown && position == getItemCount() - 1) {
            itemViewType = footerLayout;
        } else {
            itemViewType = (position == 0 ? R.layout.view_subheader : R.layout.view_search_second_product);
        }

        return itemViewType;
    }

    @Override public int getItemCount() {
        final List<Product> products = ((SearchProductAdapter) this).products;
        // products plus the subheader row, nothing while there is no list yet
        final int listItemCount = products != null ? products.size() + 1 : 0;
        // The footer is counted even when products is null, so a footer alone gives a count of 1
        // and position 0 becomes the footer.
        return footerShown ? listItemCount + 1 : listItemCount;
    }

    @Override
    public VH onCreateViewHolder(final ViewGroup parent, final int viewType) {
        VH viewHolder;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The two footer types need no subclass state and are built directly. Every other type
        // goes through the SearchProductAdapter, whose ProductViewHolder and SearchPlaceholder are
        // inner classes created with adapter.new.
        switch (viewType) {
            case R.layout.view_footer_progress: {
                viewHolder = (VH) new FooterProgressViewHolder(inflater.inflate(R.layout.view_footer_progress, parent, false));
                break;
            } case R.layout.view_footer_error: {
                viewHolder = (VH) new FooterErrorViewHolder(inflater.inflate(R.layout.view_footer_error, parent, false));
                break;
            } default: {
                final SearchProductAdapter adapter = (SearchProductAdapter) this;
                switch (viewType) {
                    case R.layout.view_search_product_placeholder:
                        viewHolder = (VH) adapter.new SearchPlaceholder(
                                inflater.inflate(R.layout.view_search_product_placeholder, parent, false));
                        break;
                    case R.layout.view_search_second_product:
                        viewHolder = (VH) adapter.new ProductViewHolder(
                                inflater.inflate(R.layout.view_search_second_product, parent, false));
                        break;
                    case R.layout.view_subheader:
                        viewHolder = (VH) new SearchProductAdapter.SubheaderViewHolder(
                                inflater.inflate(R.layout.view_subheader, parent, false));
                        break;
                    default:
                        // Any layout id not listed here throws instead of returning a null holder.
                        throw new IllegalStateException("Unsupported view type:" + viewType);
                }
                break;
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        boolean find;
        final int viewType = holder.r;

        if (viewType == R.layout.view_search_product_placeholder) {
            find = true;
        } else find = viewType == R.layout.view_footer_progress || viewType == R.layout.view_footer_error;
        // Placeholder and footer rows are left untouched: their content comes from the layout, and
        // the error footer's listener is set when its holder is built.
        if (find) {
            return;
        }

        final SearchProductAdapter adapter = (SearchProductAdapter) this;
        if (viewType == R.layout.view_search_second_product) {
            final SearchProductAdapter.ProductViewHolder productHolder = (SearchProductAdapter.ProductViewHolder) holder;
            // Position 0 is the subheader, so product rows are shifted by one: position 1 shows
            // products.get(0).
            final Product product = adapter.products.get(position - 1);
            // The progress bar shows on the row whose key matches the loading product's key,
            // ignoring case. With no loading product, every bar is hidden. Both branches set
            // visibility because recycled holders would otherwise keep the previous row's state.
            if (adapter.loadingProduct != null && product.getKey().equalsIgnoreCase(adapter.loadingProduct.getKey())) {
                productHolder.progressBar.setVisibility(View.VISIBLE);
            } else {
                productHolder.progressBar.setVisibility(View.GONE);
            }
            OnlinerAccount.Type.with(productHolder.itemView.getContext()).r(product.getImages().getHeader())
                    .j(R.drawable.ic_placeholder_image).K(productHolder.productImageView);
            productHolder.nameView.setText(TextFormatter.format(product.getExtendedName()));
            // The lambda captures this row's product, so each bind replaces the listener a
            // recycled holder had for its earlier row.
            productHolder.itemView.setOnClickListener(v -> productHolder.onProductClick(product));
            // TextUtils.isEmpty treats null and "" alike and hides the view. The else branch must
            // set VISIBLE again for holders reused from a hidden row.
            if (TextUtils.isEmpty(product.getDescription())) {
                productHolder.descriptionView.setVisibility(View.GONE);
            } else {
                productHolder.descriptionView.setText(TextFormatter.format(product.getDescription()));
                productHolder.descriptionView.setVisibility(View.VISIBLE);
            }
        } else if (viewType == R.layout.view_subheader) {
            final SearchProductAdapter.SubheaderViewHolder subheaderHolder = (SearchProductAdapter.SubheaderViewHolder) holder;
            // The number shown comes from totalCount, not from the size of products.
            final View view = subheaderHolder.itemView;
            ((TextView) view).setText(Plurals.Companion.format(view.getContext(), adapter.totalCount,
                    R.string.label_search_products_one, R.string.label_search_products_two,
                    R.string.label_search_products_five, R.string.label_search_products_zero, null));
        } else {
            // Reached for any view type that has a holder but no bind step here.
            throw new UnsupportedViewTypeException(holder.r);
        }
    }

    public void setFooter(int footerLayout) {
        // notify records whether the footer was hidden before this call. Both branches pass the
        // last position after footerShown is set; with three products that position is 4 in either
        // case.
        boolean notify = !footerShown;

        this.footerShown = true;
        this.footerLayout = footerLayout;

        if (notify) {
            i(getItemCount() - 1);
        } else g(getItemCount() - 1);
    }

    /**
     * Holds only the inflated progress layout and needs no binding.
     */
    public static class FooterProgressViewHolder extends RecyclerView.ViewHolder {
        public FooterProgressViewHolder(final View itemView) {
            super(itemView);
        }
    }

    /**
     * Non-static so the retry lambda can reach the enclosing adapter. view_footer_error must
     * contain button_retry, or findViewById returns null and the call below throws
     * NullPointerException.
     */
    public class FooterErrorViewHolder extends RecyclerView.ViewHolder {
        public FooterErrorViewHolder(final View view) {
            super(view);
            view.findViewById(R.id.button_retry)
                    .setOnClickListener(v -> ((SearchProductAdapter) PaginatorAdapter.this).onRetryClick());
        }
    }
}
