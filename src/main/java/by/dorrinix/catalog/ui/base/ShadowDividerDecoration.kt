/*
 * Base RecyclerView decoration that draws extras under list items. onDraw walks each attached
 * child and hands it to drawItem, which is open and does nothing here. Subclasses override
 * drawItem and call the protected helpers for dividers, shadows and a grey strip. getItemOffsets
 * keeps the Rect that RecyclerView passes in, so setOffsets can write that item's spacing. Sizes
 * are pixels from the system display density: at density 3.0, 1, 3 and 8 dp become 3, 9 and 24 px.
 */
package by.dorrinix.catalog.ui.base

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R

open class ShadowDividerDecoration(
    context: Context
) : RecyclerView.ItemDecoration() {

    companion object {
        /**
         * Computed once from system resources, not from the constructor's context. At density
         * 2.75, 8 dp rounds to 22 px and 1 dp to 3 px.
         */
        val SPACING_LARGE = Math.round(Resources.getSystem().displayMetrics.density * 8.0f)
        val SPACING_SMALL = Math.round(Resources.getSystem().displayMetrics.density * 1.0f)
        /** The height of the shadow drawShadow draws under a view (3dp). */
        val SHADOW_SIZE = Math.round(Resources.getSystem().displayMetrics.density * 3.0f)

        /**
         * Must run after getItemOffsets for the view being measured. Before any such call, it
         * writes into the Rect made at construction, which RecyclerView never reads.
         */
        fun ShadowDividerDecoration.setOffsets(left: Int = 0, right: Int = 0, bottom: Int = 0) {
            // Writes into the Rect stored by the latest getItemOffsets call. The top offset is always 0.
            outRect?.set(left, 0, right, bottom)
        }

        /**
         * Null view, null RecyclerView or null adapter gives false. Otherwise it compares the
         * adapter position with itemCount - 1. A view without a position (-1) matches only when
         * itemCount is 0.
         */
        fun View?.isLastItem(recyclerView: RecyclerView?): Boolean {
            return recyclerView != null &&
                    this != null &&
                    recyclerView.adapter != null &&
                    recyclerView.getChildAdapterPosition(this) ==
                    (recyclerView.adapter?.let { it.itemCount - 1 } ?: 0)
        }

        /**
         * Gives false for null input or a view with no adapter position (-1). Otherwise it
         * compares the holder's itemViewType with viewType.
         */
        fun RecyclerView?.matchesViewType(view: View?, viewType: Int): Boolean {
            return this != null &&
                    view != null &&
                    this.getChildAdapterPosition(view) != -1 &&
                    this.getChildViewHolder(
                        view
                    ) != null && this.getChildViewHolder(view)?.itemViewType == viewType
        }
    }

    /**
     * Shared by drawTopShadow, drawBackground and drawShadow. If getDrawable returns null, those
     * draw no shadow.
     */
    private val shadowDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.bg_divider_shadow)
    private val backgroundDrawable = ColorDrawable(ContextCompat.getColor(context, R.color.grey_100))

    /**
     * Fill colour for the 1 dp lines of drawDivider and drawBottomDivider.
     */
    protected val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.pale_grey)
    }

    private var outRect: Rect? = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Stores RecyclerView's own Rect, not a copy, after super has set it to zeros. A later
        // setOffsets call changes that item's offsets.
        this.outRect = outRect
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The value passed as position is the child index on screen, not the adapter position.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            drawItem(parent, c, child, i)
        }
    }

    protected open fun drawItem(parent: RecyclerView?, c: Canvas, child: View, position: Int) {
        // No-op by default
    }

    protected fun drawDivider(c: Canvas?, view: View) {
        // A 1 dp line along the view's bottom edge. It uses left, bottom and right but ignores
        // translation, so it does not follow items while they animate.
        c?.drawRect(
            view.left.toFloat(),
            view.bottom.toFloat(),
            view.right.toFloat(),
            view.bottom.toFloat() + Math.round(1.0f * Resources.getSystem().displayMetrics.density),
            paint
        )
    }

    /**
     * Paints the shadow over the top 3 dp inside the view, shifted by translation. Example: top
     * 100, translationY -10, density 2 gives bounds from 90 to 96.
     */
    protected fun drawTopShadow(c: Canvas, view: View) {
        shadowDrawable?.apply {
            setBounds(
                Math.round(view.left.toFloat() + view.translationX),
                Math.round(view.top.toFloat() + view.translationY),
                Math.round(view.right.toFloat() + view.translationX),
                Math.round(
                    view.top.toFloat() + Math.round(3.0f * Resources.getSystem().displayMetrics.density) +
                            view.translationY
                )
            )
        }?.draw(c)
    }

    protected fun drawBottomDivider(c: Canvas?, view: View) {
        c?.drawRect(
            view.left.toFloat(),
            view.bottom.toFloat(),
            view.right.toFloat(),
            (Math.round(1.0f * Resources.getSystem().displayMetrics.density) + view.bottom).toFloat(),
            paint
        )
    }

    /**
     * Paints an 8 dp grey strip below the view first, then the 3 dp shadow over its top. The
     * reverse order would cover the shadow with grey.
     */
    protected fun drawBackground(c: Canvas, view: View) {
        backgroundDrawable?.apply {
            setBounds(
                Math.round(view.left.toFloat() + view.translationX),
                Math.round(view.bottom.toFloat() + view.translationY),
                Math.round(view.right.toFloat() + view.translationX),
                Math.round(
                    view.bottom.toFloat() + Math.round(8.0f * Resources.getSystem().displayMetrics.density) +
                            view.translationY
                )
            )
        }?.draw(c)
        shadowDrawable?.apply {
            setBounds(
                Math.round(view.left.toFloat() + view.translationX),
                Math.round(view.bottom.toFloat() + view.translationY),
                Math.round(view.right.toFloat() + view.translationX),
                Math.round(
                    view.bottom.toFloat() + Math.round(3.0f * Resources.getSystem().displayMetrics.density) +
                            view.translationY
                )
            )
        }?.draw(c)
    }

    /**
     * The same 3 dp shadow below the view that drawBackground paints, with no grey strip,
     * following translation.
     */
    protected fun drawShadow(c: Canvas, view: View) {
        shadowDrawable?.apply {
            setBounds(
                Math.round(view.left.toFloat() + view.translationX),
                Math.round(view.bottom.toFloat() + view.translationY),
                Math.round(view.right.toFloat() + view.translationX),
                Math.round(
                    view.bottom.toFloat() + Math.round(3.0f * Resources.getSystem().displayMetrics.density) +
                            view.translationY
                )
            )
        }?.draw(c)
    }
}
