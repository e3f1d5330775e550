/*
 * Supplier that always returns no RecyclerView view holder.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.addphotos

import androidx.recyclerview.widget.RecyclerView.ViewHolder

object NoValueSupplier: () -> ViewHolder? {
    override fun invoke(): ViewHolder? {
        return null
    }
}
