/*
 * Presenter for the captcha screen, holding the captcha id, the key and a verified flag. If the
 * view detaches while verified is still false, it sends CaptchaVerifiedEvent(null) on RxBus.
 */
package by.dorrinix.authentication.feature.captcha

import by.dorrinix.authentication.core.backend.Backend
import by.dorrinix.authentication.core.presenter.BasePresenter
import by.dorrinix.core.bus.RxBus
import by.dorrinix.core.schedulers.SchedulerProvider

class CaptchaPresenter(
    val backend: Backend,
    val schedulers: SchedulerProvider,
) : BasePresenter<CaptchaView>() {

    var captchaId: String? = null
    var captchaKey: String? = null
    var verified = false

    override fun detachView() {
        super.detachView()
        if (!verified) RxBus.send(CaptchaVerifiedEvent(null))
    }
}
