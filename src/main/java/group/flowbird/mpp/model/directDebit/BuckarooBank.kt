/*
 * Pairs a bank name and code, and acts as its name text through CharSequence delegation and
 * toString.
 */
package group.flowbird.mpp.model.directDebit

class BuckarooBank(
	val name: String, val code: String
) : CharSequence by name {
	override fun toString(): String {
		return name
	}
}
