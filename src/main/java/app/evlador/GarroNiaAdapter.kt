/*
 * Builds a fixed five-row filter screen with no data list of its own. The rows are an order
 * subheader, the order facet, a filter subheader, the region facet and a "with delivery" checkbox.
 * Each bind reads the current values from filterModel.facetsState(), so the owner must call a
 * notify method after the model changes. Facet rows hand their clicks to FacetClickListener, and
 * the region remove button goes to RegionResetClickListener. The checkbox row posts
 * WithDeliveryChangedEvent through ToggleClickListener. SpacingDecoration keys its gaps and
 * drawing to the same positions and view types.
 */
package app.evlador

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.model.second.GarroNiaModel
import by.dorrinix.catalog.core.format.EvlaDorFormatter
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import ui.util.gone
import ui.util.show
import util.ViewUtils

class GarroNiaAdapter(private val filterModel: GarroNiaModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The count is fixed, so getItemViewType, onBindViewHolder and SpacingDecoration all depend on
     * positions 0 to 4 never changing.
     */
    override fun getItemCount(): Int = 5

    /**
     * Positions 0 and 2 share the subheader type and are told apart only in onBindViewHolder. Any
     * position above 4 throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_SUBHEADER
            2 -> VIEW_TYPE_SUBHEADER
            1 -> VIEW_TYPE_FACET
            3 -> VIEW_TYPE_REGION_FACET
            4 -> VIEW_TYPE_CHECKBOX
            else -> throw IllegalStateException(
                "Unsupported view type:$position"
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_CHECKBOX -> {
                val checkboxHolder = holder as GarroNiaAdapter.CheckboxHolder
                // A null facet state counts as unchecked, because only an explicit true checks the
                // box.
                val filter = filterModel.facetsState()?.withDelivery == true

                checkboxHolder.text.setText(R.string.title_only_with_delivery)
                checkboxHolder.checkBox.isChecked = filter
            }
            VIEW_TYPE_SUBHEADER -> {
                val subheaderHolder = holder as GarroNiaAdapter.SubheaderHolder
                val view = subheaderHolder.itemView
                // The title is picked by position: 0 shows the order heading and 2 shows the
                // filter heading.
                when (position) {
                    0 -> subheaderHolder.title.text = view.context.getString(R.string.title_order)
                    2 -> subheaderHolder.title.text = view.context.getString(R.string.label_filter)
                }
            }
            VIEW_TYPE_FACET -> {
                val facetHolder = holder as GarroNiaAdapter.FacetHolder
                // A null state gives a null order, which is passed to
                // EvlaDorFormatter.getOrderName as it is.
                val order = filterModel.facetsState()?.order
                facetHolder.title.setText(R.string.title_order)
                facetHolder.separator.show()
                facetHolder.valueText.show()
                // The minimum height is 64 times the system display density, not the density of
                // the view's context. At density 2.0 that is 128f before ViewUtils.roundToPx.
                facetHolder.container.minimumHeight = ViewUtils.roundToPx(
                    64f * Resources.getSystem().displayMetrics.density
                )
                facetHolder.valueText.text = facetHolder.itemView.context.getString(
                    EvlaDorFormatter.getOrderName(order)
                )
                // The order facet cannot be cleared, so its remove button is always hidden.
                facetHolder.removeButton.gone()
                // A new listener is attached on each bind. It carries only the view type, so the
                // click target is identified by type alone.
                facetHolder.itemView.setOnClickListener(FacetClickListener(VIEW_TYPE_FACET))
            }
            VIEW_TYPE_REGION_FACET -> {
                val facetHolder = holder as GarroNiaAdapter.FacetHolder
                val region = filterModel.facetsState()?.region
                facetHolder.title.setText(R.string.title_region)
                facetHolder.separator.show()
                facetHolder.valueText.show()
                facetHolder.container.minimumHeight = ViewUtils.roundToPx(
                    64f * Resources.getSystem().displayMetrics.density
                )
                facetHolder.valueText.text = EvlaDorFormatter.getRegionName(
                    facetHolder.itemView.context, region
                )
                // The remove button shows only when the chosen region differs from
                // filterModel.defaultRegion(). If both are null, it stays hidden.
                facetHolder.removeButton.visibility =
                    if (region == filterModel.defaultRegion()) View.GONE else View.VISIBLE
                facetHolder.itemView.setOnClickListener(FacetClickListener(VIEW_TYPE_REGION_FACET))
                // The reset listener receives the holder, the model and this adapter, so it can
                // update the row after clearing the region.
                facetHolder.removeButton.setOnClickListener(RegionResetClickListener(facetHolder, filterModel, this))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_CHECKBOX -> {
                val view = inflater.inflate(R.layout.view_choice_multiple, parent, false)
                return CheckboxHolder(view)
            }
            VIEW_TYPE_SUBHEADER -> {
                val view = inflater.inflate(R.layout.view_subheader, parent, false)
                return SubheaderHolder(view)
            }
            // FacetHolder.VIEW_TYPE_FACET equals VIEW_TYPE_FACET (both 0). Both facet types
            // therefore inflate view_filter and share FacetHolder.
            FacetHolder.VIEW_TYPE_FACET, VIEW_TYPE_REGION_FACET -> {
                val view = inflater.inflate(R.layout.view_filter, parent, false)
                return FacetHolder(view, this)
            }
            else -> {
                throw IllegalArgumentException(
                    "View type is not supported:$viewType"
                )
            }
        }
    }

    /**
     * Holds the "with delivery" row. Its wiring splits clicks: the row container uses index 0,
     * which toggles the box itself, while the checkbox uses index 1 because it has already toggled
     * by the time its listener runs.
     */
    class CheckboxHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById<View>(R.id.text_name) as TextView
        val checkBox: CheckBox = view.findViewById<View>(R.id.checkbox) as CheckBox

        init {
            view.findViewById<View>(R.id.view).setOnClickListener(ToggleClickListener(this, 0))
            view.findViewById<View>(R.id.checkbox).setOnClickListener(ToggleClickListener(this, 1))
        }
    }

    class FacetHolder(view: View, val adapter: GarroNiaAdapter) :
        RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<View>(R.id.text_name) as TextView
        val separator = view.findViewById<View>(R.id.space_separator)
        val valueText = view.findViewById<View>(R.id.text_value) as TextView
        val removeButton = view.findViewById<View>(R.id.button_remove)
        val container = view.findViewById<View>(R.id.view)

        companion object {
            const val VIEW_TYPE_FACET = 0
        }
    }

    class SubheaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<View>(R.id.text) as TextView
    }

    /**
     * Adds bottom gaps on top of ShadowDividerDecoration. Position 1 gets a large gap with a
     * shadow, and other non-subheader rows get a small gap with a divider.
     */
    class SpacingDecoration(context: Context) : ShadowDividerDecoration(context) {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            val position = parent.getChildAdapterPosition(view)
            // Position 1 is the order facet, and the large gap sets it apart from the filter block
            // below.
            if (position == 1) {
                outRect.bottom = ShadowDividerDecoration.SPACING_LARGE
                return
            }

            val holder = parent.getChildViewHolder(view)
            // Subheaders and the last row get no extra bottom gap. With five rows, only position 3
            // gets SPACING_SMALL. A missing adapter makes the last index -1, which no child
            // matches.
            if (holder.itemViewType == VIEW_TYPE_SUBHEADER || parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1)
                return

            outRect.bottom = ShadowDividerDecoration.SPACING_SMALL
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Loops over attached children only, so rows scrolled off screen are not drawn. The
            // last row still gets a divider here, even though it had no gap in getItemOffsets.
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                if (parent.getChildAdapterPosition(child) == 1) {
                    drawShadow(c, child)
                    continue
                }

                val holder = parent.getChildViewHolder(child)
                if (holder.itemViewType != VIEW_TYPE_SUBHEADER) {
                    drawBottomDivider(c, child)
                }
            }
        }
    }



    /**
     * The view type values must stay distinct, except that VIEW_TYPE_FACET must match
     * FacetHolder.VIEW_TYPE_FACET for onCreateViewHolder to recognise it.
     */
    companion object {
        const val VIEW_TYPE_CHECKBOX = 1
        const val VIEW_TYPE_FACET = 0
        const val VIEW_TYPE_REGION_FACET = 2
        const val VIEW_TYPE_SUBHEADER = 3
    }


}
