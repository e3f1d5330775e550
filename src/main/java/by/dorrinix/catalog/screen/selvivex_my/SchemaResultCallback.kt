package by.dorrinix.catalog.screen.selvivex_my

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import by.dorrinix.catalog.core.backend.entity.second.SchemaItem
import ui.extensions.getParcelableExtraCompat

/**
 * The MySelviVexActivity case of the merged ProductsCallbacks' onActivityResult: takes the schema
 * chosen on the filter screen and reloads the offers for it.
 */
class SchemaResultCallback(private val activity: MySelviVexActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val data = activityResult.data
            if (data != null) {
                val item = getParcelableExtraCompat(data, "KEY_CHOOSEN_SCHEMA_ITEM", SchemaItem::class.java)
                if (item != null) {
                    val presenter = activity.presenter
                    // Reloads only for a new schema item. The pending load is disposed first so
                    // its results cannot arrive after the switch. The filter icon shows active
                    // when the item differs from the general one.
                    if (item != presenter.selectedSchema) {
                        presenter.loadDisposable?.dispose()
                        presenter.selectedSchema = item
                        presenter.viewState.setSwipeRefreshing(presenter.generalSchema != item)
                        presenter.loadFirstPage()
                    }
                }
            }
        }
    }
}
