/*
 * Binds a TellenixUserBornFragment to its inflated layout through ButterKnife. The constructor
 * fills each view field of the fragment from source by id and casts the typed ones. It also wires
 * debounced click listeners on three EditText fields: the birth field calls userBornClick, the
 * registration city calls userRegistrationClick and the street calls userStreetClick. The fragment
 * can use these fields only between this constructor and unbind, which nulls them all and removes
 * the three listeners. A missing id or a view of the wrong class makes construction throw partway
 * through, so the later fields are left unset.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_born;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class TellenixUserBornFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null here means the bindings were
   * already released.
   */
  public TellenixUserBornFragment target;

  /**
   * The same object as target.userBorn. It is kept separately so unbind can still detach its
   * listener after the fragment's fields have been nulled.
   */
  public View userBornView;

  /**
   * Holds the registration city view for the same reason as userBornView.
   */
  public View userRegistrationCityView;

  /**
   * Holds the registration street view for the same reason as userBornView.
   */
  public View userRegistrationStreetView;

  public TellenixUserBornFragment_ViewBinding(final TellenixUserBornFragment target,
      View source) {
    this.target = target;

    View view;
    // These seven views are stored as plain View with no cast, so any view class found under the
    // id is accepted.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.userBornTitle = Utils.findRequiredView(source, R.id.user_born_title, "field 'userBornTitle'");
    target.headerLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
    target.dividerShadow = Utils.findRequiredView(source, R.id.divider_shadow, "field 'dividerShadow'");
    target.dataLayout = Utils.findRequiredView(source, R.id.data_layout, "field 'dataLayout'");
    target.userRegistrationTitle = Utils.findRequiredView(source, R.id.user_registration_title, "field 'userRegistrationTitle'");
    target.userDivider = Utils.findRequiredView(source, R.id.user_divider, "field 'userDivider'");
    view = Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = Utils.castView(view, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.user_born_layout, "field 'userBornLayout'");
    target.userBornLayout = Utils.castView(view, R.id.user_born_layout, "field 'userBornLayout'", OnlinerInputLayout.class);
    // The lookup text names both the field and the click method, so a missing id reports both
    // bindings in one error. The cast below reports only the field.
    view = Utils.findRequiredView(source, R.id.user_born_text, "field 'userBorn' and method 'userBornClick'");
    target.userBorn = Utils.castView(view, R.id.user_born_text, "field 'userBorn'", EditText.class);
    userBornView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread. Its flag is shared by all such listeners, so a quick second tap on any bound view in
    // that window is ignored and userBornClick runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.userBornClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_city_layout, "field 'userCityLayout'");
    target.userCityLayout = Utils.castView(view, R.id.user_city_layout, "field 'userCityLayout'", OnlinerInputLayout.class);
    view = Utils.findRequiredView(source, R.id.user_registration_city, "field 'userRegistrationCity' and method 'userRegistrationClick'");
    target.userRegistrationCity = Utils.castView(view, R.id.user_registration_city, "field 'userRegistrationCity'", EditText.class);
    userRegistrationCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.userRegistrationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_street_layout, "field 'userStreetLayout'");
    target.userStreetLayout = Utils.castView(view, R.id.user_street_layout, "field 'userStreetLayout'", OnlinerInputLayout.class);
    view = Utils.findRequiredView(source, R.id.user_registration_street, "field 'userRegistrationStreet' and method 'userStreetClick'");
    target.userRegistrationStreet = Utils.castView(view, R.id.user_registration_street, "field 'userRegistrationStreet'", EditText.class);
    userRegistrationStreetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.userStreetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_building_layout, "field 'userBuildingLayout'");
    target.userBuildingLayout = Utils.castView(view, R.id.user_building_layout, "field 'userBuildingLayout'", OnlinerInputLayout.class);
    // Building, housing and apartment get no listener, so they keep normal text entry. Only the
    // three fields above call back into the fragment on click.
    view = Utils.findRequiredView(source, R.id.user_registration_building, "field 'userRegistrationBuilding'");
    target.userRegistrationBuilding = Utils.castView(view, R.id.user_registration_building, "field 'userRegistrationBuilding'", EditText.class);
    view = Utils.findRequiredView(source, R.id.user_housing_layout, "field 'userHousingLayout'");
    target.userHousingLayout = Utils.castView(view, R.id.user_housing_layout, "field 'userHousingLayout'", OnlinerInputLayout.class);
    view = Utils.findRequiredView(source, R.id.user_housing, "field 'userHousing'");
    target.userHousing = Utils.castView(view, R.id.user_housing, "field 'userHousing'", EditText.class);
    view = Utils.findRequiredView(source, R.id.user_apartment_layout, "field 'userApartmentLayout'");
    target.userApartmentLayout = Utils.castView(view, R.id.user_apartment_layout, "field 'userApartmentLayout'", OnlinerInputLayout.class);
    view = Utils.findRequiredView(source, R.id.user_apartment, "field 'userApartment'");
    target.userApartment = Utils.castView(view, R.id.user_apartment, "field 'userApartment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.user_license, "field 'userLicense'");
    target.userLicense = Utils.castView(view, R.id.user_license, "field 'userLicense'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_privacy, "field 'userPrivacy'");
    target.userPrivacy = Utils.castView(view, R.id.user_privacy, "field 'userPrivacy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_license_switch, "field 'userLicenseSwitch'");
    target.userLicenseSwitch = Utils.castView(view, R.id.user_license_switch, "field 'userLicenseSwitch'", SwitchMaterial.class);
    view = Utils.findRequiredView(source, R.id.user_contract_time, "field 'userContractTime'");
    target.userContractTime = Utils.castView(view, R.id.user_contract_time, "field 'userContractTime'", TextView.class);
    // Overlap and progress are stored untyped, like the header views above.
    target.overlapView = Utils.findRequiredView(source, R.id.overlap, "field 'overlapView'");
    target.progressView = Utils.findRequiredView(source, R.id.progress, "field 'progressView'");
  }

  @Override
  public void unbind() {
    TellenixUserBornFragment target = this.target;
    // Nulling this.target before anything else makes a repeated unbind call fail here instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field leaves the fragment holding no view references once it is unbound.
    target.divider = null;
    target.userBornTitle = null;
    target.headerLayout = null;
    target.dividerShadow = null;
    target.dataLayout = null;
    target.userRegistrationTitle = null;
    target.userDivider = null;
    target.scrollView = null;
    target.userBornLayout = null;
    target.userBorn = null;
    target.userCityLayout = null;
    target.userRegistrationCity = null;
    target.userStreetLayout = null;
    target.userRegistrationStreet = null;
    target.userBuildingLayout = null;
    target.userRegistrationBuilding = null;
    target.userHousingLayout = null;
    target.userHousing = null;
    target.userApartmentLayout = null;
    target.userApartment = null;
    target.userLicense = null;
    target.userPrivacy = null;
    target.userLicenseSwitch = null;
    target.userContractTime = null;
    target.overlapView = null;
    target.progressView = null;

    // Listeners are detached through the saved references because target.userBorn and the other
    // fields were already nulled above.
    userBornView.setOnClickListener(null);
    userBornView = null;
    userRegistrationCityView.setOnClickListener(null);
    userRegistrationCityView = null;
    userRegistrationStreetView.setOnClickListener(null);
    userRegistrationStreetView = null;
  }
}
