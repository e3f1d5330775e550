/*
 * Turns a ShopWarrantyEntity into Epoxy rows for contacting a shop: one row per phone number, then
 * Skype, Viber, Telegram, WhatsApp and email rows, each added only when its value is non-empty,
 * and a bottom spacer unless isJustContacts is set. setContacts stores the order key, the entity
 * and the flag, then requests a rebuild, so buildModels always reads the latest values. Tapping a
 * row builds an Intent for that channel and passes it, with the row's text, to listener, which
 * decides how to launch it. Phone taps also log a "call" analytics event tagged with pageType and,
 * when present, the order key.
 */
package by.dorrinix.catalog.screen.shop_contacts.controller

import analytics.EcommerceTracker
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import by.dorrinix.catalog.R
import com.airbnb.epoxy.EpoxyController
import contact.ContactModel
import contact.ShopContactModel_
import app.shop.model.ShopWarrantyEntity
import by.dorrinix.catalog.ui.epoxy.model.SpaceModel_
import util.ViewUtils

/**
 * pageType is used only as the page_type parameter of the call event; it does not change which
 * rows are built.
 */
class ShopContactsController(
        private val pageType: String,
) : EpoxyController() {

    /**
     * Receives every tap Intent; while null, taps do nothing except the phone analytics event.
     */
    var listener: ContactActionListener? = null

    /**
     * Sent as transaction_id with the call event only when non-null.
     */
    private var orderKey: String? = null
    /**
     * Becomes true once any contact row has been added and is cleared at the start of each build,
     * so every row built after the first one gets a divider.
     */
    private var isFirst = false
    /**
     * When true, buildModels leaves out the trailing bottom_space row.
     */
    private var isJustContacts = false

    /**
     * While null, buildModels adds no models at all, not even the spacer.
     */
    private var contacts: ShopWarrantyEntity? = null

    /**
     * Runs after each row is added, so the row just added was built with the previous value;
     * within one build the flag only moves from false to true.
     */
    private fun checkFirst() {
        if (!isFirst) {
            isFirst = true
        }
    }

    override fun buildModels() {
        // Reset before any row is added. For example, with two phones and an email, the first
        // phone row has no divider and the second phone and email rows do.
        isFirst = false
        contacts?.let { warranty ->

            warranty.phones?.forEach { phone ->
                ShopContactModel_()
                        .id(phone)
                        .setImage(R.drawable.ic_phone)
                        .setText3(phone)
                        .setShowDivider(isFirst)
                        .setListener(object : ContactModel.ContactListener {
                            // Only phone taps log analytics, and the tracker lookup throws when
                            // EcommerceTracker.instance is null, so such a tap fails before the
                            // listener is called.
                            override fun onContactClick(contact: String) {
                                val tracker = EcommerceTracker.instance
                                        ?: throw RuntimeException("Firebase Analytics not set up")
                                val bundle = Bundle()
                                bundle.putString("page_type", pageType)
                                orderKey?.let { bundle.putString("transaction_id", it) }
                                tracker.firebase.logEvent("call", bundle)
                                // ACTION_DIAL opens the dialer with the number filled in instead
                                // of placing the call.
                                listener?.onContactAction(Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%s", contact))).addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT), contact)
                            }
                        })
                        .addTo(this)
                checkFirst()
            }

            // isNullOrEmpty skips both null and empty values. A string made only of spaces still
            // produces a row.
            if (!warranty.skype.isNullOrEmpty()) {
                ShopContactModel_()
                        .id("skype")
                        .setImage(R.drawable.ic_skype)
                        .setText3(warranty.skype)
                        .setShowDivider(isFirst)
                        .setListener(object : ContactModel.ContactListener {
                            override fun onContactClick(contact: String) {
                                listener?.onContactAction(Intent(Intent.ACTION_VIEW, Uri.parse(String.format("skype:%s", contact))).addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT), contact)
                            }
                        })
                        .addTo(this)
                checkFirst()
            }

            if (!warranty.viber.isNullOrEmpty()) {
                ShopContactModel_()
                        .id("viber")
                        .setImage(R.drawable.ic_viber)
                        .setText3(warranty.viber)
                        .setShowDivider(isFirst)
                        .setListener(object : ContactModel.ContactListener {
                            override fun onContactClick(contact: String) {
                                // setPackage limits which app can resolve this Intent to the one
                                // named.
                                listener?.onContactAction(Intent(Intent.ACTION_VIEW, Uri.parse(String.format("viber://add?number=%s", contact))).apply {
                                    setPackage("com.viber.voip")
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                                }, contact)
                            }
                        })
                        .addTo(this)
                checkFirst()
            }

            if (!warranty.telegram.isNullOrEmpty()) {
                ShopContactModel_()
                        .id("telegram")
                        .setImage(R.drawable.ic_telegram)
                        .setText3(warranty.telegram)
                        .setShowDivider(isFirst)
                        .setListener(object : ContactModel.ContactListener {
                            override fun onContactClick(contact: String) {
                                listener?.onContactAction(Intent(Intent.ACTION_VIEW, Uri.parse(String.format("tg://resolve?domain=%s", contact))).addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT), contact)
                            }
                        })
                        .addTo(this)
                checkFirst()
            }

            if (!warranty.whatsApp.isNullOrEmpty()) {
                ShopContactModel_()
                        .id("whatsApp")
                        .setImage(R.drawable.ic_whatsapp)
                        .setText3(warranty.whatsApp)
                        .setShowDivider(isFirst)
                        .setListener(object : ContactModel.ContactListener {
                            override fun onContactClick(contact: String) {
                                // The data Uri here is an https link set inside apply, and
                                // setPackage still limits which app handles it.
                                listener?.onContactAction(Intent(Intent.ACTION_VIEW).apply {
                                    data = Uri.parse(String.format("https://api.whatsapp.com/send?phone=%s", contact))
                                    setPackage("com.whatsapp")
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                                }, contact)
                            }
                        })
                        .addTo(this)
                checkFirst()
            }

            if (!warranty.email.isNullOrEmpty()) {
                ShopContactModel_()
                        .id("email")
                        .setImage(R.drawable.ic_email)
                        .setText3(warranty.email)
                        .setShowDivider(isFirst)
                        .setListener(object : ContactModel.ContactListener {
                            override fun onContactClick(contact: String) {
                                // ACTION_SENDTO with a mailto Uri is resolved only by apps that
                                // handle that scheme.
                                listener?.onContactAction(Intent(Intent.ACTION_SENDTO, Uri.parse(String.format("mailto:%s", contact))).addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT), contact)
                            }
                        })
                        .addTo(this)
                checkFirst()
            }

            if (!isJustContacts) {
                // The height is 24 times the system display density, converted by
                // ViewUtils.roundToPx. For example, a density of 2.0 gives 48.
                SpaceModel_()
                        .id("bottom_space")
                        .width(ViewGroup.LayoutParams.MATCH_PARENT)
                        .height(ViewUtils.roundToPx(Resources.getSystem().displayMetrics.density * 24f))
                        .color(R.color.white_primary)
                        .addTo(this)
            }

        }
    }

    /**
     * All three fields are assigned before requestModelBuild, so the next build sees them
     * together. Calling this again with the same values still requests a rebuild.
     */
    fun setContacts(orderKey: String?, contacts: ShopWarrantyEntity?, isJustContacts: Boolean) {
        this.orderKey = orderKey
        this.contacts = contacts
        this.isJustContacts = isJustContacts
        requestModelBuild()
    }

    /**
     * Implemented by the host to act on each tap; contact is the text shown in the tapped row.
     */
    interface ContactActionListener {
        fun onContactAction(intent: Intent, contact: String)
    }
}
