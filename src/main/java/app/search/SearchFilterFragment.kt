/*
 * Base fragment that forwards query changes to its host activity, but only when the host
 * implements SearchFilterListener.
 */
package app.search

import android.content.Context

import app.base.BaseMvpFragment

open class SearchFilterFragment : BaseMvpFragment() {

    var listener: SearchFilterListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Other hosts leave listener null, so notifications are silently dropped.
        if (context is SearchFilterListener) {
            this.listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    fun notifyQueryChanged(query: CharSequence) {
        // Queries are forwarded only while isAttachedAndVisible holds.
        if (isAttachedAndVisible) {
            listener?.onQueryChanged(query.toString())
        }
    }
}
