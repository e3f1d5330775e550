/*
 * Finds by id a title, subtitle, button and divider, along with the subtitle layout and arrow it
 * inherits.
 */
package ui.payment

import android.view.View
import android.widget.Button
import android.widget.TextView
import by.dorrinix.catalog.R

class FillInfoHolder : SubtitleArrowHolder() {

    val title: TextView by viewById(R.id.title)
    val subtitle: TextView by viewById(R.id.subtitle)
    val fillButton: Button by viewById(R.id.button)
    val divider: View by viewById(R.id.divider)
}
