/*
 * RecyclerView adapter that lists phone strings: each row is inflated from one layout with its
 * views bound in the holder, and onBindViewHolder formats the number for region BY before showing
 * it and attaching a click listener.
 */
package by.dorrinix.catalog.ui.view.syrobex.adapter

import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import by.dorrinix.catalog.R

open class SyroBexAdapter(
    var phones: List<String>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    override fun getItemCount(): Int {
        // A null list counts as empty, so with no items there are no bind calls to reach the
        // phones!! below.
        return phones?.size ?: 0
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates PhoneViewHolder.
        val vh: PhoneViewHolder = holder as PhoneViewHolder
        var phone = phones!![position]
        // Visibility is set in both branches, so a recycled row never keeps the icon state of its
        // previous item.
        if (vh.f() == 0) {
            vh.phoneImage!!.visibility = View.VISIBLE
        } else {
            vh.phoneImage!!.visibility = View.GONE
        }
        // When a call throws, the exception is swallowed and phone keeps its previous value.
        try {
            phone = PhoneNumberUtils.formatNumber(
                PhoneNumberUtils.formatNumberToE164(
                    phone,
                    "BY"
                ), "BY"
            )
        } catch (e: java.lang.Exception) {
        }
        try {
            phone = PhoneNumberUtils.formatNumber(PhoneNumberUtils.formatNumberToE164(phone, "BY"), "BY")
        } catch (e: java.lang.Exception) {
        }
        vh.phoneView!!.text = phone
        vh.phoneView!!.setOnClickListener(PhoneClickListener(vh))
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        
        return PhoneViewHolder(
            inflater.inflate(
                R.layout.view_sheet_phone,
                parent,
                false
            )
        )
    }
    
    open class PhoneViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.phoneImageView)
        @JvmField
        var phoneImage: ImageView? = null
        
        @BindView(R.id.phoneView)
        @JvmField
        var phoneView: TextView? = null
        
        init {
            ButterKnife.bind(this, view)
        }
    }
}
