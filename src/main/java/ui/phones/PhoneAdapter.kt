/*
 * Shows a list of phone number strings in a RecyclerView, one view_sheet_phone row each, with its
 * icon and text views cached in PhoneViewHolder. Each bind reformats the number for display, shows
 * the icon on the first row only, and attaches a PhoneClickListener built from the holder.
 */
package ui.phones

import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R

class PhoneAdapter(
    private val phones: List<String>
) : RecyclerView.Adapter<PhoneAdapter.PhoneViewHolder>() {

    class PhoneViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val phoneImage: ImageView = view.findViewById(R.id.phoneImageView)
        val phoneView: TextView = view.findViewById(R.id.phoneView)
    }

    override fun getItemCount() = phones.size

    override fun onBindViewHolder(holder: PhoneViewHolder, position: Int) {
        val phone = phones[position]
        // Only the first entry shows the phone icon
        val isVisible = holder.bindingAdapterPosition == 0
        // Holders are recycled, so visibility is set both ways on every bind; otherwise a reused
        // first-row holder would keep its icon.
        holder.phoneImage.visibility = if (!isVisible) View.GONE else View.VISIBLE
        // Normalizes to E.164 with region BY, then formats that result for display.
        val formattedNumber: String = try {
            val e164 = PhoneNumberUtils.formatNumberToE164(phone, "BY")
            PhoneNumberUtils.formatNumber(e164, "BY")
        } catch (_: Exception) {
            // Any exception falls back to the raw string as given.
            phone
        }
        holder.phoneView.text = formattedNumber
        holder.phoneView.setOnClickListener(PhoneClickListener(holder))
   }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_sheet_phone, parent, false)
        return PhoneViewHolder(view)
    }
}
