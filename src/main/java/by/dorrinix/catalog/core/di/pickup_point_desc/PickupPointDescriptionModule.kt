/*
 * Empty marker class; the description presenter factory only null-checks its instance.
 */
package by.dorrinix.catalog.core.di.pickup_point_desc

class PickupPointDescriptionModule
