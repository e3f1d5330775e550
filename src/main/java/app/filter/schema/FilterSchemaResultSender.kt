package app.filter.schema

import android.app.Activity
import android.content.Intent
import app.schema.SchemaAdapter
import by.dorrinix.catalog.core.backend.entity.second.SchemaItem
import by.dorrinix.catalog.screen.filter_second_offers_my.GarroNiaMyActivity

/**
 * Колбэк для адаптера списка опций схемы, помещает выбранный элемент в
 * [android.content.Intent], передаёт его как результат активности и закрывает её.
 *
 * @param activity активность, которой передаётся результат.
 */
class FilterSchemaResultSender(private val activity: GarroNiaMyActivity) : SchemaAdapter.SchemaItemListener {
    /**
     * Помещает указанный параметр в [android.content.Intent] и завершает работу активити.
     */
    override fun onSchemaItemSelected(schemaItem: SchemaItem) {
        val intent = Intent().apply {
            // The receiving side must read the item under this exact key, so renaming it breaks
            // the result.
            putExtra("KEY_CHOOSEN_SCHEMA_ITEM", schemaItem)
        }

        // setResult comes before finish so the result goes back with the closing activity.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
