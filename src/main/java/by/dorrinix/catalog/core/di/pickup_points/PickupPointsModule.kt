/*
 * Empty marker class; the pickup points presenter factory only null-checks its instance.
 */
package by.dorrinix.catalog.core.di.pickup_points

class PickupPointsModule
