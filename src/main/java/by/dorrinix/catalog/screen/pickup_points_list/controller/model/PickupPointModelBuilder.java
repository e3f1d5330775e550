/*
 * Empty interface that PickupPointModel_ implements and that withId returns.
 */
package by.dorrinix.catalog.screen.pickup_points_list.controller.model;

public interface PickupPointModelBuilder {}
