package wheel

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * Adapter of a ui.wheel.WheelView. The wheel shows visibleItems rows with the selected one in the
 * middle, so the list holds visibleItems / 2 empty rows before and after the data; for those rows
 * getItemView gets a position outside the data and getItem returns null.
 */
abstract class BaseWheelAdapter<T> : BaseAdapter() {

    var data: List<T> = emptyList()
        @JvmName("assignData") private set
    var visibleItems: Int = 5
        @JvmName("assignVisibleItems") private set
    var selectedPosition: Int = 0

    val offset: Int
        get() = visibleItems / 2

    fun setVisibleItems(count: Int) {
        visibleItems = count
        notifyDataSetChanged()
    }

    fun setData(items: List<T>) {
        data = items
        notifyDataSetChanged()
    }

    abstract fun getItemView(position: Int, convertView: View?, parent: ViewGroup): View

    override fun getCount(): Int = data.size + offset * 2

    override fun getItem(position: Int): T? = data.getOrNull(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        getItemView(position - offset, convertView, parent)
}
