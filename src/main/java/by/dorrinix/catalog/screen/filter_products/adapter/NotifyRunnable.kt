/*
 * Tells the owner's observers that rows from 0 onward changed, with no payload: kind 0 covers
 * getRangeCount() rows, other kinds getItemCount().
 */
package by.dorrinix.catalog.screen.filter_products.adapter

class NotifyRunnable(val owner: FacetRangeAdapter, val kind: Int) : Runnable {

    override fun run() {
        if (kind == 0) {
            owner.observable.notifyItemRangeChanged(0, owner.getRangeCount(), null)
        } else {
            owner.observable.notifyItemRangeChanged(0, owner.getItemCount(), null)
        }
    }
}
