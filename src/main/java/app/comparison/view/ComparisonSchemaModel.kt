/*
 * Epoxy model for one comparison-schema row. The caller fills schema, checked, showCheck and
 * listener; bind pushes them into the holder's views and routes taps back to the listener, so the
 * selection state stays with the caller.
 */
package app.comparison.view

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.zalnenor.ZalneNor
import by.dorrinix.core.utils.Plurals
import util.ViewUtils
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ComparisonSchemaModel : EpoxyModelWithHolder<ComparisonSchemaModel.ComparisonSchemaHolder>() {
    interface ComparisonSchemaListener {
        fun onSchemaSelected(name: String?, data: ArrayList<*>?)
        fun onSchemaCheckChanged(schema: ZalneNor?, isChecked: Boolean)
    }

    @JvmField
    var schema: ZalneNor? = null
    @JvmField
    var checked: Boolean = false
    @JvmField
    var showCheck: Boolean = false
    @JvmField
    var listener: ComparisonSchemaListener? = null

    override fun bind(holder: ComparisonSchemaHolder) {
        // A null schema, a null title or an empty title all show the shared
        // text_all_comparison_schemas label.
        if (schema?.title.isNullOrEmpty()) {
            holder.title!!.text =
                ViewUtils.getContext(holder).getString(R.string.text_all_comparison_schemas)
        } else {
            holder.title!!.text = schema?.title
        }
        // A null schema or null tags count as 0 products. The one/two/five forms are chosen by
        // Plurals.
        holder.count!!.text = Plurals.formatPlural(
            ViewUtils.getContext(holder),
            schema?.tags?.size ?: 0,
            R.string.label_products_one,
            R.string.label_products_two,
            R.string.label_products_five
        )

        // The checked state drives both the checkbox and the row background, and both branches run
        // on every bind, so a reused holder does not keep a previous row's highlight.
        holder.check!!.visibility = if (showCheck) View.VISIBLE else View.GONE
        holder.check!!.isChecked = checked
        if (checked) {
            holder.parent!!.setBackgroundResource(R.color.blue_a400_10)
        } else {
            holder.parent!!.setBackgroundColor(Color.TRANSPARENT)
        }
        // The click reports the inverted model value; this method never writes checked itself, so
        // the field keeps its old value until the caller sets it again.
        holder.check!!.setOnClickListener {
            listener?.onSchemaCheckChanged(schema, !checked)
        }
        holder.parent!!.setOnClickListener {
            // In check mode a row tap toggles like the checkbox. Otherwise it selects the schema,
            // passing its title and an ArrayList copy of the tags, or null when tags is null.
            if (showCheck) {
                listener?.onSchemaCheckChanged(schema, !checked)
            } else {
                listener?.onSchemaSelected(schema?.title, schema?.tags?.let { ArrayList(it) })
            }
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.view_comparison_schema
    }

    class ComparisonSchemaHolder : ViewHolderModel() {
        val parent by viewById<View>(R.id.parent)
        val title by viewById<TextView>(R.id.comparison_title)
        val count by viewById<TextView>(R.id.comparison_count)
        val check by viewById<CheckBox>(R.id.comparison_check)
    }
}
