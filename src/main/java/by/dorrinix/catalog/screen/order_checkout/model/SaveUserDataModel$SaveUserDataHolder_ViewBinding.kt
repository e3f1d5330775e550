package by.dorrinix.catalog.screen.order_checkout.model

import android.view.View
import android.widget.Button
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

/**
 * ButterKnife finds this binding by the holder's binary name; findRequiredView throws when the row
 * lacks an id, castView when the view has another type.
 */
class `SaveUserDataModel$SaveUserDataHolder_ViewBinding`(
    target: SaveUserDataModel.SaveUserDataHolder,
    source: View
) : Unbinder {
    var target: SaveUserDataModel.SaveUserDataHolder? = target

    init {
        target.saveButton = Utils.castView(Utils.findRequiredView(source, R.id.save_data, "field 'saveButton'"), R.id.save_data, "field 'saveButton'", Button::class.java)
    }

    override fun unbind() {
        // A second unbind throws, because the first one cleared the holder reference.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // lateinit properties can't be assigned null from Kotlin, so their public fields are cleared directly
        target.javaClass.getField("saveButton").set(target, null)
    }
}
