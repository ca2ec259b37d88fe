/*
 * A concrete subclass with no members of its own; all of its behaviour comes from
 * BaseParkingCurrentsFragment.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.fragments.parking.BaseParkingCurrentsFragment

class ActiveParkingsListFragment : BaseParkingCurrentsFragment()
