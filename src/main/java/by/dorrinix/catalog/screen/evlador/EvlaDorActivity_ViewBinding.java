/*
 * Connects EvlaDorActivity to its layout. The constructor finds each view in source by id, stores
 * it in a field of the activity, and attaches listeners that forward page changes, focus changes
 * and clicks to activity methods. Every view that gets a listener is also kept in a field of this
 * object. That lets unbind first null the activity's view fields and then detach each listener it
 * attached. A binding supports one bind followed by one unbind; a second unbind is refused.
 */
package by.dorrinix.catalog.screen.evlador;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.OnlinerAutoCompleteTextView;
import by.dorrinix.catalog.ui.view.condition.CircularConditionView;
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout;
import by.dorrinix.catalog.ui.view.syrobex.SyroBexView;

/**
 * Binds the views and handlers of EvlaDorActivity. Every id is looked up with
 * findRequiredView, which throws when the view is absent. The activity layout must therefore
 * contain all of them, including views that stay hidden.
 */
public class EvlaDorActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled by unbind, which treats null
   * as already unbound.
   */
  public EvlaDorActivity target;

  /**
   * Kept as a plain View; unbind casts it back to ViewPager to remove pageChangeListener.
   */
  public View galleryPagerView;
  /**
   * The same instance has to be passed to removeOnPageChangeListener in unbind, because
   * addOnPageChangeListener adds a listener rather than replacing one.
   */
  public ViewPager.OnPageChangeListener pageChangeListener;
  /**
   * Each Ref field holds a view that received a listener, so that unbind can clear that listener
   * later.
   */
  public View deliveryCostCityToViewRef;
  public View upOfferButtonRef;
  public View floatingCallRef;
  public View addComplaintRef;
  public View belpostOrderRef;
  public View retryRef;
  public View deliveryInfoOneRef;
  public View deliveryInfoTwoRef;
  public View addDeliveryRef;

  /**
   * If any lookup throws, the exception leaves the constructor, with the fields before it already
   * assigned and the rest untouched.
   */
  public EvlaDorActivity_ViewBinding(EvlaDorActivity target, View source) {
    this.target = target;

    // Reused for each view that also gets a listener, so the uncast View can be stored in a Ref
    // field and given its handler.
    View view;
    // castView checks the found view against the given class and throws if the type differs, so
    // changing a widget's type in the layout also requires changing the field type here.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentContainer = Utils.castView(Utils.findRequiredView(source, R.id.contentContainer, "field 'contentContainer'"), R.id.contentContainer, "field 'contentContainer'", NestedScrollView.class);
    // The description names both the field and the handler, so a missing view reports both in the
    // exception message.
    view = Utils.findRequiredView(source, R.id.pager_images, "field 'galleryView' and method 'onSliderImageChange'");
    target.galleryView = Utils.castView(view, R.id.pager_images, "field 'galleryView'", ViewPager.class);
    galleryPagerView = view;
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      // The scroll callbacks are empty; only onPageSelected reaches the activity.
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageSelected(int position) {
        // The position argument is dropped, because the activity method takes no arguments.
        target.onSliderImageChange();
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
    target.imagesPageView = Utils.castView(Utils.findRequiredView(source, R.id.text_images_page, "field 'imagesPageView'"), R.id.text_images_page, "field 'imagesPageView'", TextView.class);
    target.circularConditionView = Utils.castView(Utils.findRequiredView(source, R.id.stateIndicatorView, "field 'circularConditionView'"), R.id.stateIndicatorView, "field 'circularConditionView'", CircularConditionView.class);
    target.byrView = Utils.castView(Utils.findRequiredView(source, R.id.byrView, "field 'byrView'"), R.id.byrView, "field 'byrView'", TextView.class);
    target.statusDateView = Utils.castView(Utils.findRequiredView(source, R.id.statusDateView, "field 'statusDateView'"), R.id.statusDateView, "field 'statusDateView'", TextView.class);
    target.upOfferTimeView = Utils.castView(Utils.findRequiredView(source, R.id.upOfferTimeView, "field 'upOfferTimeView'"), R.id.upOfferTimeView, "field 'upOfferTimeView'", TextView.class);
    // Bound without castView, so a view of any type with this id is accepted.
    target.upOfferTimeContainer = Utils.findRequiredView(source, R.id.upOfferTimeContainer, "field 'upOfferTimeContainer'");
    target.upOfferButtonContainer = Utils.findRequiredView(source, R.id.upOfferButtonContainer, "field 'upOfferButtonContainer'");
    target.upOfferContainer = Utils.findRequiredView(source, R.id.upOfferContainer, "field 'upOfferContainer'");
    target.productNameView = Utils.castView(Utils.findRequiredView(source, R.id.productNameView, "field 'productNameView'"), R.id.productNameView, "field 'productNameView'", TextView.class);
    target.productCategoryView = Utils.castView(Utils.findRequiredView(source, R.id.productCategoryView, "field 'productCategoryView'"), R.id.productCategoryView, "field 'productCategoryView'", TextView.class);
    target.descriptionOfferView = Utils.castView(Utils.findRequiredView(source, R.id.descriptionOfferView, "field 'descriptionOfferView'"), R.id.descriptionOfferView, "field 'descriptionOfferView'", TextView.class);
    target.belarusDeliveryContainer = Utils.findRequiredView(source, R.id.belarusDeliveryContainer, "field 'belarusDeliveryContainer'");
    target.sourcOfferView = Utils.castView(Utils.findRequiredView(source, R.id.sourceOfferView, "field 'sourcOfferView'"), R.id.sourceOfferView, "field 'sourcOfferView'", TextView.class);
    target.deliveryCostCityFromContainer = Utils.castView(Utils.findRequiredView(source, R.id.deliveryCostCityFromContainer, "field 'deliveryCostCityFromContainer'"), R.id.deliveryCostCityFromContainer, "field 'deliveryCostCityFromContainer'", OnlinerInputLayout.class);
    target.deliveryCostCityFromView = Utils.castView(Utils.findRequiredView(source, R.id.deliveryCostCityFromView, "field 'deliveryCostCityFromView'"), R.id.deliveryCostCityFromView, "field 'deliveryCostCityFromView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deliveryCostCityToView, "field 'deliveryCostCityToView' and method 'onDeliveryCityToViewFocusChange'");
    target.deliveryCostCityToView = Utils.castView(view, R.id.deliveryCostCityToView, "field 'deliveryCostCityToView'", OnlinerAutoCompleteTextView.class);
    deliveryCostCityToViewRef = view;
    // Fires both when the view gains focus and when it loses it; hasFocus tells the activity which
    // one happened.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onDeliveryCityToViewFocusChange(hasFocus);
      }
    });
    target.deliveryCostContainer = Utils.findRequiredView(source, R.id.deliveryCostContainer, "field 'deliveryCostContainer'");
    target.deliveryCostView = Utils.castView(Utils.findRequiredView(source, R.id.deliveryCostView, "field 'deliveryCostView'"), R.id.deliveryCostView, "field 'deliveryCostView'", TextView.class);
    target.deliveryCostProgressView = Utils.findRequiredView(source, R.id.deliveryCostProgressView, "field 'deliveryCostProgressView'");
    target.deliveryCostCityToContainer = Utils.castView(Utils.findRequiredView(source, R.id.deliveryCostCityToContainer, "field 'deliveryCostCityToContainer'"), R.id.deliveryCostCityToContainer, "field 'deliveryCostCityToContainer'", OnlinerInputLayout.class);
    target.deliveryContainer = Utils.findRequiredView(source, R.id.deliveryContainer, "field 'deliveryContainer'");
    target.sellerNameView = Utils.castView(Utils.findRequiredView(source, R.id.sellerNameView, "field 'sellerNameView'"), R.id.sellerNameView, "field 'sellerNameView'", TextView.class);
    target.sellerCommentView = Utils.castView(Utils.findRequiredView(source, R.id.sellerCommentView, "field 'sellerCommentView'"), R.id.sellerCommentView, "field 'sellerCommentView'", TextView.class);
    target.sellerPhonesContainer = Utils.castView(Utils.findRequiredView(source, R.id.sellerPhonesContainer, "field 'sellerPhonesContainer'"), R.id.sellerPhonesContainer, "field 'sellerPhonesContainer'", ViewGroup.class);
    target.upOfferButtonProgress = Utils.findRequiredView(source, R.id.upOfferButtonProgressView, "field 'upOfferButtonProgress'");
    // Bound both as an activity field and as a click target; upOfferButtonRef keeps the uncast
    // view for unbind.
    view = Utils.findRequiredView(source, R.id.upOfferButtonView, "field 'upOfferButton' and method 'onUpOfferButtonClick'");
    target.upOfferButton = Utils.castView(view, R.id.upOfferButtonView, "field 'upOfferButton'", TextView.class);
    upOfferButtonRef = view;
    // DebouncingOnClickListener drops further clicks until a re-enable posted to the main thread
    // runs, so a quick double tap calls the handler once. The same gate is shared by every
    // debounced handler below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpOfferButtonClick();
      }
    });
    // floatingCallView is a plain View, so the same reference goes to both the activity and
    // floatingCallRef.
    view = Utils.findRequiredView(source, R.id.floatingCallView, "field 'floatingCallView' and method 'onFloatingCallClick'");
    target.floatingCallView = view;
    floatingCallRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFloatingCallClick();
      }
    });
    target.syroBexView = Utils.castView(Utils.findRequiredView(source, R.id.syroBexView, "field 'syroBexView'"), R.id.syroBexView, "field 'syroBexView'", SyroBexView.class);
    target.statusContainer = Utils.findRequiredView(source, R.id.statusContainer, "field 'statusContainer'");
    target.statusView = Utils.castView(Utils.findRequiredView(source, R.id.statusView, "field 'statusView'"), R.id.statusView, "field 'statusView'", TextView.class);
    target.statusTextView = Utils.castView(Utils.findRequiredView(source, R.id.statusTextView, "field 'statusTextView'"), R.id.statusTextView, "field 'statusTextView'", TextView.class);
    target.statusCommentView = Utils.castView(Utils.findRequiredView(source, R.id.statusCommentView, "field 'statusCommentView'"), R.id.statusCommentView, "field 'statusCommentView'", TextView.class);
    target.statusIconView = Utils.castView(Utils.findRequiredView(source, R.id.statusIconView, "field 'statusIconView'"), R.id.statusIconView, "field 'statusIconView'", ImageView.class);
    target.belpostStatusContainer = Utils.findRequiredView(source, R.id.belpostStatusContainer, "field 'belpostStatusContainer'");
    target.belpostStatusView = Utils.castView(Utils.findRequiredView(source, R.id.belpostStatusView, "field 'belpostStatusView'"), R.id.belpostStatusView, "field 'belpostStatusView'", TextView.class);
    target.belpostStatusIconView = Utils.castView(Utils.findRequiredView(source, R.id.belpostStatusIconView, "field 'belpostStatusIconView'"), R.id.belpostStatusIconView, "field 'belpostStatusIconView'", ImageView.class);
    target.addDeliveryView = Utils.castView(Utils.findRequiredView(source, R.id.addDeliveryView, "field 'addDeliveryView'"), R.id.addDeliveryView, "field 'addDeliveryView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addComplaintContainer, "field 'addComplaintContainer' and method 'onAddComplaintClick'");
    target.addComplaintContainer = view;
    addComplaintRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddComplaintClick();
      }
    });
    target.productParameters = Utils.castView(Utils.findRequiredView(source, R.id.productParameters, "field 'productParameters'"), R.id.productParameters, "field 'productParameters'", RecyclerView.class);
    target.parametersDivider = Utils.findRequiredView(source, R.id.parametersDivider, "field 'parametersDivider'");
    target.evlaDorStatsContainer = Utils.findRequiredView(source, R.id.evlaDorStatsContainer, "field 'evlaDorStatsContainer'");
    target.statCountGallery = Utils.castView(Utils.findRequiredView(source, R.id.statCountGallery, "field 'statCountGallery'"), R.id.statCountGallery, "field 'statCountGallery'", TextView.class);
    target.statCountContacts = Utils.castView(Utils.findRequiredView(source, R.id.statCountContacts, "field 'statCountContacts'"), R.id.statCountContacts, "field 'statCountContacts'", TextView.class);
    target.statCountView = Utils.castView(Utils.findRequiredView(source, R.id.statCountView, "field 'statCountView'"), R.id.statCountView, "field 'statCountView'", TextView.class);
    target.shopHeaderContainer = Utils.findRequiredView(source, R.id.shopHeaderContainer, "field 'shopHeaderContainer'");
    target.messageErrorView = Utils.castView(Utils.findRequiredView(source, R.id.messageErrorView, "field 'messageErrorView'"), R.id.messageErrorView, "field 'messageErrorView'", TextView.class);
    // From here on, views only receive handlers and no activity field is assigned, so the Ref
    // field is the only place this binding keeps each of them.
    view = Utils.findRequiredView(source, R.id.belpostOrderView, "method 'onBelpostOrderClick'");
    belpostOrderRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBelpostOrderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'onRetryClick'");
    retryRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.howSendAndGetProductOneContainer, "method 'onDeliveryInfoClickOne'");
    deliveryInfoOneRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeliveryInfoClickOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.howSendAndGetProductTwoContainer, "method 'onDeliveryInfoClickTwo'");
    deliveryInfoTwoRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeliveryInfoClickTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.addDeliveryContainer, "method 'onAddDeliveryClick'");
    addDeliveryRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddDeliveryClick();
      }
    });
  }

  /**
   * Requires a constructor that completed, since every Ref field is dereferenced below; a second
   * call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    EvlaDorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a repeat call is refused even if a later step
    // throws.
    this.target = null;

    // Clears only the activity fields the constructor assigned; the Ref fields are handled
    // afterwards because their listeners must also be removed.
    target.toolbar = null;
    target.contentContainer = null;
    target.galleryView = null;
    target.imagesPageView = null;
    target.circularConditionView = null;
    target.byrView = null;
    target.statusDateView = null;
    target.upOfferTimeView = null;
    target.upOfferTimeContainer = null;
    target.upOfferButtonContainer = null;
    target.upOfferContainer = null;
    target.productNameView = null;
    target.productCategoryView = null;
    target.descriptionOfferView = null;
    target.belarusDeliveryContainer = null;
    target.sourcOfferView = null;
    target.deliveryCostCityFromContainer = null;
    target.deliveryCostCityFromView = null;
    target.deliveryCostCityToView = null;
    target.deliveryCostContainer = null;
    target.deliveryCostView = null;
    target.deliveryCostProgressView = null;
    target.deliveryCostCityToContainer = null;
    target.deliveryContainer = null;
    target.sellerNameView = null;
    target.sellerCommentView = null;
    target.sellerPhonesContainer = null;
    target.upOfferButtonProgress = null;
    target.upOfferButton = null;
    target.floatingCallView = null;
    target.syroBexView = null;
    target.statusContainer = null;
    target.statusView = null;
    target.statusTextView = null;
    target.statusCommentView = null;
    target.statusIconView = null;
    target.belpostStatusContainer = null;
    target.belpostStatusView = null;
    target.belpostStatusIconView = null;
    target.addDeliveryView = null;
    target.addComplaintContainer = null;
    target.productParameters = null;
    target.parametersDivider = null;
    target.evlaDorStatsContainer = null;
    target.statCountGallery = null;
    target.statCountContacts = null;
    target.statCountView = null;
    target.shopHeaderContainer = null;
    target.messageErrorView = null;

    ((ViewPager) galleryPagerView).removeOnPageChangeListener(pageChangeListener);
    // The pager's listener is removed before these references are dropped, because the anonymous
    // listener captures the activity and would otherwise keep it reachable from the pager.
    pageChangeListener = null;
    galleryPagerView = null;
    // Each remaining listener is cleared by passing null before its Ref is nulled; this relies on
    // every Ref having been set by a completed constructor.
    deliveryCostCityToViewRef.setOnFocusChangeListener(null);
    deliveryCostCityToViewRef = null;
    upOfferButtonRef.setOnClickListener(null);
    upOfferButtonRef = null;
    floatingCallRef.setOnClickListener(null);
    floatingCallRef = null;
    addComplaintRef.setOnClickListener(null);
    addComplaintRef = null;
    belpostOrderRef.setOnClickListener(null);
    belpostOrderRef = null;
    retryRef.setOnClickListener(null);
    retryRef = null;
    deliveryInfoOneRef.setOnClickListener(null);
    deliveryInfoOneRef = null;
    deliveryInfoTwoRef.setOnClickListener(null);
    deliveryInfoTwoRef = null;
    addDeliveryRef.setOnClickListener(null);
    addDeliveryRef = null;
  }
}
