/*
 * A ButterKnife view binding for OrderStatusView. The constructor looks up each child by id under
 * the given view and stores it in the matching target field, and unbind drops all those references
 * once. The target field doubles as the bound flag and is null after unbind.
 */
package by.dorrinix.catalog.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class OrderStatusView_ViewBinding implements Unbinder {

  public OrderStatusView target;

  public OrderStatusView_ViewBinding(OrderStatusView target, View view) {
    this.target = target;

    // findRequiredView fails with an error naming the field when the id is absent under view. Its
    // result goes to Utils.b together with the id, the same description and the expected class.
    target.statusIcon = Utils.b(Utils.findRequiredView(view, R.id.status_icon, "field 'statusIcon'"), R.id.status_icon, "field 'statusIcon'", ImageView.class);
    target.statusText = Utils.b(Utils.findRequiredView(view, R.id.status_text, "field 'statusText'"), R.id.status_text, "field 'statusText'", TextView.class);
    target.statusDate = Utils.b(Utils.findRequiredView(view, R.id.status_date, "field 'statusDate'"), R.id.status_date, "field 'statusDate'", TextView.class);
    // These three fields are typed as plain View, so the found view is stored directly.
    target.divider = Utils.findRequiredView(view, R.id.divider, "field 'divider'");
    target.startGroup = Utils.findRequiredView(view, R.id.start_group, "field 'startGroup'");
    target.commentLayout = Utils.findRequiredView(view, R.id.comment_layout, "field 'commentLayout'");
    target.comment = Utils.b(Utils.findRequiredView(view, R.id.comment, "field 'comment'"), R.id.comment, "field 'comment'", TextView.class);
    target.actionText = Utils.b(Utils.findRequiredView(view, R.id.action_text, "field 'actionText'"), R.id.action_text, "field 'actionText'", TextView.class);
    target.actionAdditionalText = Utils.b(Utils.findRequiredView(view, R.id.action_additional_text, "field 'actionAdditionalText'"), R.id.action_additional_text, "field 'actionAdditionalText'", TextView.class);
    target.actionAdditionalHint = Utils.b(Utils.findRequiredView(view, R.id.action_additional_hint, "field 'actionAdditionalHint'"), R.id.action_additional_hint, "field 'actionAdditionalHint'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderStatusView target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this binding also stops holding the
    // view.
    this.target = null;

    target.statusIcon = null;
    target.statusText = null;
    target.statusDate = null;
    target.divider = null;
    target.startGroup = null;
    target.commentLayout = null;
    target.comment = null;
    target.actionText = null;
    target.actionAdditionalText = null;
    target.actionAdditionalHint = null;
  }
}
