/*
 * Carries the captcha result, where a null token means the screen closed unverified.
 */
package by.dorrinix.authentication.feature.captcha

internal data class CaptchaVerifiedEvent(val token: String?)
