/*
 * Drives a fixed five-row filter list with an order section, then a filter section holding the
 * region row and the with-delivery row. Every row reads its content fresh from
 * filterModel.facetsState() when bound, so the adapter keeps no selection state of its own.
 * Changes leave the list in two ways. The checkbox sends a WithDeliveryChangedEvent on the RxBus.
 * The order and region rows get OrderClickListener, RegionClickListener and
 * RegionResetClickListener on each bind. Divider adds the spacing, shadow and lines between the
 * rows, keyed by position and view type.
 */
package by.dorrinix.catalog.screen.filter_second_offers.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import by.dorrinix.authentication.core.account.OnlinerAccount;
import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.second.EvlaDorOrder;
import by.dorrinix.catalog.core.backend.entity.second.EvlaDorRegion;
import by.dorrinix.catalog.core.backend.model.second.GarroNiaModel;
import by.dorrinix.catalog.core.bus.RxBus;
import by.dorrinix.catalog.core.event.second.WithDeliveryChangedEvent;
import by.dorrinix.catalog.ui.base.BaseDivider;

import io.reactivex.plugins.RxJavaPlugins;

public class FiltersEvlaDorAdapter extends RecyclerView.Adapter {
	/**
	 * Bus that CheckableViewHolder sends delivery-toggle events to.
	 */
	public RxBus bus;
	/**
	 * Supplies the current order, region and delivery flag, plus the default region, and is read
	 * on every bind.
	 */
	public GarroNiaModel filterModel;

	public FiltersEvlaDorAdapter(RxBus bus, GarroNiaModel filterModel) {
		this.filterModel = filterModel;
		this.bus = bus;
	}

	// Positions 0 and 2 are section titles, followed by their filter rows.
	@Override
	public int getItemViewType(int position) {
		// Position 1 is the order row (type 0), 3 is the region row (type 2) and 4 is the delivery
		// checkbox (type 1). Any position above 4 throws, which matches the fixed count of 5.
		switch (position) {
			case 0:
			case 2:
				return 3;
			case 1:
				return 0;
			case 3:
				return 2;
			case 4:
				return 1;
			default:
				throw new IllegalStateException("Unsupported view type:" + position);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View view;
		final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// Types 0 and 2 share the view_filter layout and FilterViewHolder, and onBindViewHolder
		// tells them apart by type. Passing false to inflate leaves attaching the view to
		// RecyclerView.
		switch (viewType) {
			case 0:
			case 2:
				view = inflater.inflate(R.layout.view_filter, parent, false);
				return new FilterViewHolder(view);
			case 1:
				view = inflater.inflate(R.layout.view_choice_multiple, parent, false);
				return new CheckableViewHolder(view);
			case 3:
				view = inflater.inflate(R.layout.view_subheader, parent, false);
				return new TitleViewHolder(view);
			default:
				throw new IllegalArgumentException("View type is not supported:" + viewType);

		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
		switch (holder.getItemViewType()) {
			case 0: {
				FilterViewHolder fvHolder = (FilterViewHolder) holder;
				final EvlaDorOrder order = filterModel.facetsState().getOrder();
				fvHolder.name.setText(R.string.title_order);
				fvHolder.separator.setVisibility(View.VISIBLE);
				fvHolder.value.setVisibility(View.VISIBLE);
				// 64 times the system display density gives 64dp in pixels, for example 160 at
				// density 2.5, before it is passed through RxJavaPlugins.K2.
				fvHolder.view.setMinimumHeight(RxJavaPlugins.K2(64 * Resources.getSystem().getDisplayMetrics().density));
				fvHolder.value.setText(OnlinerAccount.Type.getOrderLabel(fvHolder.itemView.getContext(), order));
				// The order row has no reset button.
				fvHolder.button.setVisibility(View.GONE);
				// A new listener is set on every bind and replaces the one from the row's previous
				// binding.
				fvHolder.itemView.setOnClickListener(new OrderClickListener(fvHolder));
			}
			break;
			case 1: {
				CheckableViewHolder cvHolder = (CheckableViewHolder) holder;
				// setChecked here sends no event, because the holder reacts only to clicks, not to
				// changes in check state.
				final boolean withDelivery = filterModel.facetsState().getWithDelivery();
				cvHolder.name.setText(cvHolder.itemView.getContext().getString(R.string.title_only_with_delivery));
				cvHolder.choice.setChecked(withDelivery);
			}
			break;
			case 2: {
				FilterViewHolder fvHolder = (FilterViewHolder) holder;
				final EvlaDorRegion region = filterModel.facetsState().getRegion();
				fvHolder.name.setText(fvHolder.itemView.getContext().getString(R.string.title_region));
				fvHolder.separator.setVisibility(View.VISIBLE);
				fvHolder.value.setVisibility(View.VISIBLE);
				fvHolder.view.setMinimumHeight(RxJavaPlugins.K2(64 * Resources.getSystem().getDisplayMetrics().density));
				fvHolder.value.setText(OnlinerAccount.Type.getRegionLabel(fvHolder.itemView.getContext(), region));
				// The reset button shows only when the current region is not the default, compared
				// with != rather than equals.
				if (region != filterModel.defaultRegion()) {
					fvHolder.button.setVisibility(View.VISIBLE);
				} else {
					fvHolder.button.setVisibility(View.GONE);
				}
				// The row click and the remove button get separate listeners, so a tap on the
				// button does not also count as a row tap.
				fvHolder.itemView.setOnClickListener(new RegionClickListener(fvHolder));
				fvHolder.button.setOnClickListener(new RegionResetClickListener(fvHolder));
			}
			break;
			case 3: {
				// Both title rows share type 3, so the bound position picks the text. Position 0
				// gets the order title and position 2 the filter label.
				if (i == 0) {
					TitleViewHolder tvHolder = (TitleViewHolder) holder;
					tvHolder.name.setText(holder.itemView.getContext().getString(R.string.title_order));
				} else if (i == 2) {
					TitleViewHolder tvHolder = (TitleViewHolder) holder;
					tvHolder.name.setText(holder.itemView.getContext().getString(R.string.label_filter));
				}
			}
			break;
		}
	}

	@Override
	public int getItemCount() {
		// Fixed at five, the exact set of positions getItemViewType accepts.
		return 5;
	}

	public static final class TitleViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.text) public TextView name;

		public TitleViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * An inner (non-static) class, so its click handlers can reach the adapter's bus.
	 */
	public class CheckableViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.text_name) public TextView name;
		@BindView(R.id.checkbox) public CheckBox choice;

