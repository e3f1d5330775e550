/*
 * Carries the site rules entity and uses its title as the backend error message.
 */
package by.dorrinix.authentication.core.exception

import social.AcceptSiteRulesEntity

class AcceptSiteRulesException(
    private val siteRules: AcceptSiteRulesEntity
) : BackendBaseException(siteRules.title)
