package focus

/**
 * Which address field should take the focus. A new hint (the controllers use a random UUID) makes
 * an otherwise equal request differ, so the models rebind and focus the field again.
 */
data class FocusView(val viewName: String, val hint: String)
