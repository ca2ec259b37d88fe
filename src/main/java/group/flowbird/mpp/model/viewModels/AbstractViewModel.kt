/*
 * Marker base type for view-model classes; it declares no members.
 */
package group.flowbird.mpp.model.viewModels

abstract class AbstractViewModel()
