/*
 * Builds the short offer list: importer and services text rows, each shown only when non-empty,
 * followed by a footer. init stores both strings and triggers a build. Until init runs, both
 * strings are null, so a build shows only the footer. The importer row's label comes from
 * importerTitle, while its id stays fixed.
 */
package by.dorrinix.catalog.screen.offer_short.controller

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.product_offers.controller.model.OfferFooterModel
import com.airbnb.epoxy.EpoxyController
import offer.OfferTextModel
import offer.OfferTextModel_
import kotlin.math.roundToInt

class OfferShortController(
        val context: Context,
        @StringRes val importerTitle: Int) : EpoxyController() {

    private var services: String? = null
    private var importer: String? = null

    fun init(services: String?, importer: String?) {
        this.services = services
        this.importer = importer
        requestModelBuild()
    }

    override fun buildModels() {
        // Text rows are only added when their value is not empty
        val importerModel = OfferTextModel_()
        // The id is a fixed resource independent of importerTitle, so the row keeps the same
        // identity whatever title it shows.
        importerModel.id(R.string.label_offer_importer)
        importerModel.offerTextEntity = OfferTextModel.OfferTextEntity(importerTitle, importer)
        importerModel.addIf(!importer.isNullOrEmpty(), this)

        val servicesModel = OfferTextModel_()
        servicesModel.id(R.string.label_offer_service)
        servicesModel.offerTextEntity = OfferTextModel.OfferTextEntity(R.string.label_offer_service, services)
        servicesModel.addIf(!services.isNullOrEmpty(), this)

        val footerModel = OfferFooterModel()
        footerModel.id("offerFooter")
        // 24dp converted to pixels, for example 48 px at density 2.
        footerModel.paddingTop = (Resources.getSystem().displayMetrics.density * 24f).roundToInt()
        add(footerModel)
    }
}
