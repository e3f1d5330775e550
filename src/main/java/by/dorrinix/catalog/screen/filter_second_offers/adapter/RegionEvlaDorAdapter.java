/*
 * Shows a list of regions as text choices. Each one is labelled through
 * OnlinerAccount.Type.getRegionLabel, and the given region is preselected by its index. When the
 * choice changes, the region at the chosen index is sent on the RxBus as a RegionChangedEvent. The
 * list is held as given and indexed directly, so it should not change while the adapter is in use.
 */
package by.dorrinix.catalog.screen.filter_second_offers.adapter;

import android.content.Context;

import by.dorrinix.authentication.core.account.OnlinerAccount;
import by.dorrinix.catalog.core.backend.entity.second.EvlaDorRegion;
import by.dorrinix.catalog.core.bus.RxBus;
import by.dorrinix.catalog.core.event.second.RegionChangedEvent;
import by.dorrinix.catalog.ui.adapter.TextChoiceAdapter;

import java.util.List;

public class RegionEvlaDorAdapter extends TextChoiceAdapter {
	public final List<EvlaDorRegion> regions;
	public final int selectedIndex;
	public RxBus bus;

	public RegionEvlaDorAdapter(Context context, RxBus bus, List<EvlaDorRegion> regions, EvlaDorRegion selected) {
		super(context);
		this.regions = regions;
		this.bus = bus;
		// indexOf compares with equals and gives -1 when selected is not in the list, and
		// getDefaultChoice then returns -1 unchanged.
		selectedIndex = regions.indexOf(selected);
	}

	@Override
	public int getItemCount() {
		return regions.size();
	}

	@Override
	public CharSequence getChoiceText(Context context, int position) {
		return OnlinerAccount.Type.getRegionLabel(context, regions.get(position));
	}

	@Override
	public int getDefaultChoice() {
		return selectedIndex;
	}

	@Override
	public void onChoiceChanged(int checkedId) {
		// checkedId is used directly as an index into regions, so it must lie between 0 and
		// regions.size() - 1.
		bus.send(new RegionChangedEvent(regions.get(checkedId)));
	}

}
