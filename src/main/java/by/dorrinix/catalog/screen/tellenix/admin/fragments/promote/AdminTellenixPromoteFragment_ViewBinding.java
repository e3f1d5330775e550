/*
 * ButterKnife binding that looks up the title text and the create-card button in the source view,
 * casts them and stores them on the fragment. unbind drops the target reference before nulling the
 * fragment's view fields, so a second unbind throws instead of clearing twice.
 */
package by.dorrinix.catalog.screen.tellenix.admin.fragments.promote;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class AdminTellenixPromoteFragment_ViewBinding implements Unbinder {
	public AdminTellenixPromoteFragment target;

	public AdminTellenixPromoteFragment_ViewBinding(AdminTellenixPromoteFragment target, View source) {
		this.target = target;

		// ButterKnife's findRequiredView throws if the id is absent, and the quoted field name
		// appears in that error.
		target.titleView = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'titleView'"), R.id.title, "field 'titleView'", TextView.class);
		target.createCardButton = Utils.castView(Utils.findRequiredView(source, R.id.create_card, "field 'createCardButton'"), R.id.create_card, "field 'createCardButton'", Button.class);
	}

	@Override
	public void unbind() {
		AdminTellenixPromoteFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleView = null;
		target.createCardButton = null;
	}
}
