package by.dorrinix.catalog.util

import com.getkeepsafe.taptargetview.TapTargetView

class ForwardingPanelListener constructor(
    private val delegate: TapTargetView.Listener
) : TapTargetView.Listener() {

    /**
     * A tap on the target is handled here and not forwarded; only the dismissal reaches delegate.
     */
    override fun onTargetClick(overlay: TapTargetView?) {
        overlay?.dismiss(true)
    }

    override fun onTargetDismissed(overlay: TapTargetView?, fromUser: Boolean) {
        delegate.onTargetDismissed(overlay, fromUser)
    }
}
