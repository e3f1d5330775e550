/*
 * A dialog fragment that implements the dialog click callback with an empty handler, so no click
 * changes anything.
 */
package by.dorrinix.catalog.ui.base.fragment;

import android.app.DialogFragment;
import android.content.DialogInterface;

public final class CartPositionAmountPickerDialog
		extends DialogFragment
		implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
