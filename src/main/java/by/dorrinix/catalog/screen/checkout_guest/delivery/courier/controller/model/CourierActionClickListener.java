/*
 * Handles a click according to the integer chosen at construction. Ids 2 and 3 post an
 * OrderClickedEvent with a null payload through EventBus, and id 4 posts a RegionRequestedEvent.
 * Ids 0, 1, 5, 6 and 7 only read a static field of a holder or view class and post nothing. Any
 * other id matches no case, and the click does nothing.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier.controller.model;

import android.view.View;

import app.filter.OffersOrderModel;

import app.evlador.GarroNiaAdapter;

import app.peltedor.player.ActionButtonsView;

import events2.RegionRequestedEvent;

import eventbus.EventBus;

import listmodel.ListItemModel;

import screen.events.OrderClickedEvent;

import zv.k_2;

public final class CourierActionClickListener implements View.OnClickListener {
    /**
     * This id is set once in the constructor, so a given listener instance takes the same switch
     * branch on every click.
     */
    public final int actionId;

    public CourierActionClickListener(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                // Only reads the holder's static property array and posts no event, the same as
                // case 1.
                k_2<Object>[] holderProperties = GuestPhoneValidationModel.GuestPhoneHolder.delegatedProperties;
                break;
            }
            case 1: {
                k_2<Object>[] holderProperties = GuestPhoneValidationModel.GuestPhoneHolder.delegatedProperties;
                break;
            }
            case 2:
                k_2<Object>[] orderHolderProperties = OffersOrderModel.OffersOrderHolder.delegatedProperties;
                EventBus eventBus = EventBus.INSTANCE;
                // post is called statically on EventBus, and subscribers receive an
                // OrderClickedEvent that carries null instead of an order.
                EventBus.post(new OrderClickedEvent(null));
                break;
            case 3:
                int facetViewType = GarroNiaAdapter.FacetHolder.VIEW_TYPE_FACET;
                EventBus eventBus2 = EventBus.INSTANCE;
                EventBus.post(new OrderClickedEvent(null));
                break;
            case 4:
                int facetViewType2 = GarroNiaAdapter.FacetHolder.VIEW_TYPE_FACET;
                EventBus eventBus3 = EventBus.INSTANCE;
                // The only branch that asks for a region instead of reporting an order click.
                EventBus.post(new RegionRequestedEvent());
                break;
            case 5:
                // Like cases 0, 1, 6 and 7, this reads a static value and breaks, so the click has
                // no visible effect.
                k_2<Object>[] itemHolderProperties = ListItemModel.ListItemHolder.delegatedProperties;
                break;
            case 6: {
                int defaultValue = ActionButtonsView.DEFAULT_VALUE;
                break;
            }
            case 7: {
                int defaultValue = ActionButtonsView.DEFAULT_VALUE;
                break;
            }
        }
    }
}
