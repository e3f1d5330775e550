package by.dorrinix.catalog.util

import il.g_2

class ForwardingPanelListener constructor(
    private val delegate: g_2.i_2
) : g_2.i_2() {

    /**
     * a(...) is handled here and not forwarded; only b reaches delegate.
     */
    override fun a(overlay: g_2?) {
        overlay?.b(true)
    }

    override fun b(overlay: g_2?, fromUser: Boolean) {
        delegate.b(overlay, fromUser)
    }
}
