/*
 * Dismisses the target for index 1; any other index clears its items instead.
 */
package belmetra

internal class DelayedActionRunnable constructor(private val target: ByPartsPriceModel, private val index: Int) :
    Runnable {
    override fun run() {
        when(index) {
            1 -> target.dismiss()
            else -> target.setItems(emptyList())
        }
    }
}
