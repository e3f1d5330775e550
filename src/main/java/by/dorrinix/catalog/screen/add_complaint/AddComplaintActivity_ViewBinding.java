/*
 * Wires the complaint screen's views to AddComplaintActivity's fields with ButterKnife. Four
 * reason radio buttons report check changes to onReasonClick, four reason containers report clicks
 * to onReasonContainerClick, and the send button calls onSendComplaintClick. Each view that
 * carries a listener is also stored in this binding so that unbind can detach it after nulling the
 * activity's fields. A missing or mistyped view makes the constructor throw, and unbind may run
 * only once.
 */
package by.dorrinix.catalog.screen.add_complaint;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public class AddComplaintActivity_ViewBinding implements Unbinder {
  public AddComplaintActivity target;
  /**
   * These stored views let unbind detach listeners even though the target's own fields are nulled
   * first.
   */
  public View reasonOneRadioView;
  public View reasonTwoRadioView;
  public View reasonThreeRadioView;
  public View reasonFourRadioView;
  public View sendComplaintView;
  /**
   * The containers have no field on the target, so these are the only references used to clear
   * their click listeners.
   */
  public View reasonOneContainer;
  public View reasonTwoContainer;
  public View reasonThreeContainer;
  public View reasonFourContainer;

  public AddComplaintActivity_ViewBinding(AddComplaintActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each radio view is found once and reused for the target field, the stored reference and the
    // listener, so all three refer to one RadioButton.
    view = Utils.findRequiredView(source, R.id.radioReasonOneView, "field 'reasonOneView' and method 'onReasonClick'");
    target.reasonOneView = Utils.castView(view, R.id.radioReasonOneView, "field 'reasonOneView'", RadioButton.class);
    reasonOneRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        // castParam checks that the CompoundButton is a RadioButton before passing it on.
        // onReasonClick gets the changed button and its new state, and it runs when a button is
        // checked and again when it is unchecked.
        target.onReasonClick(Utils.castParam(button, "onCheckedChanged", 0, "onReasonClick", 0, RadioButton.class), checked);
      }
    });
    // Reasons two to four repeat the steps of the first with their own ids. All four call the same
    // onReasonClick, so the button argument is the only thing that tells the calls apart.
    view = Utils.findRequiredView(source, R.id.radioReasonTwoView, "field 'reasonTwoView' and method 'onReasonClick'");
    target.reasonTwoView = Utils.castView(view, R.id.radioReasonTwoView, "field 'reasonTwoView'", RadioButton.class);
    reasonTwoRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onReasonClick(Utils.castParam(button, "onCheckedChanged", 0, "onReasonClick", 0, RadioButton.class), checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioReasonThreeView, "field 'reasonThreeView' and method 'onReasonClick'");
    target.reasonThreeView = Utils.castView(view, R.id.radioReasonThreeView, "field 'reasonThreeView'", RadioButton.class);
    reasonThreeRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onReasonClick(Utils.castParam(button, "onCheckedChanged", 0, "onReasonClick", 0, RadioButton.class), checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioReasonFourView, "field 'reasonFourView' and method 'onReasonClick'");
    target.reasonFourView = Utils.castView(view, R.id.radioReasonFourView, "field 'reasonFourView'", RadioButton.class);
    reasonFourRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onReasonClick(Utils.castParam(button, "onCheckedChanged", 0, "onReasonClick", 0, RadioButton.class), checked);
      }
    });
    // The send button is bound with a Button cast, and its clicks go through the debouncing
    // listener, so a fast double tap calls onSendComplaintClick once.
    view = Utils.findRequiredView(source, R.id.sendComplaintView, "field 'sendComplaintView' and method 'onSendComplaintClick'");
    target.sendComplaintView = Utils.castView(view, R.id.sendComplaintView, "field 'sendComplaintView'", Button.class);
    sendComplaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendComplaintClick();
      }
    });
    // Assigned as a plain View without castView, so any view type with this id is accepted.
    target.toolbarProgress = Utils.findRequiredView(source, R.id.toolbarProgress, "field 'toolbarProgress'");
    target.commentComplaintView = Utils.castView(Utils.findRequiredView(source, R.id.commentComplaintView, "field 'commentComplaintView'"), R.id.commentComplaintView, "field 'commentComplaintView'", TextView.class);
    // Containers are bound only for their clicks. The clicked container is passed as v, which lets
    // one handler serve all four.
    view = Utils.findRequiredView(source, R.id.reasonOneContainer, "method 'onReasonContainerClick'");
    reasonOneContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReasonContainerClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reasonTwoContainer, "method 'onReasonContainerClick'");
    reasonTwoContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReasonContainerClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reasonThreeContainer, "method 'onReasonContainerClick'");
    reasonThreeContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReasonContainerClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reasonFourContainer, "method 'onReasonContainerClick'");
    reasonFourContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReasonContainerClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddComplaintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's field references are cleared first. The listeners are removed afterwards
    // through this binding's own stored views, which do not depend on the target's fields.
    target.toolbar = null;
    target.reasonOneView = null;
    target.reasonTwoView = null;
    target.reasonThreeView = null;
    target.reasonFourView = null;
    target.sendComplaintView = null;
    target.toolbarProgress = null;
    target.commentComplaintView = null;

    ((CompoundButton) reasonOneRadioView).setOnCheckedChangeListener(null);
    reasonOneRadioView = null;
    ((CompoundButton) reasonTwoRadioView).setOnCheckedChangeListener(null);
    reasonTwoRadioView = null;
    ((CompoundButton) reasonThreeRadioView).setOnCheckedChangeListener(null);
    reasonThreeRadioView = null;
    ((CompoundButton) reasonFourRadioView).setOnCheckedChangeListener(null);
    reasonFourRadioView = null;
    // Click listeners on the send button and the four containers are removed the same way, so no
    // view keeps the activity reachable through an anonymous listener.
    sendComplaintView.setOnClickListener(null);
    sendComplaintView = null;
    reasonOneContainer.setOnClickListener(null);
    reasonOneContainer = null;
    reasonTwoContainer.setOnClickListener(null);
    reasonTwoContainer = null;
    reasonThreeContainer.setOnClickListener(null);
    reasonThreeContainer = null;
    reasonFourContainer.setOnClickListener(null);
    reasonFourContainer = null;
  }
}
