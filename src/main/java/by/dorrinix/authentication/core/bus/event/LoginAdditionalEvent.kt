/*
 * Lists the kinds of login action a LoginClickEvent can carry.
 */
package by.dorrinix.authentication.core.bus.event

enum class LoginAdditionalEvent {
  FACEBOOK, VK, GOOGLE, REGISTRATION, LOGIN
}
