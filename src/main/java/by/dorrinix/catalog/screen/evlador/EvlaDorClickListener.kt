/*
 * Handles every click on the offer screen, with the constructor's type choosing the action. 0
 * shows delivery details, 1–4 open other screens, 5 reloads, 6 shows phones, and any other value
 * starts the "up" request. Nothing here changes state: each branch reads the activity's presenter
 * and hands the work on.
 */
package by.dorrinix.catalog.screen.evlador

import android.content.Intent
import android.view.View
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryOrderCreation
import by.dorrinix.catalog.core.backend.entity.delivery.Time
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.core.format.DeliveryTextFormatter
import by.dorrinix.catalog.screen.add_complaint.AddComplaintActivity
import by.dorrinix.catalog.screen.add_delivery.AddDeliveryActivity
import by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderActivity
import by.dorrinix.catalog.screen.deliveryinfo.DeliveryInfoActivity
import app.delivery.model2.DeliveryInfo2
import rx.RxExtensions
import java.text.ParseException

class EvlaDorClickListener(
  private val activity: EvlaDorActivity,
  private val type: Int,
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (type) {
      // Copies fields from the presenter's belpostOrder into DeliveryInfo2, mapping both order
      // cities to their delivery entries.
      0 -> {
        val presenter = activity.presenter
        val belpostOrder = presenter.content?.belpostOrder
        val startCityId = belpostOrder?.city?.id
        val startCityDelivery = presenter.deliveryInteractor.deliveryModel.getCityDelivery(startCityId)
        val destinationCityId = belpostOrder?.destinationCity?.id
        val endCityDelivery = presenter.deliveryInteractor.deliveryModel.getCityDelivery(destinationCityId)
        val data = DeliveryInfo2().apply {
          belpostOrder?.status?.let { title = it.text }
          belpostOrder?.belpostId?.let { subtitle = it.id }
          belpostOrder?.courierDate?.let { courierDate ->
            startDate = try {
              DeliveryTextFormatter.isoDateFormat.parse(courierDate)
            } catch (e: ParseException) {
              null
            }
          }
          endDate = belpostOrder?.createdAt
          note = belpostOrder?.contactName
          address = belpostOrder?.email
          phone = belpostOrder?.phone
          code = belpostOrder?.comment
          // A comparison that ignores case; a null status or key gives false.
          selected = "rejected".equals(belpostOrder?.status?.key, true)
          this.cityDelivery = endCityDelivery
          altCityDelivery = startCityDelivery
          belpostOrder?.address?.let { comment = it.street }
          timeText = belpostOrder?.address?.house
          dateText = belpostOrder?.address?.building
          extraText = belpostOrder?.address?.apartment
          // courierTime is matched, ignoring case, against the first two Init.times entries.
          // Anything else, null included, becomes an empty Time.
          time = when {
            DeliveryOrderCreation.Init.times[0].value.equals(belpostOrder?.courierTime, true) -> DeliveryOrderCreation.Init.times[0]
            DeliveryOrderCreation.Init.times[1].value.equals(belpostOrder?.courierTime, true) -> DeliveryOrderCreation.Init.times[1]
            else -> Time("", "")
          }
        }
        // Shown only if both cities resolved to deliveries. currentOffer must then be non-null, or
        // !! throws.
        if (data.cityDelivery != null && data.altCityDelivery != null) {
          presenter.viewState.showDelivery(data, presenter.currentOffer!!)
        }
      }

      1 -> {
        // A missing extra gives -1, which is still forwarded as the Long extra.
        val evlaDorId = activity.intent.getLongExtra("KEY_SECOND_OFFER_ID", -1L)
        val intent = Intent(activity, AddComplaintActivity::class.java)
        intent.putExtra("KEY_SECOND_OFFER", evlaDorId)
        activity.startActivity(intent)
      }

      2 -> {
        val offer = activity.presenter.currentOffer
        // Adding a delivery takes precedence over a delivery request; if neither flag is true, the
        // click does nothing.
        when {
          offer?.isCanAddDelivery == true -> {
            val intent = Intent(activity, AddDeliveryActivity::class.java)
            intent.putExtra("KEY_SECOND_OFFER", offer)
            activity.startActivity(intent)
          }

          offer?.isCanAddDeliveryRequest == true -> {
            val intent = Intent(activity, AddDeliveryOrderActivity::class.java)
            intent.putExtra("KEY_SECOND_OFFER", offer)
            activity.startActivity(intent)
          }
        }
      }

      3 -> {
        val intent = Intent(activity, DeliveryInfoActivity::class.java)
        activity.startActivity(intent)
      }

      4 -> {
        val intent = Intent(activity, DeliveryInfoActivity::class.java)
        activity.startActivity(intent)
      }

      5 -> activity.presenter.fetchData()

      6 -> {
        val presenter = activity.presenter
        // Passes the offer's phones without null entries, or an empty list when offer, contact or
        // phones is null.
        presenter.viewState.showGalleryImages(presenter.currentOffer?.contact?.phones?.filterNotNull() ?: emptyList())
      }

      else -> {
        val presenter = activity.presenter
        val accountModel = presenter.accountModel
        // The request runs only with an available account and an offer flagged isCanUp; otherwise
        // the click is ignored.
        if (accountModel.isAccountAvailable() &&
          presenter.currentOffer?.isCanUp == true
        ) {
          presenter.viewState.showError()
          // Each flatMap feeds the previous result into the next function, starting from the
          // access token.
          val upEvlaDor = accountModel.accessToken()
            .flatMap(UpEvlaDorFunction(presenter))
            .flatMap(AccessTokenFunction(presenter))
            .flatMap(EvlaDorLoadFunction(presenter))
          // Schedulers and the result check wrap the chain; success is mapped by EvlaDorWrapper,
          // errors become values through EvlaDorErrorMapper, and startWithProgress wraps the
          // whole.
          val doUpEvlaDor = RxExtensions.startWithProgress(
            EvlaDor::class.java,
            RxExtensions.checkResult(
              RxExtensions.applySchedulers(presenter.schedulers, upEvlaDor),
              "fun doUpEvlaDor() {\n\u2026.DESTROY)\n        }\n    }"
            )
              .map(EvlaDorWrapper)
              .onErrorReturn(EvlaDorErrorMapper),
            "map<Lce<T>> { Lce.Data(i\u2026.Progress(T::class.java))"
          )
          // The subscription goes to the presenter with tag 1, and EvlaDorResultHandler gets the
          // outcome.
          presenter.addDisposable(doUpEvlaDor.subscribe(EvlaDorResultHandler(presenter)), 1)
        }
      }
    }
  }
}
