/*
 * Lays out a paged product list as a subheader row, one row per loaded product, and an optional
 * footer row at the end, using layout resource ids as view types. getItemCount and
 * onBindViewHolder read items, selectedItem and totalCount from the adapter cast to
 * SearchResultsAdapter. Product rows are bound at position minus one to skip the subheader.
 * showFooter switches the footer on or swaps its layout and sends the matching notification. After
 * that, getItemViewType reports the footer layout for the last position, and onCreateViewHolder
 * builds a progress or error holder for it.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.search.results.SearchProductClickListener
import price.util.PriceUtils
import app.search.results.SearchResultsAdapter
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.exception.UnsupportedViewTypeException
import by.dorrinix.catalog.core.format.formatHtml
import by.dorrinix.core.utils.Plurals
import ui.util.gone
import ui.util.show

abstract class PagedFooterAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * Layout of the footer row, also returned as its view type; onCreateViewHolder handles only
     * the progress and error layouts.
     */
    protected var footerLayoutRes = R.layout.view_footer_progress
    /**
     * When true, getItemCount adds the footer as the final row.
     */
    internal var footerVisible = false

    /**
     * The layout passed in must be view_footer_progress or view_footer_error, since any other
     * value reaches the IllegalStateException in onCreateViewHolder when the footer row is
     * created.
     */
    fun showFooter(layoutRes: Int) {
        // Whether the footer was hidden is read before the flag is set, because it decides between
        // an insert and a change notification.
        val notVisibleYet = footerVisible.not()
        footerVisible = true
        footerLayoutRes = layoutRes
        // itemCount already includes the footer here, so itemCount - 1 is its position: with 3
        // products that is 3 + 1 + 1 - 1 = 4.
        if (notVisibleYet) {
            notifyItemInserted(itemCount - 1)
        } else {
            notifyItemChanged(itemCount - 1)
        }
    }

    override fun getItemCount(): Int {
        // One extra row for the subheader
        val usualItems = (this as SearchResultsAdapter).items.size + 1
        // The footer adds one more row: 10 products give 11 rows without it and 12 with it.
        return if (footerVisible) usualItems + 1 else usualItems
    }

    override fun getItemViewType(position: Int): Int =
            when {
                // The footer test comes first, and it never clashes with position 0 because a
                // visible footer makes itemCount at least 2.
                footerVisible && position == itemCount - 1 -> footerLayoutRes
                position == 0 -> R.layout.view_subheader
                else -> R.layout.view_search_second_product
            }

    @Suppress("UNCHECKED_CAST")
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
            when (viewType) {
                R.layout.view_footer_progress -> {
                    val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.view_footer_progress, parent, false)
                    FooterProgressHolder(view) as VH
                }

                R.layout.view_footer_error -> {
                    val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.view_footer_error, parent, false)
                    FooterErrorHolder(view) as VH
                }

                else -> {
                    val layoutInflater = LayoutInflater.from(parent.context)
                    when (viewType) {
                        R.layout.view_search_product_placeholder -> {
                            val view = layoutInflater.inflate(R.layout.view_search_product_placeholder, parent, false)
                            SearchResultsAdapter.PlaceholderHolder(view)
                        }

                        R.layout.view_search_second_product -> {
                            val view = layoutInflater.inflate(R.layout.view_search_second_product, parent, false)
                            (this as SearchResultsAdapter).SearchProductHolder(view)
                        }

                        R.layout.view_subheader -> {
                            val view = layoutInflater.inflate(R.layout.view_subheader, parent, false)
                            SearchResultsAdapter.SubheaderHolder(view)
                        }

                        else -> throw IllegalStateException("Unsupported view type:$viewType")
                    } as VH
                }
            }

    final override fun onBindViewHolder(holder: VH, position: Int) {
        when (holder.itemViewType) {
            // Footer and placeholder rows have no per-position data, so nothing is bound.
            R.layout.view_footer_progress, R.layout.view_footer_error, R.layout.view_search_product_placeholder -> {}

            R.layout.view_search_second_product -> {
                val adapter = this as SearchResultsAdapter
                val productHolder = holder as SearchResultsAdapter.SearchProductHolder
                // Position 0 is the subheader, so row 1 shows items[0].
                val product = adapter.items[position - 1]
                val loadingProduct = adapter.selectedItem
                val progressBar = productHolder.progressBar
                // The progress bar shows only on the row whose id matches loadingProduct. It is
                // hidden otherwise, so recycled rows never keep a stale spinner.
                if (loadingProduct != null && product.id == loadingProduct.id) {
                    progressBar?.show()
                } else {
                    progressBar?.gone()
                }
                val itemView = productHolder.itemView
                // If the image fails to load, the placeholder drawable is shown instead.
                productHolder.productImageView?.let { PriceUtils.getGlideImageLoader(itemView.context).load(product.image).error(R.drawable.ic_placeholder_image).into(it) }
                productHolder.nameView?.text = product.name.formatHtml()
                // A new listener is set on each bind, so a recycled row reports the product it
                // shows now.
                itemView.setOnClickListener(SearchProductClickListener(adapter, product, productHolder))
                val description = product.description
                val descriptionView = productHolder.descriptionView
                if (description.isNullOrEmpty()) {
                    descriptionView?.gone()
                } else {
                    // The view is shown again explicitly because a recycled row may have been
                    // hidden by an earlier empty description.
                    descriptionView?.text = description.formatHtml()
                    descriptionView?.show()
                }
            }

            R.layout.view_subheader -> {
                val adapter = this as SearchResultsAdapter
                val subheaderHolder = holder as SearchResultsAdapter.SubheaderHolder
                val itemView = subheaderHolder.itemView
                val textView = itemView as TextView
                // totalCount drives the plural, not items.size, so the label can count more
                // products than are loaded.
                textView.text = Plurals.formatPlural(itemView.context, adapter.totalCount,
                        R.string.label_search_products_one, R.string.label_search_products_two,
                        R.string.label_search_products_five, R.string.label_search_products_zero, null)
            }

            else -> throw UnsupportedViewTypeException(holder.itemViewType)
        }
    }

    private inner class FooterErrorHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            // Set once per holder; the retry click does nothing here (the merged dispatcher's case
            // 19 only cast its target to this adapter).
            view.findViewById<View>(R.id.button_retry).setOnClickListener { }
        }
    }

    private class FooterProgressHolder(view: View) : RecyclerView.ViewHolder(view)
}
