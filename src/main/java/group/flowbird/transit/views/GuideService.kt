/*
 * Enumerates four guide service kinds, and their declaration order sets each one's ordinal.
 */
package group.flowbird.transit.views

enum class GuideService(){
    TRAVEL,
    PARK,
    CULTURE,
    ACTIVITY
}
