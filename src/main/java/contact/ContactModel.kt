/*
 * Shows one shop contact row in an Epoxy list. bind copies the model's fields into locals, makes a
 * click on the row pass the text to the listener, and sets the icon, text and divider visibility
 * on the holder's views. The holder looks up those views by id.
 */
package contact

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import ui.util.gone
import ui.util.show

abstract class ContactModel : EpoxyModelWithHolder<ContactModel.ViewHolder>() {

    @DrawableRes
    @JvmField
    var imageRes = 0

    /**
     * Must be set before bind runs, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var text: String

    @JvmField
    var showDivider = true

    @JvmField
    var listener: ContactListener? = null

    override fun bind(holder: ViewHolder) {
        val imageIcon = imageRes
        val data = text
        val showDivider = showDivider
        val listener = listener

        holder.itemView.setOnClickListener {
            listener?.onContactClick(data)
        }

        // An imageRes of 0 means no icon, so the image view is hidden rather than given resource
        // 0.
        if (imageIcon == 0) {
            gone(holder.contactImage)
        } else {
            show(holder.contactImage)
            holder.contactImage.setImageResource(imageIcon)
        }
        holder.contactText.text = data
        holder.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
    }

    override fun getDefaultLayout() = R.layout.view_shop_contact

    class ViewHolder : ViewHolderModel() {
        val contactImage: ImageView by viewById(R.id.contact_image)
        val contactText: TextView by viewById(R.id.contact_text)
        val divider: View by viewById(R.id.divider)
    }

    interface ContactListener {

        fun onContactClick(text: String)
    }
}
