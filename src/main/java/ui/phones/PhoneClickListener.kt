package ui.phones

import android.content.Intent
import android.net.Uri
import android.view.View
import logging.Logger

/**
 * Click on a phone row of the phones sheet: opens the dialer with the number the row shows.
 */
class PhoneClickListener(private val holder: PhoneAdapter.PhoneViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
                try {
                    holder.phoneView.text.toString().also {
                        // The shown text becomes the number as is, e.g. "+375 29" gives "tel:+375
                        // 29".
                        val number = String.format("tel:%s", it)
                        val uri = Uri.parse(number)
                        // ACTION_DIAL only fills in the dialer and does not place the call.
                        val callIntent = Intent(Intent.ACTION_DIAL, uri)
                        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                        holder.itemView.context.startActivity(callIntent)
                    }
                }
                catch (e: Exception) {
                    // Failures such as a missing dialer app are logged, and the click is dropped.
                    Logger.e(e)
                }
    }
}
