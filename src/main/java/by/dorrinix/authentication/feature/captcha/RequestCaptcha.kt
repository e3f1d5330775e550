package by.dorrinix.authentication.feature.captcha

/**
 * Re-emits the stored captchaEntity; no network request is made here.
 */
suspend fun CaptchaViewModel.requestCaptcha() {
    captchaFlow.emit(captchaEntity)
}
