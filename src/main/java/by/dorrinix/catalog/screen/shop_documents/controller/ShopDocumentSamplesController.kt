/*
 * Builds an Epoxy list with a title row followed by one sample row per held ShopCheck;
 * setUpDocuments passes new checks and the held list to PriceUtils.replaceAll, then requests a
 * rebuild that reads that list.
 */
package by.dorrinix.catalog.screen.shop_documents.controller

import by.dorrinix.catalog.core.backend.entity.shop.ShopCheck
import com.airbnb.epoxy.EpoxyController
import app.screen.shopdocs.DocumentSampleModel
import app.screen.shopdocs.ShopDocumentsTitleModel_
import app.screen.shopdocs.ShopDocumentModel
import price.util.PriceUtils

class ShopDocumentSamplesController(
        private val listener: DocumentSampleListener
) : EpoxyController() {

    private var documents: MutableList<ShopCheck> = mutableListOf()

    override fun buildModels() {
        ShopDocumentsTitleModel_().id("shopDocumentsTitle").addTo(this)
        documents.forEachIndexed { i, _ ->
            DocumentSampleModel().apply {
                // Ids come from the index, so a row keeps its id across rebuilds with the same
                // count.
                id("shopDocumentSample.$i")
                // Each row gets its own copy of the full list plus its position, so later edits to
                // the held list don't alter built rows.
                documents(ArrayList(this@ShopDocumentSamplesController.documents))
                position(i)
                listener(this@ShopDocumentSamplesController.listener)
            }.addTo(this)
        }
    }

    fun setUpDocuments(documents: List<ShopCheck>) {
        PriceUtils.replaceAll(documents, this.documents)
        requestModelBuild()
    }

    interface DocumentSampleListener : ShopDocumentModel.DocumentClickListener
}
