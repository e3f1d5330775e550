/*
 * Flattens a list of element groups into a RecyclerView list in which each group is a header row
 * followed by one row per element. The constructor assigns consecutive positions and stores
 * headers and elements in two sparse arrays keyed by position. getItemViewType tells the two apart
 * by which array holds a position, and the bind methods read the matching entry. Names are shown
 * as HTML after escaping, element taps are posted to the event bus, and the nested Divider adds
 * spacing and a line above headers.
 */
package by.dorrinix.catalog.screen.subcategories.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.text.Html
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElementGroup
import by.dorrinix.catalog.core.event.Events
import by.dorrinix.catalog.core.event.NavigationElementClickedEvent
import by.dorrinix.catalog.ui.base.BaseDivider

import io.reactivex.plugins.RxJavaPlugins

class NavigationElementsAdapter(context: Context,
                                elements: List<NavigationElementGroup>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Header rows are keyed by adapter position, and these positions never overlap with those of
     * elements.
     */
    val groups: SparseArray<NavigationElementGroup> = SparseArray()

    val elements: SparseArray<NavigationElement> = SparseArray()

    init {

        // Positions run across both arrays. For example, group A with two elements and group B
        // with one give A=0, its elements 1 and 2, B=3 and its element 4, and getItemCount returns
        // 2 + 3 = 5.
        var index = 0
        elements.forEach { group ->
            groups.append(index++, group)
            group.elements.forEach { element ->
                this.elements.append(index++, element)
            }
        }
    }

    override fun getItemCount(): Int {
        return groups.size() + elements.size()
    }

    // 0 - group header, 1 - element
    override fun getItemViewType(position: Int): Int {

        // Any other position yields -1, which onCreateViewHolder rejects with an exception.
        when {
            groups.get(position) != null -> return 0
            elements.get(position) != null -> return 1
            else -> return -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Headers and elements use different layouts, but both expose a TextView with the id
            // text.
            0 -> ElementGroupViewHolder(inflater.inflate(R.layout.view_subheader, parent, false))
            1 -> ElementViewHolder(inflater.inflate(R.layout.view_text, parent, false))
            else -> throw RuntimeException("View type is not supported.")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> bindElementGroup(holder as ElementGroupViewHolder, position)
            1 -> bindElement(holder as ElementViewHolder, position)
            else -> throw RuntimeException("View type is not supported.")
        }
    }

    private fun bindElementGroup(holder: ElementGroupViewHolder, position: Int) {

        // Not null here, because this holder only receives positions whose type is 0.
        val group = groups.get(position)

        holder.name!!.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.clear_blue_two))
        val name = group.name
        // Newlines become <br/> because Html.fromHtml would otherwise collapse them into spaces.
        val text = if (name != null) {
            name.replace("\n", "<br/>")
        } else {
            OnlinerAccount.Type.empty(String)
            ""
        }
        // Escape '<' before digits and bare '&' so they are not read as HTML
        val formatText = text.replace(Regex("<(?=[0-9])"), "&lt;").replace(Regex("&(?![^\\s]*;)"), "&amp;")
        // For example, "a <5 & b" becomes "a &lt;5 &amp; b", while "&amp;" and the inserted <br/>
        // stay unchanged.
        holder.name!!.text = Html.fromHtml(formatText)
    }

    private fun bindElement(holder: ElementViewHolder, position: Int) {

        // Only called for type 1 positions, so elements holds an entry here.
        val element = elements.get(position)

        val name = element.name
        val text = if (name != null) {
            name.replace("\n", "<br/>")
        } else {
            OnlinerAccount.Type.empty(String)
            ""
        }
        // Escape '<' before digits and bare '&' so they are not read as HTML
        val formatText = text.replace(Regex("<(?=[0-9])"), "&lt;").replace(Regex("&(?![^\\s]*;)"), "&amp;")
        // Unlike the group header, the text color comes from the layout rather than being set
        // here.
        holder.name!!.text = Html.fromHtml(formatText)
    }

    /**
     * Common base for both holder types, declared inner so that each holder keeps a reference to
     * the adapter.
     */
    abstract inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class ElementGroupViewHolder(view: View) : ViewHolder(view) {

        @BindView(R.id.text)
        @JvmField
        var name: TextView? = null

        init {
            // Fills name through ButterKnife's generated binding for this holder.
            ButterKnife.bind(this, view)
        }
    }

    inner class ElementViewHolder(view: View) : ViewHolder(view) {

        @BindView(R.id.text)
        @JvmField
        var name: TextView? = null

        init {
            // Besides filling name, the binding also attaches the debounced click handler that
            // calls setUpElement.
            ButterKnife.bind(this, view)
        }

        /**
         * Invoked by the binding's click listener, this reports the tap by posting a
         * NavigationElementClickedEvent on the shared event bus.
         */
        @OnClick(R.id.text)
        fun setUpElement() {
            Events.EventsBusHolder.bus.post(NavigationElementClickedEvent(f()))
        }
    }

    /**
     * Item decoration that separates groups. Header rows get a top offset and, from the second
     * visible child on, a line drawn above them.
     */
    open class Divider(context: Context): BaseDivider(context) {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

            super.getItemOffsets(outRect, view, parent, state)

            // For header rows, this replaces the top offset set by the base class with
            // smallSpacing.
            if (isGroupHeader(parent, view)) {
                outRect.top = smallSpacing
            }
        }

        override fun g(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

            h(c, parent, state)

            // Extra line above every group header except the first child
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                // Index 0 is the topmost attached child, not adapter position 0, so a header
                // scrolled to the top edge gets no line.
                if (i != 0) {
                    val child = parent.getChildAt(i)
                    if (isGroupHeader(parent, child)) {
                        c.drawRect(
                                child.left.toFloat(),
                                child.top.toFloat(),
                                child.right.toFloat(),
                                (child.top - RxJavaPlugins.K2(Resources.getSystem().displayMetrics.density * 1.0f)).toFloat(),
                                dividerPaint
                        )
                    }
                }
            }
        }

        fun isGroupHeader(parent: RecyclerView, view: View): Boolean {

            // Expects an adapter to be attached, and !! throws otherwise.
            val adapter = parent.adapter!!

            val position = parent.L(view)

            // Relies on the adapter using 0 for headers, as NavigationElementsAdapter does.
            return adapter.getItemViewType(position) == 0
        }
    }
}
