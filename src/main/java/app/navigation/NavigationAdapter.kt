/*
 * Shows navigation element groups in a RecyclerView as one flat list, where each group adds a
 * subheader row followed by one text row per element. The constructor assigns these flattened
 * positions once, into two sparse arrays that view-type lookup, binding and item count all read,
 * so positions are fixed at construction. Text for both row kinds passes through replaceLineFeeds
 * and then fromHtml. The nested decoration asks the adapter for each row's view type, so it can
 * add spacing above subheaders and draw a line at their top.
 */
package app.navigation

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.text.Html
import android.text.Spanned
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import util.ViewUtils
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElementGroup
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration

class NavigationAdapter(context: Context, elementGroups: List<NavigationElementGroup>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val groupsByPosition = SparseArray<NavigationElementGroup>()
    private val elementsByPosition = SparseArray<NavigationElement>()

    /**
     * The element at each flattened position; a group's subheader position holds none.
     */
    val elements: SparseArray<NavigationElement>
        get() = elementsByPosition

    /**
     * Each position gets exactly one entry. For group A with two elements and group B with one, A
     * sits at 0, its elements at 1 and 2, B at 3 and its element at 4, giving five items.
     */
    init {
        var position = 0
        for (elementGroup in elementGroups) {
            groupsByPosition.append(position, elementGroup)
            position++
            for (element in elementGroup.elements) {
                elementsByPosition.append(position, element)
                position++
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Subheaders are checked first. Any position outside both arrays, such as
            // RecyclerView.NO_POSITION, yields -1, which onCreateViewHolder rejects with an
            // exception.
            groupsByPosition[position] != null -> VIEW_TYPE_SUBHEADER
            elementsByPosition[position] != null -> TextViewHolder.TYPE_TEXT
            else -> -1
        }
    }

    override fun onCreateViewHolder(viewContainer: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SUBHEADER -> SubheaderViewHolder(
                view = inflater.inflate(R.layout.view_subheader, viewContainer, false)
            )
            TextViewHolder.TYPE_TEXT -> TextViewHolder(
                view = inflater.inflate(R.layout.view_text, viewContainer, false)
            )
            else -> throw RuntimeException("View type is not supported.")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_SUBHEADER -> {
                val subheaderViewHolder = holder as SubheaderViewHolder
                // A missing group gives null here, which replaceLineFeeds turns into an empty
                // title.
                val group = groupsByPosition[position]
                val color = ContextCompat.getColor(subheaderViewHolder.itemView.context, R.color.clear_blue_two)
                subheaderViewHolder.titleView.setTextColor(color)
                subheaderViewHolder.titleView.text = group?.name.replaceLineFeeds().fromHtml()
            }
            TextViewHolder.TYPE_TEXT -> {
                val textViewHolder = holder as TextViewHolder
                val element: NavigationElement = elementsByPosition[position]
                textViewHolder.textView.text = element.component1().replaceLineFeeds().fromHtml()
            }
            else -> throw RuntimeException("View type is not supported.")
        }
    }

    /**
     * Matches the number of positions assigned in init: one per group plus one per element.
     */
    override fun getItemCount() = groupsByPosition.size() + elementsByPosition.size()

    class SubheaderViewHolder(view: View) : BaseViewHolder(view) {

        // Both layouts expose their TextView under the same id, and the !! throws if the inflated
        // layout lacks it.
        val titleView = view.findViewById<TextView>(R.id.text)!!
    }

    class TextViewHolder(view: View) : BaseViewHolder(view) {

        val textView = view.findViewById<TextView>(R.id.text)!!

        init {
            // The listener is attached once, when the holder is created, and it receives the
            // holder itself rather than a bound position.
            textView.setOnClickListener(NavigationTextClickListener(this))
        }

        companion object {
            const val TYPE_TEXT = 1
        }
    }

    class DividerItemDecoration(context: Context) : ShadowDividerDecoration(context) {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val adapter = parent.adapter
            // A child without an adapter position reports -1, which getItemViewType maps to -1, so
            // only real subheader rows get the SPACING_SMALL top offset.
            if (adapter != null && adapter.getItemViewType(parent.getChildAdapterPosition(view)) == VIEW_TYPE_SUBHEADER) {
                outRect.top = SPACING_SMALL
            }
        }

        override fun onDraw(canvas: Canvas, recyclerView: RecyclerView, recyclerViewState: RecyclerView.State) {
            super.onDraw(canvas, recyclerView, recyclerViewState)
            // The range 0..childCount is inclusive, so it covers every visible child. Index 0 is
            // skipped so that no line is drawn over the topmost visible row, and with no children
            // the range is empty.
            val childCount = recyclerView.childCount - 1
            for (i in 0..childCount) {
                if (i != 0) {
                    val childAt = recyclerView.getChildAt(i)
                    val adapter = recyclerView.adapter
                    if (adapter != null && adapter.getItemViewType(recyclerView.getChildAdapterPosition(childAt)) == VIEW_TYPE_SUBHEADER) {
                        val left = childAt.left.toFloat()
                        val top = childAt.top.toFloat()
                        val right = childAt.right.toFloat()
                        // The line's other edge is one density-independent pixel from the child's
                        // top, scaled by the system display density; at density 2.0 it is top
                        // minus 2 pixels.
                        val bottom = childAt.top - ViewUtils.roundToInt(Resources.getSystem().displayMetrics.density * 1f)
                        canvas.drawRect(left, top, right, bottom.toFloat(), paint)
                    }
                }
            }
        }
    }

    open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        private const val VIEW_TYPE_SUBHEADER = 0
    }
}

/**
 * Null becomes an empty string, and each newline becomes <br/> so that it survives HTML parsing,
 * which otherwise treats a raw newline as plain whitespace.
 */
private fun String?.replaceLineFeeds(): String = this?.replace("\n", "<br/>") ?: ""

// Escapes a "<" before a digit and any "&" that does not start an entity before parsing as HTML
private fun String.fromHtml(): Spanned {
    // For example, "a<5 & b &amp;" becomes "a&lt;5 &amp; b &amp;". An & counts as an entity when a
    // ';' follows it before any whitespace.
    val formatText = replace(Regex("<(?=[0-9])"), "&lt;")
        .replace(Regex("&(?![^\\s]*;)"), "&amp;")
    return Html.fromHtml(formatText)
}
