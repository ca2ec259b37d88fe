/*
 * Declares an empty interface with no members, usable as a marker type.
 */
package group.flowbird.mpp.model

interface ViewModelConfig
