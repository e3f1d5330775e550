package by.dorrinix.catalog.ui.base.fragment;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

/**
 * ButterKnife binder for the amount picker dialog. It looks up the NumberPicker under
 * R.id.picker_number in the given source view.
 */
public final class CartPositionAmountPickerDialog_ViewBinding
		implements Unbinder {
	public CartPositionAmountPickerDialog_ViewBinding(
			CartPositionAmountPickerDialog target, View source) {
		// findRequiredView fails when the layout has no view with this id. The name in the message
		// is used for that error.
		NumberPicker numberPicker = Utils.b(
				Utils.findRequiredView(source, R.id.picker_number, "field 'numberPicker'"),
				R.id.picker_number, "field 'numberPicker'", NumberPicker.class
		);
		// The dialog has no field to take the picker, so binding always fails after the lookup.
		throw null;
	}

	@Override
	public void unbind() {
		throw new IllegalStateException("Bindings already cleared.");
	}
}
