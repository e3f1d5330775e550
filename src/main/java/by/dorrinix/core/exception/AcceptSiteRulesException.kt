/*
 * Backend failure that uses the site rules' message and keeps the rules private.
 */
package by.dorrinix.core.exception

import auth.SiteRules

class AcceptSiteRulesException(private val siteRules: SiteRules): BackendBaseException(siteRules.message)
