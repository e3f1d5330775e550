/*
 * Binds the money-transfer result screen. The constructor looks up the title, message, result icon
 * and finish button by id in source, casts each to its widget type and assigns it to the
 * activity's field. No click listeners are set here, so unbind only nulls those four fields. It
 * clears target first, and a second call throws.
 */
package by.dorrinix.catalog.screen.tellenix.transfer_finish;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class TellenixMoneyTransferFinishActivity_ViewBinding implements Unbinder {
    public TellenixMoneyTransferFinishActivity target;

    public TellenixMoneyTransferFinishActivity_ViewBinding(TellenixMoneyTransferFinishActivity target, View source) {
        this.target = target;

        // A missing id or a wrong widget type fails here, with the quoted field name in the error
        // message.
        target.titleView = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'titleView'"), R.id.title, "field 'titleView'", TextView.class);
        target.messageView = Utils.castView(Utils.findRequiredView(source, R.id.message, "field 'messageView'"), R.id.message, "field 'messageView'", TextView.class);
        target.resultIconView = Utils.castView(Utils.findRequiredView(source, R.id.result_icon, "field 'resultIconView'"), R.id.result_icon, "field 'resultIconView'", ImageView.class);
        target.finishButton = Utils.castView(Utils.findRequiredView(source, R.id.finish_button, "field 'finishButton'"), R.id.finish_button, "field 'finishButton'", Button.class);
    }

    @Override
    public void unbind() {
        TellenixMoneyTransferFinishActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleView = null;
        target.messageView = null;
        target.resultIconView = null;
        target.finishButton = null;
    }
}
