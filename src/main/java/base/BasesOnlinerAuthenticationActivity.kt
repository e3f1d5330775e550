package base

import ui.BarOwner

/**
 * Base of the screens the account flow opens after the login screen: e-mail confirmation and
 * password reset, new password, site rules, social e-mail link and the two-factor code.
 */
abstract class BasesOnlinerAuthenticationActivity : BarOwner()
