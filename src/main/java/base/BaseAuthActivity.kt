package base

import ui.BarOwner

/**
 * Base of the password-recovery and social-registration screens.
 */
abstract class BaseAuthActivity : BarOwner()
