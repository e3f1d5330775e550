/*
 * Wires the views of a card-entry item layout to the holder's fields by resource id, on top of the
 * views the base binding sets, and clears them on unbind. The constructor calls super first, then
 * looks up each view in source. unbind nulls the same fields and then calls super.unbind. A second
 * unbind throws because target is already null.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model.BaseAddCardHolder_ViewBinding;

public final class TellenixCardNewModel$TellenixCardNewHolder_ViewBinding extends BaseAddCardHolder_ViewBinding {
    public TellenixCardNewModel.TellenixCardNewHolder target;

    public TellenixCardNewModel$TellenixCardNewHolder_ViewBinding(TellenixCardNewModel.TellenixCardNewHolder target,
            View source) {
        super(target, source);
        this.target = target;

        // findRequiredView throws an exception naming the field when source has no view with that
        // id, so a layout missing any of these ids fails here rather than later.
        target.topDivider = Utils.findRequiredView(source, R.id.top_divider, "field 'topDivider'");
        // castView also checks the view's class, because brandName, checkButton and
        // approveRulesText need typed views rather than plain View.
        target.brandName = Utils.castView(Utils.findRequiredView(source, R.id.brand_name, "field 'brandName'"), R.id.brand_name, "field 'brandName'", TextView.class);
        target.dividerOne = Utils.findRequiredView(source, R.id.divider1, "field 'dividerOne'");
        target.cardLayout = Utils.findRequiredView(source, R.id.card_layout, "field 'cardLayout'");
        target.checkButton = Utils.castView(Utils.findRequiredView(source, R.id.check_button, "field 'checkButton'"), R.id.check_button, "field 'checkButton'", RadioButton.class);
        target.addCardButton = Utils.findRequiredView(source, R.id.add_card_button, "field 'addCardButton'");
        target.explain = Utils.findRequiredView(source, R.id.explain, "field 'explain'");
        target.approveRulesText = Utils.castView(Utils.findRequiredView(source, R.id.approve_rules_text, "field 'approveRulesText'"), R.id.approve_rules_text, "field 'approveRulesText'", TextView.class);
        target.approveRules = Utils.findRequiredView(source, R.id.approve_rules, "field 'approveRules'");
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        TellenixCardNewModel.TellenixCardNewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, so any later call hits the null
        // check above and throws.
        this.target = null;
        target.topDivider = null;
        target.brandName = null;
        target.dividerOne = null;
        target.cardLayout = null;
        target.checkButton = null;
        target.addCardButton = null;
        target.explain = null;
        target.approveRulesText = null;
        target.approveRules = null;
        target.divider = null;

        // The base-class bindings are released only after this class's own fields are cleared.
        super.unbind();
    }
}
