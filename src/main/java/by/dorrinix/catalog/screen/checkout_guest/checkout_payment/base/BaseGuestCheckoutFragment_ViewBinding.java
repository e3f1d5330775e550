/*
 * Binds the loginView field of BaseGuestCheckoutFragment to the login_view child of source, cast
 * to LoginView. unbind sets the field back to null.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.authentication.core.widget.LoginView;
import by.dorrinix.catalog.R;

public class BaseGuestCheckoutFragment_ViewBinding implements Unbinder {
    public BaseGuestCheckoutFragment target;

    public BaseGuestCheckoutFragment_ViewBinding(BaseGuestCheckoutFragment target, View source) {
        this.target = target;

        target.loginView = Utils.castView(Utils.findRequiredView(source, R.id.login_view, "field 'loginView'"), R.id.login_view, "field 'loginView'", LoginView.class);
    }

    @Override
    public void unbind() {
        BaseGuestCheckoutFragment target = this.target;
        // unbind works once per binding; once this.target is cleared, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the field leaves the fragment with no reference to the old view.
        target.loginView = null;
    }
}
