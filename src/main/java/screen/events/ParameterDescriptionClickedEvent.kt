/*
 * Carries a parameter name and description, compared by both values.
 */
package screen.events

data class ParameterDescriptionClickedEvent(val name: String, val description: String)
