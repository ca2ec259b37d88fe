/*
 * Holds the current invoice history filter as process-wide mutable state and turns it into query
 * parameters for the server. The search screen sets the fields and calls setIssueDate, and
 * getRequestParams reads them to build a string map that simply leaves out filters that are unset
 * or cannot be parsed. The issue period is stored both as the chosen Period and as derived from
 * and to bounds, and setIssueDate and reset keep the two in step.
 */
package group.flowbird.mpp.fragments.account.invoice

import group.flowbird.mpp.ticketSearch.DocumentType
import group.flowbird.mpp.ticketSearch.InvoiceStatusType
import group.flowbird.mpp.ticketSearch.Period
import group.flowbird.mpp.utils.formatToServerPattern
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getLastYear
import group.flowbird.mpp.utils.getThisYear
import group.flowbird.mpp.utils.toEndOfTheDay
import group.flowbird.mpp.utils.toStartOfTheDay
import group.flowbird.mpp.utils.toUTC
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Locale

object InvoiceHistorySearchObject {

    var documentType: DocumentType? = null

    var issueDate: Period? = null
        /**
         * The setter is private so the period can change only through setIssueDate or reset, which
         * also update the two bounds below.
         */
        private set
    private var issueDateFrom: OffsetDateTime? = null
    private var issueDateTo: OffsetDateTime? = null

    var paymentStatus: InvoiceStatusType? = null

    var documentNumber: String? = null
    var minAmount: String? = null
    var maxAmount: String? = null

    private fun putIfNotNull(searchParams: MutableMap<String, String>, key: String, value: String?) {
        if (value != null) {
            searchParams[key] = value
        }
    }

    fun getRequestParams(): Map<String, String> = HashMap<String, String>().apply {
        putIfNotNull(this, "category", documentType?.value)
        // The bounds are widened to whole days and converted to UTC before formatting.
        putIfNotNull(this, "issueDateFrom", issueDateFrom?.toStartOfTheDay()?.toUTC()?.formatToServerPattern())
        putIfNotNull(this, "issueDateTo", issueDateTo?.toEndOfTheDay()?.toUTC()?.formatToServerPattern())
        putIfNotNull(this, "paymentStatus", paymentStatus?.name?.lowercase())
        // Blank numbers are skipped; other numbers are upper-cased with the root locale so the
        // result does not depend on the device language, so ab12 becomes AB12.
        documentNumber?.takeIf { it.isNotBlank() }?.let {
            putIfNotNull(this, "externalNumber", it.uppercase(Locale.ROOT))
        }
        // Amounts are whole units converted to hundredths, so 12 is sent as 1200, while 12.5 or
        // empty text fails toIntOrNull and the key is left out.
        minAmount?.toIntOrNull()?.let {
            putIfNotNull(this, "amountFrom", (it * 100).toString())
        }
        maxAmount?.toIntOrNull()?.let {
            putIfNotNull(this, "amountTo", (it * 100).toString())
        }
    }

    /**
     * Blank text counts as unset, which matches getRequestParams, since it never sends blank
     * values.
     */
    fun isDefault() = documentType == null &&
            issueDate == null &&
            paymentStatus == null &&
            documentNumber.isNullOrBlank() &&
            minAmount.isNullOrBlank() &&
            maxAmount.isNullOrBlank()

    fun setIssueDate(zoneId: ZoneId, issueDate: Period?) {
        // Qualified because the parameter has the same name as the property.
        InvoiceHistorySearchObject.issueDate = issueDate
        when (issueDate) {
            Period.LAST_3_MONTH -> {
                issueDateFrom = getCurrentTime(zoneId).minusMonths(3L)
                issueDateTo = null
            }
            Period.LAST_6_MONTH -> {
                issueDateFrom = getCurrentTime(zoneId).minusMonths(6L)
                issueDateTo = null
            }
            Period.LAST_12_MONTH -> {
                issueDateFrom = getCurrentTime(zoneId).minusMonths(12L)
                issueDateTo = null
            }
            Period.THIS_YEAR -> {
                issueDateFrom = getCurrentTime(zoneId).getThisYear()
                issueDateTo = null
            }
            Period.LAST_YEAR -> {
                issueDateFrom = getCurrentTime(zoneId).getLastYear()
                // Only LAST_YEAR has an upper bound, one day before the value from getThisYear;
                // the other periods leave the end open, so only issueDateFrom is sent.
                issueDateTo = getCurrentTime(zoneId).getThisYear().minusDays(1)
            }
            else -> {
                issueDateFrom = null
                issueDateTo = null
            }
        }
    }

    fun reset() {
        documentType = null
        issueDate = null
        issueDateFrom = null
        issueDateTo = null
        paymentStatus = null
        documentNumber = null
        minAmount = null
        maxAmount = null
    }

}
