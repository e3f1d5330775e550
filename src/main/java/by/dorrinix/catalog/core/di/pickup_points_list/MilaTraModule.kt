/*
 * Empty class with no members; its instance is the first argument of the pickup point list
 * presenter factory.
 */
package by.dorrinix.catalog.core.di.pickup_points_list

class MilaTraModule
