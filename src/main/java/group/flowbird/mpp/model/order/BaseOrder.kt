/*
 * Binds an order's fields to nodes of a DOM document, so reading or writing a value goes straight
 * through the XML. The setX methods record which Element or Attr holds a field and write its
 * value, and the updateX methods later rewrite it through the stored node. A non-null value
 * attaches the node to the order element, and null detaches it. Because appends go through
 * orderElement?.appendChild, setOrderElement must run first or nothing is attached.
 * Attribute-backed fields (email reminder, phone number, token) attach or detach their owning
 * element, such as smsElement, instead of the attribute itself.
 */
package group.flowbird.mpp.model.order

import group.flowbird.mpp.reimpl.webservices.BusinessObject
import org.w3c.dom.Attr
import org.w3c.dom.Document
import org.w3c.dom.Element

abstract class BaseOrder : BusinessObject, OrderModel {

    override var documentRef: Document? = null
    protected var durationElement: Element? = null
    protected var emailAttr: Attr? = null
    var emailReminderElement: Element? = null
    protected var endTimeElement: Element? = null
    protected var freeDurationElement: Element? = null
    protected var mElementNumber: Attr? = null
    protected var mTicketIDElement: Element? = null

    /**
     * Mirrors the ticketId string, which only setTicketId and updateTicketId change.
     */
    override val id: String
        get() = ticketId
    private var orderElement: Element? = null
    protected var paidDurationElement: Element? = null

    var pushElement: Element? = null
    protected var pushTokenAttr: Attr? = null
    var smsElement: Element? = null
    protected var startTimeElement: Element? = null
    /**
     * Kept apart from mTicketIDElement: setTicketId leaves the element text alone, while
     * updateTicketId writes both.
     */
    private var ticketId = ""

    val duration: String?
        get() = durationElement?.textContent

    val emailReminder: String?
        get() = emailAttr?.textContent
    val freeDuration: String?
        get() = freeDurationElement?.textContent

    val paidDuration: String?
        get() = paidDurationElement?.textContent
    val phoneNumber: String?
        get() = mElementNumber?.textContent
    val startTime: String?
        get() = startTimeElement?.textContent
    val token: String?
        get() = pushTokenAttr?.textContent

    /**
     * True only when the element exists and is currently attached, which means its field last got
     * a non-null value or the element was already in the document.
     */
    fun hasEmailReminderElement(): Boolean = emailReminderElement?.parentNode != null

    fun hasPushElement(): Boolean = pushElement?.parentNode != null

    fun setDuration(value: String? = null, element: Element? = null) {
        durationElement = element
        updateElementValue(element, value)
    }

    fun setEmailReminder(attr: Attr? = null, value: String? = null) {
        emailAttr = attr
        // emailReminderElement must be assigned beforehand; while it is null, only the attribute
        // text changes.
        updateAttrValue(emailReminderElement, attr, value)
    }

    fun setEndTime(element: Element, value: String? = null) {
        endTimeElement = element
        // An empty end time becomes null, so setEndTime(el, "") detaches el. updateEndTime("")
        // does not do this: it leaves el attached with empty text.
        updateElementValue(element, value.takeIf { !it.isNullOrEmpty() })
    }

    fun setFreeDuration(value: String? = null, element: Element? = null) {
        freeDurationElement = element
        updateElementValue(element, value)
    }

    fun setOrderElement(element: Element?) {
        orderElement = element
    }

    fun setPaidDuration(value: String? = null, element: Element? = null) {
        paidDurationElement = element
        updateElementValue(element, value)
    }

    fun setPhoneNumber(value: String? = null, attr: Attr? = null) {
        mElementNumber = attr
        updateAttrValue(smsElement, attr, value)
    }

    fun setStartTime(element: Element, value: String? = null) {
        startTimeElement = element
        updateElementValue(element, value)
    }

    /**
     * Stores the id and its element without writing the element text.
     */
    open fun setTicketId(ticketId: String, element: Element) {
        this.ticketId = ticketId
        mTicketIDElement = element
    }

    fun setToken(attr: Attr? = null, value: String? = null) {
        pushTokenAttr = attr
        updateAttrValue(pushElement, attr, value)
    }

    /**
     * Sets the attribute's text and keeps the owning element attached to the
     * order element: it is appended when a value is given and removed when
     * the value is null.
     *
     * @param element
     * The element holding the attribute, null for none
     * @param attr
     * The attribute that needs changing, null for none
     * @param value
     * The value that needs to be set
     */
    protected fun updateAttrValue(element: Element? = null, attr: Attr? = null, value: String?) {
        if (null != attr) {
            // Written before the element is checked, so the attribute text changes even when the
            // owning element is null or is about to be detached.
            attr.textContent = value
        }
        if (element != null) {
            if (null != value) {
                if (element.parentNode == null) {
                    // The parent check keeps an attached element in place. appendChild would
                    // otherwise move it to the end of the order element.
                    orderElement?.appendChild(element)
                }
            } else {
                if (element.parentNode != null) {
                    // Detaching keeps the node references, so a later non-null value re-appends
                    // the same node at the end of the order element.
                    element.parentNode.removeChild(element)
                }
            }
        }
    }

    fun updateDuration(value: String? = null) {
        updateElementValue(durationElement, value)
    }

    /**
     * Sets the element's text, appending it to the order element when a value
     * is given; a null value removes the element from the order element.
     *
     * @param element
     * The element that needs changing, null for none
     * @param value
     * The value that needs to be set
     */
    protected fun updateElementValue(element: Element? = null, value: String?) {
        if (element != null) {
            if (null != value) {
                if (element.parentNode == null) {
                    orderElement?.appendChild(element)
                }
                // On a null value the text is left as it was; reattaching with a new value
                // overwrites it.
                element.textContent = value
            } else {
                if (element.parentNode != null) {
                    element.parentNode.removeChild(element)
                }
            }
        }
    }

    fun updateEmailReminder(value: String? = null) {
        updateAttrValue(emailReminderElement, emailAttr, value)
    }

    fun updateEndTime(value: String?) {
        updateElementValue(endTimeElement, value)
    }

    fun updateFreeDuration(value: String?) {
        updateElementValue(freeDurationElement, value)
    }

    fun updatePaidDuration(value: String? = null) {
        updateElementValue(paidDurationElement, value)
    }

    fun updatePhoneNumber(value: String?) {
        updateAttrValue(smsElement, mElementNumber, value)
    }

    fun updateStartTime(value: String?) {
        updateElementValue(startTimeElement, value)
    }

    open fun updateTicketId(space: String) {
        // Writes the text without attaching the element; if no element was set, only the field
        // changes.
        mTicketIDElement?.textContent = space
        ticketId = space
    }

    fun updateToken(value: String? = null) {
        updateAttrValue(pushElement, pushTokenAttr, value)
    }
}
