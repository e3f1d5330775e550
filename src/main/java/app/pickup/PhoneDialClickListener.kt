package app.pickup

import android.content.Intent
import android.net.Uri
import android.view.View
import util.ViewUtils

/**
 * Opens the dialer with a pickup point's phone number filled in. It stood as case 0 of the merged
 * ActionClickListener.
 */
class PhoneDialClickListener(
    private val phone: String?,
    private val contactsHolder: PickupPointContactsModel.ContactsHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call
        // permission is needed. FLAG_ACTIVITY_NEW_DOCUMENT starts it as its own task.
        val uri = Uri.parse(String.format("tel:%s", phone))
        val intent = Intent(Intent.ACTION_DIAL, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        ViewUtils.getContext(contactsHolder).startActivity(intent)
    }
}
