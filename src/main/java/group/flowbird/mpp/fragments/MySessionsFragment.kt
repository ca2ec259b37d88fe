/*
 * A session list screen built on BaseMySessionsFragment, where tab selection does nothing.
 */
package group.flowbird.mpp.fragments

class MySessionsFragment : BaseMySessionsFragment() {

    override fun onTabSelected(position: Int) {

    }
}
