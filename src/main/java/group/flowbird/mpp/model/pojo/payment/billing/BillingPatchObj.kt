/*
 * Builds a list of patch requests for a billing account's data from whichever fields are given.
 * Every constructor funnels into the primary one, which adds one PatchReqModel to attributes for
 * each non-null name, email or annotation label, all with the same operation. The list is filled
 * once during construction and is the only member readable from outside; the narrower constructors
 * pass null for the fields they do not set.
 */
package group.flowbird.mpp.model.pojo.payment.billing

import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.rest.PatchOperation

class BillingPatchObj {

    private val patchOperation: PatchOperation
    private val givenName: String?
    private val familyName: String?
    private val email: String?
    private val annotationLabel1: String?
    private val annotationValue1: String?
    private val annotationLabel2: String?
    private val annotationValue2: String?

    val attributes: ArrayList<PatchReqModel> = ArrayList()

    constructor(
        patchOperation: PatchOperation,
        givenName: String?,
        familyName: String?,
        email: String? = null,
        annotationLabel1: String? = null,
        annotationValue1: String? = null,
        annotationLabel2: String? = null,
        annotationValue2: String? = null
    ) {
        this.patchOperation = patchOperation
        this.givenName = givenName
        this.familyName = familyName
        this.email = email
        this.annotationLabel1 = annotationLabel1
        this.annotationValue1 = annotationValue1
        this.annotationLabel2 = annotationLabel2
        this.annotationValue2 = annotationValue2

        // Entries are appended in a fixed order: given name, family name, email, first annotation,
        // second annotation; a null input adds nothing, so the list may end up empty.
        givenName?.let {
            attributes.add(
                PatchReqModel(
                    op = patchOperation.toString(),
                    path = "/data/givenName",
                    value = it
                )
            )
        }

        familyName?.let {
            attributes.add(
                PatchReqModel(
                    op = patchOperation.toString(),
                    path = "/data/familyName",
                    value = it
                )
            )
        }

        email?.let {
            attributes.add(
                PatchReqModel(
                    op = patchOperation.toString(),
                    path = "/data/email",
                    value = it
                )
            )
        }

        // The label becomes the last path segment, and a null value becomes an empty string, e.g.
        // label "ref" with no value gives the path /data/annotations/ref.
        annotationLabel1?.let {
            attributes.add(
                PatchReqModel(
                    op = patchOperation.toString(),
                    path = "/data/annotations/" + it,
                    value = annotationValue1 ?: ""
                )
            )
        }

        // Handled like the first annotation; a value without its label is dropped, since only the
        // label is checked.
        annotationLabel2?.let {
            attributes.add(
                PatchReqModel(
                    op = patchOperation.toString(),
                    path = "/data/annotations/" + it,
                    value = annotationValue2 ?: ""
                )
            )
        }
    }

    constructor(patchOperation: PatchOperation, givenName: String?, familyName: String?) :
            this(patchOperation, givenName, familyName, null, null, null, null, null)

    constructor(patchOperation: PatchOperation, email: String?) :
            this(patchOperation, null, null, email, null, null, null, null)

    constructor(
        patchOperation: PatchOperation,
        annotationLabel1: String?,
        annotationValue1: String?,
        annotationLabel2: String?,
        annotationValue2: String?
    ) :
            this(patchOperation, null, null, null, annotationLabel1, annotationValue1, annotationLabel2, annotationValue2)
}
