/*
 * Feeds SchemaItem values to SingleChoiceAdapter, labelling each row by its item's value and
 * reporting selection changes to an optional listener.
 */
package app.schema

import android.content.Context
import app.adapters.SingleChoiceAdapter
import by.dorrinix.catalog.core.backend.entity.second.SchemaItem

class SchemaAdapter(
    context: Context,
    private val items: List<SchemaItem>,
    private val selectedItem: SchemaItem?
) : SingleChoiceAdapter(context) {

    var listener: SchemaItemListener? = null

    override fun getLabel(context: Context, position: Int): String = items[position].value.orEmpty()

    /**
     * Matches by equality. When selectedItem is null or not in the list, the first row is chosen,
     * and 0 is returned even for an empty list.
     */
    override fun getInitialSelection(): Int {
        for (i in items.indices) {
            if (items[i] == selectedItem) {
                return i
            }
        }
        return 0
    }

    override fun onSelectionChanged(position: Int) {
        listener?.onSchemaItemSelected(items[position])
    }

    override fun getItemCount(): Int = items.size

    interface SchemaItemListener {
        fun onSchemaItemSelected(schemaItem: SchemaItem)
    }
}
