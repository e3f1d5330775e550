/*
 * Caps the breadcrumb category's width once its parent has been laid out. The cap is half the
 * parent's measured width minus the result of RxJavaPlugins.K2, which receives 40 times the system
 * display density. For example, a 1080-pixel parent at density 3 gives 540 minus K2(120.0).
 */
package by.dorrinix.catalog.screen.product.adapter

import android.content.res.Resources
import android.view.View
import android.view.ViewTreeObserver

import by.dorrinix.catalog.screen.product.adapter.ProductParametersAdapter.ProductViewHolder

import io.reactivex.plugins.RxJavaPlugins

class ProductViewHolderSetUpBreadcrumbsLayoutListener(private val holder: ProductViewHolder) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        holder.breadcrumbCategory.maxWidth = (((holder.breadcrumbCategory.parent
            ?: throw TypeCastException("null cannot be cast to non-null type android.view.View")) as View).measuredWidth / 2 - RxJavaPlugins.K2(40 * Resources.getSystem().displayMetrics.density))
        // The listener removes itself, so the width is set on the first layout pass only and not
        // on later ones.
        holder.breadcrumbCategory.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
