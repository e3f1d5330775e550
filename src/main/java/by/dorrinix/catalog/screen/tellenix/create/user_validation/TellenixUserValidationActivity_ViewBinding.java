/*
 * Binds a TellenixUserValidationActivity to its layout with ButterKnife. The constructor assigns
 * the toolbar, the app bar and the scroll container, the first name, second name and phone input
 * pairs, the next button, a toolbar progress view, and the oferta switch with its text. It also
 * hooks two callbacks: debounced clicks on the next view reach onNextClick, and each checked-state
 * change of the switch reaches ofertaCheckChange with the new state. unbind must be called exactly
 * once afterwards; it nulls all fields and removes both listeners.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_validation;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout;
import by.dorrinix.core.common.widget.TextInputEditTextAutofill;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class TellenixUserValidationActivity_ViewBinding implements Unbinder {
  public TellenixUserValidationActivity target;

  /**
   * The same view as target.nextButton, kept so unbind can remove its click listener after that
   * field is nulled.
   */
  public View nextView;

  /**
   * The same view as target.ofertaSwitch, kept as a plain View for the same reason; the listener
   * calls cast it back.
   */
  public View ofertaSwitchView;

  public TellenixUserValidationActivity_ViewBinding(final TellenixUserValidationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.user_validation_toolbar_view, "field 'userValidationToolbarView'");
    // UserValidationToolbarView is a class in this package, so this succeeds only if the layout
    // declares that view type under this id.
    target.userValidationToolbarView = Utils.castView(view, R.id.user_validation_toolbar_view, "field 'userValidationToolbarView'", UserValidationToolbarView.class);
    view = Utils.findRequiredView(source, R.id.appbar, "field 'appBarLayout'");
    target.appBarLayout = Utils.castView(view, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.container = Utils.castView(view, R.id.container, "field 'container'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.first_name_container, "field 'firstNameContainer'");
    target.firstNameContainer = Utils.castView(view, R.id.first_name_container, "field 'firstNameContainer'", OnlinerInputLayout.class);
    view = Utils.findRequiredView(source, R.id.first_name, "field 'firstName'");
    target.firstName = Utils.castView(view, R.id.first_name, "field 'firstName'", TextInputEditTextAutofill.class);
    view = Utils.findRequiredView(source, R.id.second_name_container, "field 'secondNameContainer'");
    target.secondNameContainer = Utils.castView(view, R.id.second_name_container, "field 'secondNameContainer'", OnlinerInputLayout.class);
    view = Utils.findRequiredView(source, R.id.second_name, "field 'secondName'");
    target.secondName = Utils.castView(view, R.id.second_name, "field 'secondName'", TextInputEditTextAutofill.class);
    view = Utils.findRequiredView(source, R.id.phone_container, "field 'phoneContainer'");
    target.phoneContainer = Utils.castView(view, R.id.phone_container, "field 'phoneContainer'", OnlinerInputLayout.class);
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", TextInputEditTextAutofill.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'nextButton' and method 'onNextClick'");
    // nextButton is stored uncast, so any view class under R.id.next fits; the only thing required
    // of it is to accept the click listener.
    target.nextButton = view;
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextClick();
      }
    });
    // Also stored uncast, like nextButton.
    target.toolbarProgress = Utils.findRequiredView(source, R.id.toolbarProgress, "field 'toolbarProgress'");
    view = Utils.findRequiredView(source, R.id.oferta_switch, "field 'ofertaSwitch' and method 'ofertaCheckChange'");
    target.ofertaSwitch = Utils.castView(view, R.id.oferta_switch, "field 'ofertaSwitch'", SwitchMaterial.class);
    ofertaSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.ofertaCheckChange(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.oferta_text, "field 'ofertaText'");
    target.ofertaText = Utils.castView(view, R.id.oferta_text, "field 'ofertaText'", TextView.class);
  }

  @Override
  public void unbind() {
    TellenixUserValidationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.userValidationToolbarView = null;
    target.appBarLayout = null;
    target.container = null;
    target.firstNameContainer = null;
    target.firstName = null;
    target.secondNameContainer = null;
    target.secondName = null;
    target.phoneContainer = null;
    target.phone = null;
    target.nextButton = null;
    target.toolbarProgress = null;
    target.ofertaSwitch = null;
    target.ofertaText = null;

    nextView.setOnClickListener(null);
    nextView = null;
    ((CompoundButton) ofertaSwitchView).setOnCheckedChangeListener(null);
    ofertaSwitchView = null;
  }
}
