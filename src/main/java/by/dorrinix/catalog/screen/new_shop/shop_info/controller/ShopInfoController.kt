/*
 * Builds the Epoxy list for a shop's information screen from a ShopInfo kept in a private field.
 * initShopInfo stores the value and requests a rebuild. buildModels then emits, in order, an
 * optional work schedule, legal info, service information, an optional payments section and a
 * bottom spacer. The listener passed to the constructor is handed to the legal info and service
 * information models.
 */
package by.dorrinix.catalog.screen.new_shop.shop_info.controller

import android.content.res.Resources
import android.view.ViewGroup

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.ShopInfo
import by.dorrinix.catalog.core.backend.entity.shop.ShopStatus

import app.epoxy.models.DividerModel_
import by.dorrinix.catalog.ui.epoxy.model.SpaceModel_
import util.ViewUtils

import com.airbnb.epoxy.EpoxyController

import shop.models.ShopLegalInfoModel
import shop.models.ShopLegalInfoModel_
import shop.models.ShopPaymentTitleModel_
import shop.models.ShopPaymentTypeModel
import shop.models.ShopServiceInformationModel
import shop.models.ShopServiceInformationModel_
import shop.models.ShopWorkScheduleModel_

class ShopInfoController(
        private val listener: Listener
) : EpoxyController() {
    private var shopInfo: ShopInfo? = null

    override fun buildModels() {
        // The work schedule is shown only for active shops that have one
        if (shopInfo?.status == ShopStatus.ACTIVE) {
            shopInfo?.orderProcessing?.schedule?.let {
                ShopWorkScheduleModel_().apply {
                    withDefaultId()
                    // The schedule is read again through the field; the surrounding let has
                    // already checked that it is non-null.
                    schedule(this@ShopInfoController.shopInfo?.orderProcessing?.schedule)
                }.addTo(this);

                DividerModel_()
                        .id("shopWorkSchedule.divider")
                        .addTo(this);
            }
        }

        // The legal and service models are added even when shopInfo is null, so before
        // initShopInfo runs they are given a null ShopInfo.
        ShopLegalInfoModel_().apply {
            withDefaultId()
            shopInfo(this@ShopInfoController.shopInfo)
            listener(this@ShopInfoController.listener)
        }.addTo(this)

        DividerModel_()
                .id("shopLegalInfo.divider")
                .addTo(this)

        ShopServiceInformationModel_().apply {
            withDefaultId()
            shopInfo(this@ShopInfoController.shopInfo)
            listener(this@ShopInfoController.listener)
        }.addTo(this)

        // The payments section, with its leading divider and title, appears only for a non-empty
        // list. Inside apply, this refers to the list, so models are added to the controller
        // through the qualified this.
        shopInfo?.payments?.takeIf { it.isNotEmpty() }?.apply {
            DividerModel_()
                    .id("shopServiceInformation.divider")
                    .addTo(this@ShopInfoController)

            ShopPaymentTitleModel_().apply {
                withDefaultId()
            }.addTo(this@ShopInfoController)

            for (it in this) {
                ShopPaymentTypeModel().apply {
                    // Each payment model is keyed by its type, so two payments with the same type
                    // would produce duplicate model ids.
                    id(it.type.toString())
                    payment(it)
                }.addTo(this@ShopInfoController)
            }
        }

        SpaceModel_()
                .id("bottom_space")
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(ViewUtils.roundToInt(Resources.getSystem().displayMetrics.density * 48f))
                .color(R.color.white_three)
                .addTo(this)
    }

    /**
     * Passing null leaves only the legal, service and spacer models in the list.
     */
    fun initShopInfo(shopInfo: ShopInfo?) {
        this.shopInfo = shopInfo
        requestModelBuild()
    }

    /**
     * A single object receives the callbacks of both the legal info model and the service
     * information model.
     */
    interface Listener : ShopLegalInfoModel.ShopLegalInfoListener, ShopServiceInformationModel.ShopServiceInformationListener
}
