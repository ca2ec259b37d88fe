/*
 * Concrete email login fragment; it adds nothing and inherits all behavior from
 * BaseEmailLoginFragment.
 */
package group.flowbird.mpp.fragments

class EmailLoginFragment : BaseEmailLoginFragment() {
}
