package ui.wheel

import android.content.Context
import android.graphics.Color
import android.widget.AbsListView
import android.widget.ListView
import wheel.BaseWheelAdapter

/**
 * A vertical wheel: a list of its adapter's visible rows whose middle row is the selected item.
 * When scrolling stops the list snaps to the nearest row and the listener gets that item; with
 * clickToPosition a tapped row scrolls into the middle and is selected.
 */
class WheelView<T>(context: Context) : ListView(context) {

    var itemHeight: Int = 0
    var stripeConfig: Config? = null
    var currentPosition: Int = -1
        private set
    private var wheelAdapter: BaseWheelAdapter<T>? = null
    private var selectedListener: OnWheelItemSelectedListener? = null
    private var clickToPosition: Boolean = false

    /** Rows shown at once. */
    val itemCount: Int
        get() = wheelAdapter?.visibleItems ?: 0

    init {
        isVerticalScrollBarEnabled = false
        divider = null
        dividerHeight = 0
        overScrollMode = OVER_SCROLL_NEVER
        setOnScrollListener(object : OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    snapToRow()
                }
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            }
        })
        setOnItemClickListener { _, _, position, _ ->
            val dataPosition = position - (wheelAdapter?.offset ?: 0)
            if (clickToPosition && dataPosition in 0 until (wheelAdapter?.data?.size ?: 0)) {
                smoothScrollToPositionFromTop(dataPosition, 0)
                select(dataPosition)
            }
        }
        @Suppress("UNCHECKED_CAST")
        viewTreeObserver.addOnGlobalLayoutListener(WheelHeightListener(this as WheelView<Any>))
    }

    fun setWheelAdapter(adapter: BaseWheelAdapter<T>) {
        wheelAdapter = adapter
        setAdapter(adapter)
    }

    fun setWheelData(items: List<T>) {
        wheelAdapter?.setData(items)
        currentPosition = -1
        if (items.isNotEmpty()) {
            setSelection(0)
        }
    }

    /** Puts the item at [position] of the data in the middle row and tells the listener. */
    override fun setSelection(position: Int) {
        currentPosition = position
        wheelAdapter?.selectedPosition = position
        // The top row is position - offset of the data, so list row `position` at the top puts
        // the item in the middle.
        super.setSelection(position)
        selectedListener?.onItemSelected(position, wheelAdapter?.getItem(position))
    }

    fun setOnWheelItemSelectedListener(listener: OnWheelItemSelectedListener?) {
        selectedListener = listener
    }

    fun setClickToPosition(enabled: Boolean) {
        clickToPosition = enabled
    }

    fun setStyle(style: Style) {
        stripeConfig = Config().apply { backgroundColor = style.color }
    }

    private fun snapToRow() {
        val size = wheelAdapter?.data?.size ?: 0
        val first = getChildAt(0) ?: return
        if (size == 0) return
        val rowHeight = if (itemHeight > 0) itemHeight else first.height
        var top = firstVisiblePosition
        if (rowHeight > 0 && -first.top > rowHeight / 2) {
            top++
        }
        val position = top.coerceIn(0, size - 1)
        if (first.top != 0 || top != position) {
            smoothScrollToPositionFromTop(position, 0)
        }
        select(position)
    }

    private fun select(position: Int) {
        if (position == currentPosition) return
        currentPosition = position
        wheelAdapter?.selectedPosition = position
        selectedListener?.onItemSelected(position, wheelAdapter?.getItem(position))
    }

    /** Colours of the wheel's background stripes; the middle row's stripe takes backgroundColor. */
    class Config {
        var backgroundColor: Int = Color.WHITE
    }

    /** The screen's choice of the selected row's colour. */
    class Style {
        var color: Int = Color.WHITE
    }

    interface OnWheelItemSelectedListener {
        fun onItemSelected(position: Int, item: Any?)
    }
}
