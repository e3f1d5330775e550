/*
 * Opens the dialer with a tel: URI built from the seller's number; if starting it throws, the
 * number goes to DialFallback and the exception is logged.
 */
package by.dorrinix.catalog.screen.evlador

import android.content.Intent
import android.net.Uri
import android.view.View
import logging.Logger
import phone.DialFallback

/**
 * The seller-phone case of the merged ActionClickListener: opens the dialer with the number.
 */
class SellerPhoneClickListener(private val phone: String, private val activity: EvlaDorActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        try {
            val uri = Uri.parse(String.format("tel:%s", phone))
            val intent = Intent(Intent.ACTION_DIAL, uri)
            // FLAG_ACTIVITY_NEW_DOCUMENT lets the dialer open as its own entry in recents.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            activity.startActivity(intent)
        } catch (e: Exception) {
            DialFallback.handle(activity, phone)
            Logger.error(e)
        }
    }
}
