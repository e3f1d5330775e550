/*
 * Shows a list of sort orders as text choices. Each one is labelled through
 * OnlinerAccount.Type.getOrderLabel, and the given order is preselected by its index. When the
 * choice changes, the order at the chosen index is sent on the RxBus as a SecondOrderChangedEvent.
 * The list is held as given and indexed directly, so it should not change while the adapter is in
 * use.
 */
package by.dorrinix.catalog.screen.filter_second_offers.adapter;

import android.content.Context;

import by.dorrinix.authentication.core.account.OnlinerAccount;
import by.dorrinix.catalog.core.backend.entity.second.EvlaDorOrder;
import by.dorrinix.catalog.core.bus.RxBus;
import by.dorrinix.catalog.core.event.second.SecondOrderChangedEvent;
import by.dorrinix.catalog.ui.adapter.TextChoiceAdapter;

import java.util.List;

public class OrderEvlaDorAdapter extends TextChoiceAdapter {
	public final List<EvlaDorOrder> orders;
	public final int selectedIndex;
	public RxBus bus;

	public OrderEvlaDorAdapter(Context context, RxBus bus, List<EvlaDorOrder> orders, EvlaDorOrder selected) {
		super(context);
		this.orders = orders;
		this.bus = bus;
		// indexOf compares with equals and gives -1 when selected is not in the list, and
		// getDefaultChoice then returns -1 unchanged.
		selectedIndex = orders.indexOf(selected);
	}

	@Override
	public int getItemCount() {
		return orders.size();
	}

	@Override
	public CharSequence getChoiceText(Context context, int position) {
		return OnlinerAccount.Type.getOrderLabel(context, orders.get(position));
	}

	@Override
	public int getDefaultChoice() {
		return selectedIndex;
	}

	@Override
	public void onChoiceChanged(int checkedId) {
		// checkedId is used directly as an index into orders, so it must lie between 0 and
		// orders.size() - 1.
		bus.send(new SecondOrderChangedEvent(orders.get(checkedId)));
	}

}
