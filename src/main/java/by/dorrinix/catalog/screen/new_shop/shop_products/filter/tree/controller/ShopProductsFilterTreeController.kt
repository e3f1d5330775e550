/*
 * Turns a list of schema sections into Epoxy checkbox rows with images, one per section, and sends
 * taps to a single listener. setSections refreshes both the section list and the selected
 * key/value pairs through replaceAll, then requests a rebuild. buildModels reads both lists each
 * time it runs, so the rows show whatever the lists hold at that moment.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree.controller

import by.dorrinix.catalog.core.backend.entity.shop.schema.array.SchemaSection
import ui.filter.CheckImageModel
import ui.filter.CheckImageModelBuilder
import com.airbnb.epoxy.EpoxyController
import lists.replaceAll

class ShopProductsFilterTreeController : EpoxyController() {

    private val sections = mutableListOf<SchemaSection>()
    /**
     * Only the first element of each pair is read by this controller.
     */
    private val selectedKeys = mutableListOf<Pair<String, String>>()

    private var listener: SectionSelectListener? = null

    public override fun buildModels() {
        for (section in sections) {
            // A section is checked when one of the selected pairs carries its key
            val pair = selectedKeys.firstOrNull { it.first == section.key }
            val model = CheckImageModelBuilder()
            model.id(section.key)
            model.title(section.title)
            model.image(section.image)
            model.selected(pair != null)
            // This fires for both checking and unchecking with the same key and title, so the
            // receiver decides what a tap means.
            model.listener(object : CheckImageModel.CheckedChangeListener {
                override fun onCheckedChange(isChecked: Boolean) {
                    listener?.onSectionSelected(section.key, section.title)
                }
            })
            add(model)
        }
    }

    fun setListener(listener: SectionSelectListener?) {
        this.listener = listener
    }

    fun setSections(sections: List<SchemaSection>, selectedKeys: List<Pair<String, String>>) {
        replaceAll(sections, this.sections)
        replaceAll(selectedKeys, this.selectedKeys)
        requestModelBuild()
    }

    interface SectionSelectListener {
        fun onSectionSelected(key: String, value: String)
    }
}
