/*
 * Epoxy item that fills the shop's legal-details card from shopInfo and wires its two links to the
 * listener. bind always writes the legal entity's name, address, registration number and agency.
 * It shows the two registration-date rows only when their dates exist, and hides the
 * privacy-policy row and its divider when there is no policy. Clicks go through
 * ShopLegalInfoClickListener, which reads checks or privacyPolicy from the same shopInfo when the
 * link is clicked.
 */
package shop.models

import android.net.Uri
import android.view.View
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.ShopCheck
import by.dorrinix.catalog.core.backend.entity.shop.ShopInfo
import by.dorrinix.catalog.core.format.DateFormatter
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ui.context.contextOf
import ui.util.gone
import ui.util.show

@EpoxyModelClass
abstract class ShopLegalInfoModel : EpoxyModelWithHolder<ShopLegalInfoModel.ShopLegalInfoHolder>() {

    /**
     * shopInfo takes part in Epoxy's equals and hashCode, so a changed shopInfo makes the diff
     * rebind this item. DoNotHash keeps the listener out of them.
     */
    @EpoxyAttribute
    lateinit var shopInfo: ShopInfo
    @EpoxyAttribute(DoNotHash)
    lateinit var listener: ShopLegalInfoListener

    override fun getDefaultLayout(): Int {
        return R.layout.shop_legal_info_holder
    }

    /**
     * Both attributes are lateinit, so they must be set before bind runs; reading them into locals
     * gives the lambdas below stable values.
     */
    override fun bind(holder: ShopLegalInfoHolder) {
        val shopInfo = shopInfo
        val listener = listener
        // registration may be null; every field read from it then goes through ?. and yields null.
        val legalEntity = shopInfo.registration

        holder.shopNameView.text = legalEntity?.name
        val context = holder.contextOf()
        holder.legalAddressView.text = context.getString(R.string.shop_legal_address, legalEntity?.address)
        holder.unpView.text = context.getString(R.string.shop_unp, legalEntity?.number)
        // The let returns true only when a date exists, and the elvis turns a missing entity or
        // date into false. The row is then hidden explicitly, so it does not keep the visibility
        // from an earlier bind of this recycled holder.
        val registrationDateExists = legalEntity?.date?.let {
            holder.legalRegistrationView.text = context.getString(R.string.shop_legal_registration,
                    legalEntity.egr, DateFormatter.formatDate(it))
            show(holder.legalRegistrationView)
            true
        } ?: false
        if (!registrationDateExists) {
            gone(holder.legalRegistrationView)
        }
        holder.registrationOrganisationView.text = context.getString(R.string.shop_registration_organisation, legalEntity?.agency)
        // Same show-or-hide pattern for the shop's own registry date, independent of legalEntity.
        val registrationDateInRegistryExists = shopInfo.registrationDate?.let {
            show(holder.saleRegistrationView)
            holder.saleRegistrationView.text = context.getString(R.string.shop_sale_registration_in_registry, DateFormatter.formatDate(it))
            true
        } ?: false
        if (!registrationDateInRegistryExists) {
            gone(holder.saleRegistrationView)
        }
        // The samples link is always clickable, even when checks is null.
        holder.documentSamplesView.setOnClickListener(ShopLegalInfoClickListener(listener, shopInfo, ShopLegalInfoClickListener.CHECKS))
        // let returns the result of setOnClickListener, which is non-null, so run executes only
        // when privacyPolicy is null.
        shopInfo.privacyPolicy?.let {
            show(holder.privacyPolicyView)
            show(holder.documentSamplesDivider)
            holder.privacyPolicyView.setOnClickListener(ShopLegalInfoClickListener(listener,
                    shopInfo, ShopLegalInfoClickListener.PRIVACY_POLICY))
        } ?: run {
            gone(holder.privacyPolicyView)
            gone(holder.documentSamplesDivider)
        }
    }

    class ShopLegalInfoHolder : ViewHolderModel() {
        val shopNameView by viewById<TextView>(R.id.shop_name)
        val legalAddressView by viewById<TextView>(R.id.legal_address)
        val unpView by viewById<TextView>(R.id.unp)
        val legalRegistrationView by viewById<TextView>(R.id.legal_registration)
        val registrationOrganisationView by viewById<TextView>(R.id.registration_organisation)
        val saleRegistrationView by viewById<TextView>(R.id.sale_registration)
        val documentSamplesView by viewById<TextView>(R.id.document_samples)
        val privacyPolicyView by viewById<TextView>(R.id.privacy_policy)
        val documentSamplesDivider by viewById<View>(R.id.samples_divider)
    }

    interface ShopLegalInfoListener {
        fun onChecksClick(checks: List<ShopCheck>?)
        fun onPrivacyPolicyClick(privacyPolicy: Uri?)
    }
}
