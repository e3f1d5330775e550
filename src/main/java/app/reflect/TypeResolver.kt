/*
 * Declares a single call that maps a CreditMsiInfoBase to a ClassLookup result.
 */
package app.reflect

import credit.CreditMsiInfoBase
import lookup.ClassLookup

interface TypeResolver {
    fun resolve(klass: CreditMsiInfoBase): ClassLookup.Result
}
