/*
 * Posted on EventBus: true after accepting the rules, false on back or decline.
 */
package by.dorrinix.authentication.feature.site_rules

data class SiteRulesAcceptedEvent(val accept: Boolean)
