/*
 * Item decoration base that reserves no space around items and, on each draw pass, hands every
 * attached child and its index to drawDivider, which subclasses override. The protected helpers
 * paint either a 1 dp strip in one grey paint along a child's bottom edge, or a 3 dp shadow
 * drawable at its bottom or top edge that follows the child's translation. isLastItem and
 * isItemOfType let a subclass choose a helper per row. All sizes come from the system display
 * metrics, not from the given context.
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
import io.reactivex.plugins.RxJavaPlugins
import kotlin.math.roundToInt

/**
 * Базовый класс разделителя
 */
open class BaseDivider(context: Context) : RecyclerView.ItemDecoration() {

    private val shadowDrawable: Drawable?
    private val backgroundDrawable: ColorDrawable
    private val dividerPaint: Paint = Paint()
    private var bounds: Rect? = Rect()

    init {
        shadowDrawable = ContextCompat.getDrawable(context, R.drawable.bg_divider_shadow)
        backgroundDrawable = ColorDrawable(ContextCompat.getColor(context, R.color.grey_100))
        dividerPaint.color = ContextCompat.getColor(context, R.color.pale_grey)
    }

    fun setInsets(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
        bounds?.set(left, top, right, bottom)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as RecyclerView.LayoutParams
        params.absoluteAdapterPosition
        // No gap is reserved between items, so each strip or shadow drawn at an edge lies over the
        // neighbouring item's area.
        outRect.set(0, 0, 0, 0)
        bounds = outRect
    }

    /**
     * Indices count attached children, not adapter positions: the topmost visible row gets index 0
     * even if its adapter position is 40.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        (0 until parent.childCount)
                .map { parent.getChildAt(it) }
                .forEachIndexed { index, view -> drawDivider(parent, canvas, view, index) }
    }

    /**
     * Отрисовка линии, отделяющей ячейку внизу.
     */
    protected fun drawBottomDivider(canvas: Canvas?, view: View) {
        // Height is one dp rounded to whole pixels, e.g. density 2.625 gives 3 px.
        canvas!!.drawRect(
                view.left.toFloat(),
                view.bottom.toFloat(),
                view.right.toFloat(),
                view.bottom.toFloat() + (Resources.getSystem().displayMetrics.density * 1.0F).roundToInt(),
                dividerPaint
        )
    }

    /**
     * Отрисовка серого шэдоу под нижней границей ячейки
     */
    protected fun drawShadow(canvas: Canvas, view: View) {
        // Translation is added to every edge so the shadow moves with an animated or swiped row;
        // at density 2.75 the height is 8.25, rounded to 8 px.
        shadowDrawable?.setBounds(
                (view.left.toFloat() + view.translationX).roundToInt(),
                (view.bottom.toFloat() + view.translationY).roundToInt(),
                (view.right.toFloat() + view.translationX).roundToInt(),
                (view.bottom.toFloat() + (3.0F * Resources.getSystem().displayMetrics.density).roundToInt() + view.translationY).roundToInt()
        )
        // Nothing is drawn if the shadow drawable could not be loaded.
        shadowDrawable?.draw(canvas)
    }

    /**
     * Отрисовка серой полоски в нижней границы фрейма
     */
    protected fun drawBottomLine(canvas: Canvas?, view: View) {
        // Same 1 dp strip as drawBottomDivider, but a null canvas is skipped and the row's
        // translation is ignored.
        canvas?.drawRect(view.left.toFloat(),
                view.bottom.toFloat(),
                view.right.toFloat(),
                (view.bottom + (1.0F * Resources.getSystem().displayMetrics.density).roundToInt()).toFloat(), dividerPaint)
    }

    /**
     * Отрисовка серого шэдоу вверху фрэйма
     */
    protected fun drawTopShadow(canvas: Canvas, view: View) {
        // The band starts at the row's top edge and extends 3 dp down into the row itself.
        shadowDrawable?.setBounds(
                (view.left.toFloat() + view.translationX).roundToInt(),
                (view.top.toFloat() + view.translationY).roundToInt(),
                (view.right.toFloat() + view.translationX).roundToInt(),
                (view.top.toFloat() + (Resources.getSystem().displayMetrics.density * 3.0F).roundToInt() + view.translationY).roundToInt()
        )

        shadowDrawable?.draw(canvas)
    }

    /**
     * Проверка, что элемент является последней ячейкой в списке
     */
    protected fun isLastItem(recyclerView: RecyclerView, view: View?): Boolean {
        if (view != null && recyclerView.adapter != null) {
            val position = recyclerView.getChildAdapterPosition(view)
            // The last index is itemCount minus 1, e.g. with 10 items only the child at adapter
            // position 9 counts as last.
            val itemCount = recyclerView.adapter?.itemCount?.minus(1) ?: 0
            return position == itemCount
        }
        return false
    }

    /**
     * Проверяет, что тип ячейки для view совпадает с type.
     */
    protected fun isItemOfType(recyclerView: RecyclerView?, view: View?, type: Int): Boolean {
        if (recyclerView != null && view != null) {
            val position = recyclerView.getChildAdapterPosition(view)
            // -1 is RecyclerView.NO_POSITION, e.g. a view that is being removed; such views never
            // match any type.
            if (position != -1) {
                return recyclerView.getChildViewHolder(view)?.itemViewType == type
            }
        }
        return false
    }

    /**
     * Empty by default, so the base class on its own draws nothing.
     */
    protected open fun drawDivider(recyclerView: RecyclerView, canvas: Canvas, view: View, i: Int) {

    }

    companion object {
        /**
         * Computed once, when the class loads, from the system display metrics rather than from
         * any context; at density 3 this is 24.0 before rounding.
         */
        val largeSpacing = (Resources.getSystem().displayMetrics.density * 8.0F).roundToInt()

        /**
         * One dp in whole pixels: 1 at density 0.75, 3 at density 3.
         */
        val smallSpacing = (Resources.getSystem().displayMetrics.density * 1.0F).roundToInt()
    }
}
