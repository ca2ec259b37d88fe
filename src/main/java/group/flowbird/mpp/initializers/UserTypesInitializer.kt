/*
 * Builds a UserTypes object from an XHTML entry document by reading spans and list items located
 * with XPath. Top-level values (start time, currency, FPS flag and amount) come from spans under
 * /entry/content/div. Each ul/li under that div becomes one UserType whose fields are copied from
 * its attributes. Every field is optional: a missing span or attribute leaves the default that the
 * new object already holds. An XPathExpressionException is logged and reported rather than thrown,
 * so on that error the caller still gets a UserTypes back, possibly only partly filled.
 */
package group.flowbird.mpp.initializers

import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.model.UserType
import group.flowbird.mpp.model.UserTypes
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.XhtmlUtils
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathExpressionException
import javax.xml.xpath.XPathFactory
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.NodeList

class UserTypesInitializer : Initializer<UserTypes, Document> {

    override fun initBusinessObject(source: Document?): UserTypes {
        val userTypes = UserTypes()

        try {
            // Resolved once so that the relative paths below (span[...] and ul/li) are evaluated
            // against this div rather than against the document root.
            val contentDiv = XhtmlUtils.getElementForXpath("/entry/content/div", source)

            // Unlike the other spans, this one is looked up with an absolute path on the whole
            // document, although it points under the same div.
            val startTimeSpan = XhtmlUtils.getElementForXpath("/entry/content/div/span[@itemprop='startTime']", source)
            if (startTimeSpan != null) {
                userTypes.startTime = startTimeSpan.textContent
            }

            val currencySpan = XhtmlUtils.getElementForXpath("span[@itemprop='currency']", contentDiv)
            if (currencySpan != null) {
                userTypes.currency = currencySpan.textContent
            }

            val fpsActiveSpan = XhtmlUtils.getElementForXpath("span[@itemprop='fpsActive']", contentDiv)
            if (fpsActiveSpan != null) {
                // String.toBoolean gives true only for "true" in any letter case, so "TRUE" yields
                // true while "1" or "yes" yield false.
                userTypes.isFpsActive = fpsActiveSpan.textContent?.toBoolean() ?: false
            }

            val fpsAmountSpan = XhtmlUtils.getElementForXpath("span[@itemprop='fpsAmount']", contentDiv)
            if (fpsAmountSpan != null) {
                userTypes.fpsAmount = fpsAmountSpan.textContent
            }

            // A result that is not a NodeList casts to null, which leaves statusList empty but
            // still assigned below.
            val nodes = XPathFactory.newInstance().newXPath().evaluate("ul/li", contentDiv, XPathConstants.NODESET) as? NodeList
            val statusList = mutableListOf<UserType>()
            if (nodes != null) {
                for (i in 0 until nodes.length) {
                    val statusItem = UserType()
                    // Children that are not Elements are skipped, so the list can hold fewer items
                    // than nodes.length.
                    val nameElement = nodes.item(i) as? Element ?: continue

                    statusItem.setName(nameElement)

                    val usertypeAttr = XhtmlUtils.getAttributeForXpath("@usertype", nameElement)
                    if (usertypeAttr != null) {
                        statusItem.setId(usertypeAttr)
                    }

                    val noOrderAllowedAttr = XhtmlUtils.getAttributeForXpath("@noOrderAllowed", nameElement)
                    if (noOrderAllowedAttr != null) {
                        statusItem.noOrderAllowed = noOrderAllowedAttr.textContent?.toBoolean() ?: false
                    }

                    val requestDetailsAttr = XhtmlUtils.getAttributeForXpath("@requestDetails", nameElement)
                    if (requestDetailsAttr != null) {
                        statusItem.isRequestDetails = requestDetailsAttr.textContent?.toBoolean() ?: false
                    }

                    val isPermitExistingAttr = XhtmlUtils.getAttributeForXpath("@isPermitExisting", nameElement)
                    if (isPermitExistingAttr != null) {
                        statusItem.isPermitExisting = isPermitExistingAttr.textContent?.toBoolean() ?: false
                    }

                    val wordingKeyPrefixAttr = XhtmlUtils.getAttributeForXpath("@wordingKeyPrefix", nameElement)
                    if (wordingKeyPrefixAttr != null) {
                        statusItem.wordingKeyPrefix = wordingKeyPrefixAttr.textContent
                    }

                    val vehicleCategoryAttr = XhtmlUtils.getAttributeForXpath("@vehicleCategory", nameElement)
                    if (vehicleCategoryAttr != null) {
                        statusItem.vehicleCategory = vehicleCategoryAttr.textContent
                    }

                    val expirationDateAttr = XhtmlUtils.getAttributeForXpath("@expirationDate", nameElement)
                    if (expirationDateAttr != null) {
                        statusItem.usertypeExpirationDate = expirationDateAttr.textContent
                    }

                    val categoryAttr = XhtmlUtils.getAttributeForXpath("@category", nameElement)
                    if (categoryAttr != null) {
                        statusItem.userCategory = categoryAttr.textContent
                    }

                    statusList.add(statusItem)
                }
            }

            // Reached only when no XPath error occurred. After an error, statusList keeps whatever
            // default UserTypes gives it, and values read before the error stay set.
            userTypes.statusList = statusList

        } catch (e: XPathExpressionException) {
            BkLog.e(TAG, "", e)
            CrashlyticsManager.report(e)
        }

        return userTypes
    }

    companion object {
        private const val TAG = "UserTypesInitializer"
    }
}
