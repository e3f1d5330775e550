/*
 * Finds the TextView with id country_name in the source view and stores it as the holder's
 * historyView. The lookup fails if the view is absent or of the wrong type.
 */
package by.dorrinix.catalog.screen.search.controller.model

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R

class `SearchHistoryModel$SearchHistoryHolder_ViewBinding`(
  target: SearchHistoryModel.SearchHistoryHolder,
  source: View
) : Unbinder {
  @JvmField
  var target: SearchHistoryModel.SearchHistoryHolder? = target

  init {
    target.historyView = Utils.castView(Utils.findRequiredView(source, R.id.country_name,
        "field 'historyView'"), R.id.country_name, "field 'historyView'", TextView::class.java)
  }

  /**
   * A second call throws, because target is set to null before the field is cleared.
   */
  override fun unbind() {
    val target = this.target
        ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null

    target.historyView = null
  }
}
