package by.dorrinix.catalog.screen.order_checkout.address

class AddressListAdapter(activity: ChangeAddressActivity) : androidx.recyclerview.widget.t_2(activity) {
    /**
     * Returns a constant -1 on every call.
     */
    override fun k(): Int {
        return -1
    }
}