		public CheckableViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

		@OnClick(R.id.checkbox)
		public void setUpChoice() {
			// The click has already toggled the checkbox, so the event carries the new value.
			bus.send(new WithDeliveryChangedEvent(choice.isChecked()));
		}

		@OnClick(R.id.view)
		public void setUpChoiceView() {
			// Tapping the container toggles the box in code, then reuses setUpChoice so both paths
			// send the same event.
			choice.toggle();
			setUpChoice();
		}
	}

	public class FilterViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.text_name) public TextView name;
		@BindView(R.id.space_separator) public View separator;
		@BindView(R.id.text_value) public TextView value;
		@BindView(R.id.button_remove) public View button;
		@BindView(R.id.view) public View view;

		public FilterViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Spacing and decoration for the list. Position 1 gets large bottom spacing and a shadow,
	 * which marks the end of the order section. Other non-title rows get a bottom line, and also
	 * small bottom spacing unless they are the last row.
	 */
	public static class Divider extends BaseDivider {

		public Divider(Context context) {
			super(context);
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);
			// Position 1 is the order row, the last row before the second title.
			if (parent.getChildAdapterPosition(view) == 1) {
				outRect.bottom = BaseDivider.largeSpacing;
			} else {
				boolean drawLine = parent.getChildViewHolder(view).getItemViewType() != 3;
				// With five items the last row is position 4, which gets no bottom spacing,
				// although onDraw still draws its line.
				if (drawLine && parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
					outRect.bottom = BaseDivider.smallSpacing;
				}
			}
		}

		@Override
		public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
			// Only attached children are visited, so each row's position comes from
			// getChildAdapterPosition, not from the loop index.
			for (int i = 0; i < parent.getChildCount(); i++) {
				View child = parent.getChildAt(i);
				int position = parent.getChildAdapterPosition(child);
				if (position == 1) {
					drawShadow(c, child);
				} else {
					boolean drawLine = parent.getChildViewHolder(child).getItemViewType() != 3;
					if (drawLine) {
						drawBottomLine(c, child);
					}
				}
			}
		}
	}
}
