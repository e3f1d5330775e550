/*
 * Builds the Epoxy list for a shop's info screen from the ShopInfo stored by initShopInfo, which
 * also requests a rebuild. The order is: work schedule, legal info, service information, the
 * payment section, and a bottom spacer. The legal and service models are always added, even when
 * shopInfo is null, in which case they receive null.
 */
package by.dorrinix.catalog.shop.shop_info.controller

import by.dorrinix.catalog.core.api.shop.ShopInfo
import by.dorrinix.catalog.ui.epoxy.models.DividerModel

import com.airbnb.epoxy.EpoxyController

import f7.ShopStatus

import gk.BottomSpaceModel

import fj.dp

import pg.ShopInfoListener

import qg.PaymentMethodModel
import qg.PaymentTitleModel
import qg.ServiceInformationModel
import qg.ShopLegalInfoModel
import qg.WorkScheduleModel

class ShopInfoController(
    private val listener: ShopInfoListener
) : EpoxyController() {

    private var shopInfo: ShopInfo? = null

    override fun buildModels() {
        // Both checks fail for a null shopInfo, so the schedule appears only for an ACTIVE shop
        // that has a schedule.
        if (shopInfo?.status == ShopStatus.ACTIVE && shopInfo?.orderProcessing?.schedule != null) {
            add(
                WorkScheduleModel()
                    .id("shopWorkSchedule")
                    .schedule(shopInfo?.orderProcessing?.schedule ?: emptyList())
            )
            add(
                DividerModel()
                    .id("shopWorkSchedule.divider")
            )
        }
        add(
            ShopLegalInfoModel()
                .id("shopLegalInfo")
                .shopInfo(shopInfo)
                .onShopLegalInfoListener(listener)
        )
        add(
            DividerModel()
                .id("shopLegalInfo.divider")
        )
        add(
            ServiceInformationModel()
                .id("shopServiceInformation")
                .shopInfo(shopInfo)
                .onServiceInformationListener(listener)
        )
        // isNullOrEmpty treats a null list as empty, so with no payment methods neither the
        // divider nor the title is added.
        if (!shopInfo?.paymentMethods.isNullOrEmpty()) {
            add(
                DividerModel()
                    .id("shopServiceInformation.divider")
            )
            add(
                PaymentTitleModel()
                    .id("shopPaymentTitle")
            )
            // Each method's type string becomes its model id, so types must differ within the list
            // for the ids to stay unique.
            shopInfo?.paymentMethods?.forEach { shopPaymentMethod ->
                add(
                    PaymentMethodModel()
                        .id(shopPaymentMethod.type.toString())
                        .shopPaymentMethod(shopPaymentMethod)
                )
            }
        }
        add(
            BottomSpaceModel()
                .id("bottom_space")
                .height(-1)
                .bottomSpace(48f.dp)
                .applyDefaults()
        )
    }

    /**
     * Accepts null; the resulting build still shows the legal, service and bottom-space models.
     */
    fun initShopInfo(info: ShopInfo?) {
        shopInfo = info
        requestModelBuild()
    }
}
