/*
 * Turns a view click into one of two listener callbacks, chosen once by the action code given at
 * construction: action 0 calls onCreateCardClick, and any other value, such as 1 or -5, calls
 * onActivateCardClick. If the listener is null, every click does nothing.
 */
package by.dorrinix.catalog.screen.product_offers.controller.model;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final int action;
    public final TellenixBannerModel.TellenixBannerListener listener;

    public ClickDispatcher(TellenixBannerModel.TellenixBannerListener listener, int action) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                if (listener != null)
                    listener.onCreateCardClick();
                break;
            default:
                if (listener != null)
                    listener.onActivateCardClick();
                break;
        }
    }
}
