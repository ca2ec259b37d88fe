/*
 * Reuses TransitProposalFragment, but names itself and its parameters result key after this class,
 * falling back to a fixed key.
 */
package group.flowbird.transit.fragment

class TransitModifyFragment : TransitProposalFragment() {
    override fun getCanonicalName(): String? = TransitModifyFragment::class.java.canonicalName

    override fun getParametersRequestKey(): String = TransitModifyFragment::class.java.canonicalName
        ?: "parameters_request_code"
}
