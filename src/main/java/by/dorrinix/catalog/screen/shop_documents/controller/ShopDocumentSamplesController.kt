package by.dorrinix.catalog.screen.shop_documents.controller

import by.dorrinix.catalog.core.backend.entity.shop.ShopCheck
import com.airbnb.epoxy.EpoxyController
import app.screen.shopdocs.DocumentSampleModel
import app.ui.listitem.HeaderModel
import app.screen.shopdocs.ShopDocumentModel
import price.util.PriceUtils

class ShopDocumentSamplesController(
        private val listener: DocumentSampleListener
) : EpoxyController() {

    private var documents: MutableList<ShopCheck> = mutableListOf()

    override fun buildModels() {
        HeaderModel().apply { bind() }.addTo(this)
        documents.forEachIndexed { i, _ ->
            DocumentSampleModel().apply {
                // Index-based ids stay unique within one build, but they follow position rather
                // than the document.
                id("shopDocumentSample.$i")
                // A copy, so models already built don't see later changes to documents.
                documents(ArrayList(documents))
                position(i)
                listener(listener)
            }.addTo(this)
        }
    }

    fun setUpDocuments(documents: List<ShopCheck>) {
        PriceUtils.replaceAll(documents, this.documents)
        requestModelBuild()
    }

    interface DocumentSampleListener : ShopDocumentModel.DocumentClickListener
}
