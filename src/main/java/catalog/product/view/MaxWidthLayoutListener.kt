/*
 * Once layout has run, caps the breadcrumb category view at half its parent's measured width minus
 * 40 density-scaled units. It then unregisters itself, so the cap is set only on the first layout
 * pass.
 */
package catalog.product.view

import android.content.res.Resources
import android.view.View
import android.view.ViewTreeObserver
import util.ViewUtils

class MaxWidthLayoutListener(private val holder: ProductHeaderModel.ProductHeaderHolder) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        holder.breadcrumbCategoryView.maxWidth =
                (holder.breadcrumbCategoryView.parent as View).measuredWidth / 2 -
                        ViewUtils.roundToPx(40 * Resources.getSystem().displayMetrics.density)
        holder.breadcrumbCategoryView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

}
