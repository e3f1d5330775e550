package by.dorrinix.authentication.feature.captcha

/**
 * Re-emits the stored captchaEntity, when there is one; no network request is made here.
 */
suspend fun CaptchaViewModel.requestCaptcha() {
    captchaEntity?.let { captchaFlow.emit(it) }
}
