/*
 * Click handler that passes either the shop's checks or its privacy-policy URI from the captured
 * ShopInfo to the legal-info listener, depending on clickType.
 */
package shop.models

import android.view.View
import by.dorrinix.catalog.core.backend.entity.shop.ShopInfo

class ShopLegalInfoClickListener(
        private val listener: ShopLegalInfoModel.ShopLegalInfoListener,
        private val shopInfo: ShopInfo,
        private val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any value other than CHECKS falls through to the privacy policy.
        when (clickType) {
            CHECKS -> listener.onChecksClick(shopInfo.checks)
            else -> listener.onPrivacyPolicyClick(shopInfo.privacyPolicy)
        }
    }

    companion object {
        const val CHECKS = 0
        const val PRIVACY_POLICY = 1
    }
}
