/*
 * Empty class; the add-cost presenter factory only null-checks its instance.
 */
package by.dorrinix.catalog.core.di.addcost

class AddCostModule
