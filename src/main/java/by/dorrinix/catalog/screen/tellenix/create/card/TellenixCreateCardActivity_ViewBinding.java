/*
 * ButterKnife binding for the card-creation activity. The constructor finds six views in the
 * source view, stores them on the activity, and wires the back and next views to the activity's
 * click handlers through debouncing listeners. The two clickable views are also kept in this
 * binding so that unbind can remove their listeners after nulling the activity's fields. unbind
 * throws if it is called a second time.
 */
package by.dorrinix.catalog.screen.tellenix.create.card;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class TellenixCreateCardActivity_ViewBinding implements Unbinder {
	public TellenixCreateCardActivity target;

	public View backView;
	public View nextView;

	public TellenixCreateCardActivity_ViewBinding(final TellenixCreateCardActivity target, View source) {
		this.target = target;

		target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
		// Stored without a cast, so the activity's field receives a plain View.
		target.toolbarProgress = Utils.findRequiredView(source, R.id.toolbarProgress, "field 'toolbarProgress'");
		target.bottombar = Utils.castView(Utils.findRequiredView(source, R.id.bottombar, "field 'bottombar'"), R.id.bottombar, "field 'bottombar'", ConstraintLayout.class);
		// The same local is reused for the back and next lookups: each view is cast for the
		// activity's field, but the uncast view is kept here for unbinding.
		View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClick'");
		target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
		backView = view;
		// The debouncing listener ignores clicks that come before the previous click's re-enable
		// has run on the main thread, so a fast double tap calls onBackClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onBackClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onNextClick'");
		target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
		nextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onNextClick();
			}
		});
		target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", FrameLayout.class);
	}

	@Override
	public void unbind() {
		TellenixCreateCardActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.toolbarProgress = null;
		target.bottombar = null;
		target.back = null;
		target.next = null;
		target.container = null;

		// Listeners are removed through the views kept here, because the activity's fields were
		// nulled just above.
		backView.setOnClickListener(null);
		backView = null;
		nextView.setOnClickListener(null);
		nextView = null;
	}
}
