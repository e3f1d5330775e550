/*
 * Epoxy controller that turns the builder's items into row models and tracks a single selection. A
 * row tap writes an unselected copy over the previous choice. It then marks the tapped item
 * selected in the builder's list, requests a rebuild and notifies the listener. No models are
 * built before submitModel.
 */
package by.dorrinix.ui.custom_dialog

import by.dorrinix.ui.custom_dialog.CustomDialog.Builder
import by.dorrinix.ui.custom_dialog.CustomDialog.ChooseItem
import by.dorrinix.ui.custom_dialog.controller_model.CustomDialogChooseItemModel
import by.dorrinix.ui.custom_dialog.controller_model.CustomDialogChooseItemModel_
import com.airbnb.epoxy.EpoxyController

class CustomDialogController(
    private val listener: ItemChosenListener
) : EpoxyController() {

    companion object {
        private const val UNDEFINED = -1
    }

    interface ItemChosenListener {
        fun onItemChosen()
    }

    private var model: Builder? = null
    /**
     * This is the index in builder.items of the row chosen here. It starts as UNDEFINED, so an
     * item preselected via isSelected is not cleared by the first tap.
     */
    private var chooseIndex: Int = UNDEFINED

    private fun changeChooseItem(item: ChooseItem) {
        val builder = model ?: return
        val items = builder.items
        if (chooseIndex != UNDEFINED) {
            items[chooseIndex] = items[chooseIndex].copy(isSelected = false)
        }
        // The first item with a matching id wins when ids repeat.
        chooseIndex = items.indexOfFirst { it.id == item.id }
        items[chooseIndex] = items[chooseIndex].copy(isSelected = true)
        requestModelBuild()
        listener.onItemChosen()
    }

    override fun buildModels() {
        // No models are built until a builder has been submitted.
        val items = model?.items ?: return
        for (item in items) {
            val radioItem = CustomDialogChooseItemModel_().apply {
                id(item.id)
                this.item = item
                this.listener = (object : CustomDialogChooseItemModel.Listener {
                    override fun onItemChosen(item: ChooseItem) {
                        changeChooseItem(item)
                    }
                })
            }
            add(radioItem)
        }
    }

    fun submitModel(builder: Builder) {
        this.model = builder
        requestModelBuild()
    }

}
