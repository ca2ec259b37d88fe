/*
 * Parses a trademark XHTML document into a Trademark that holds one DeploymentCountry per li of
 * the deploymentCountries list. initBusinessObject runs that node-set query once, then reads many
 * itemprop spans from each item. It hands the geo block, the contact block and the two
 * verification lists to private helpers, and adds each finished country to the trademark in
 * document order. The isOccupancyEnabled flag is read once at document level and copied into every
 * country. Only XPath expression errors are caught and reported; other exceptions raised while
 * building a country leave the method.
 */
package group.flowbird.mpp.initializers

import com.google.android.libraries.maps.model.LatLng
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.model.pojo.trademark.BrandActive
import group.flowbird.mpp.model.pojo.trademark.Contact
import group.flowbird.mpp.model.pojo.trademark.DeploymentCountry
import group.flowbird.mpp.model.pojo.trademark.GeoCoordinates
import group.flowbird.mpp.model.pojo.trademark.Trademark
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import java.util.Currency
import java.util.Locale
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathExpressionException
import javax.xml.xpath.XPathFactory

/**
 * Holds no state of its own, so each call works only from the document it is given.
 */
class TrademarkInitializer :
    Initializer<Trademark, Document> {
    /**
     * Returns null when the ul matched by request is absent, and a non-null list, possibly empty,
     * when it is present. Each li element becomes a BrandActive built from its id attribute, its
     * text and its trigger attribute.
     */
    private fun handleBrandActiveSection(request: String, node: Node): List<BrandActive>? {
        var list: MutableList<BrandActive>? = null

        XhtmlUtils.getElementForXpath(request, node)?.also {
            it.getElementsByTagName("li")?.also {

                list = mutableListOf()

                for (i in 0..it.length) {
                    val node = it.item(i)

                    // Only Element entries are used; a null from item, which the DOM returns for
                    // an index at or past length, fails this check and is skipped.
                    if (node !is Element) continue

                    val brandActive = BrandActive(
                        node.getAttribute("id"),
                        node.textContent,
                        node.getAttribute("trigger")
                    )

                    list?.add(brandActive)
                }
            }
        }

        return list
    }

    /**
     * When the contact div is missing, all five fields of the returned Contact are null; otherwise
     * each field is the lookup result for its own child span or link.
     */
    private fun handleContactSection(deploymentCountryNode: Node): Contact {

        val contactNode =
            XhtmlUtils.getElementForXpath("div[@itemtype='contact']", deploymentCountryNode)

        val telephoneNumber =
            contactNode?.let { XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='phoneNumber']", it) }

        val email =
            contactNode?.let { XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='email']", it) }

        val whatsapp =
            contactNode?.let { XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='whatsapp']", it) }

        val facebook =
            contactNode?.let { XhtmlUtils.getStringContentFromElementByXpath("a[@itemprop='facebook']", it) }

        val twitter =
            contactNode?.let { XhtmlUtils.getStringContentFromElementByXpath("a[@itemprop='twitter']", it) }


        return Contact(telephoneNumber, email, whatsapp, facebook, twitter)
    }

    /**
     * Latitude, longitude and distance each fall back to zero on their own: a missing div, a
     * missing meta or unparsable content leaves only that value at 0. For example, latitude
     * "48.85" with longitude "abc" gives 48.85 and 0.0.
     */
    private fun handleGeoElement(deploymentCountryNode: Node): GeoCoordinates {
        var latitude = 0.0
        var longitude = 0.0
        var distance = 0.0f

        XhtmlUtils.getElementForXpath("div[@itemprop='geo']", deploymentCountryNode)?.also { geoNode ->
            val stringLatitude =
                XhtmlUtils.getStringContentFromAttrByXpath("meta[@itemprop='latitude']/@content", geoNode)

            if (stringLatitude != null) {
                val doubleLatitude = stringLatitude.toDoubleOrNull()

                if (null != doubleLatitude) {
                    latitude = doubleLatitude
                }
            }

            val stringLongitude =
                XhtmlUtils.getStringContentFromAttrByXpath("meta[@itemprop='longitude']/@content", geoNode)

            if (stringLongitude != null) {
                val doubleLongitude = stringLongitude.toDoubleOrNull()

                if (null != doubleLongitude) {
                    longitude = doubleLongitude
                }
            }

            val stringDistance =
                XhtmlUtils.getStringContentFromAttrByXpath("meta[@itemprop='distance']/@content", geoNode)

            if (stringDistance != null) {
                val floatDistance = stringDistance.toFloatOrNull()

                if (null != floatDistance) {
                    distance = floatDistance
                }
            }
        }

        return GeoCoordinates(latitude, longitude, distance)
    }

    override fun initBusinessObject(source: Document?): Trademark {

        val trademark = Trademark()

        try {
            // A new XPath object is made on each call and is used only for the node-set query;
            // every other lookup goes through XhtmlUtils.
            val xpath = XPathFactory.newInstance().newXPath()

            // This path starts at the entry/content root. The result is checked to be a NodeList
            // below before it is used.
            val nodeSet =
                xpath.evaluate(
                    "/entry/content/div/ul[@itemprop='deploymentCountries']/li",
                    source,
                    XPathConstants.NODESET
                )

            // This is read once for the whole document and passed to every country. toBoolean is
            // true only for "true" in any letter case, so "TRUE" gives true and "yes" gives false;
            // only an absent value defaults to true.
            val keepOnParkingCheckEnabled = XhtmlUtils.getStringContentFromElementByXpath(
                "/entry/content/div/span[@itemprop='isOccupancyEnabled']", source
            )?.toBoolean() ?: true

            // The sequence is lazy, so each country is built and added one at a time during
            // forEach; if one throws, the countries already added stay in the trademark. A missing
            // id span gives the literal text "null", not a Kotlin null.
            if (nodeSet is NodeList) {
                (0 until nodeSet.length)
                    .asSequence()
                    .map { nodeSet.item(it) }
                    .map { deploymentCountryNode ->
                        val id =
                            XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='id']", deploymentCountryNode)
                                ?: "null"

                        val isParkingAndPayActive = XhtmlUtils.getBooleanContentFromElementByXpath(
                            "span[@itemprop='outSMSActive']",
                            deploymentCountryNode
                        )

                        val fpsActive = XhtmlUtils.getBooleanContentFromElementByXpath(
                            "span[@itemprop='fpsActive']",
                            deploymentCountryNode
                        )

                        val isDataPrivacyActive =
                            XhtmlUtils.getBooleanContentFromElementByXpath(
                                "span[@itemprop='dataPrivacyActive']",
                                deploymentCountryNode
                            )

                        // The third argument is used when the span is missing, so the lookup never
                        // yields null here. An absent span gives "0" and thus 0, while non-integer
                        // text such as "1.50" fails toLongOrNull and gives null. The three fees
                        // below follow the same rule.
                        val serviceFee = XhtmlUtils.getStringContentFromElementByXpath(
                            "span[@itemprop='serviceFee']",
                            deploymentCountryNode,
                            "0"
                        ).toLongOrNull()

                        val serviceExtensionFee =
                            XhtmlUtils.getStringContentFromElementByXpath(
                                "span[@itemprop='serviceExtensionFee']",
                                deploymentCountryNode,
                                "0"
                            ).toLongOrNull()

                        val smsReminderFee =
                            XhtmlUtils.getStringContentFromElementByXpath(
                                "span[@itemprop='smsReminderFee']",
                                deploymentCountryNode,
                                "0"
                            ).toLongOrNull()

                        val smsConfirmationFee =
                            XhtmlUtils.getStringContentFromElementByXpath(
                                "span[@itemprop='smsConfirmationFee']",
                                deploymentCountryNode,
                                "0"
                            ).toLongOrNull()

                        val smsProvider =
                            XhtmlUtils.getStringContentFromElementByXpath(
                                "span[@itemprop='smsProvider']",
                                deploymentCountryNode
                            )

                        // A country without a platform span stops the whole parse with
                        // IllegalArgumentException. The XPathExpressionException handler does not
                        // catch it, so it leaves initBusinessObject.
                        val rawPlatform = XhtmlUtils.getStringContentFromElementByXpath(
                            "span[@itemprop='platform']",
                            deploymentCountryNode
                        ) ?: throw IllegalArgumentException("No platform field in ${deploymentCountryNode.nodeName}")

                        // Currency text that is present must be an ISO 4217 code, or
                        // Currency.getInstance throws IllegalArgumentException, which also escapes
                        // the handler. Only an absent span falls back to the currency of the
                        // default locale.
                        val currency = XhtmlUtils.getStringContentFromElementByXpath(
                            "span[@itemprop='currency']",
                            deploymentCountryNode
                        )
                            ?.let {
                                Currency.getInstance(it)
                            } ?: Currency.getInstance(Locale.getDefault())

                        val businessPricingDescription =
                            XhtmlUtils.getStringContentFromElementByXpath(
                                "span[@itemprop='businessPricingDescription']",
                                deploymentCountryNode
                            )

                        // The text is split on commas with no trimming, so "a,b" gives [a, b]
                        // while "a, b" keeps the leading space in the second item.
                        val defaultPSPReference =
                            XhtmlUtils.getStringContentFromElementByXpath(
                                "span[@itemprop='defaultPSPReference']",
                                deploymentCountryNode
                            )?.let {
                                it.split(",")
                            }

                        // Latitude and longitude become the map position, and distance is carried
                        // into the country separately.
                        val geoCoordinates = handleGeoElement(deploymentCountryNode)
                        val latLng = LatLng(geoCoordinates.latitude, geoCoordinates.longitude)
                        val distance = geoCoordinates.distance

                        val contact = handleContactSection(deploymentCountryNode)

                        // These seven flags share one rule: absent means false, and present text
                        // is true only for "true" in any letter case.
                        val ePurseActive =
                            XhtmlUtils.getStringContentFromElementByXpath(
                                "span[@itemprop='ePurseActive']",
                                deploymentCountryNode
                            )?.toBoolean() ?: false

                        val certificatePinning =
                            XhtmlUtils.getStringContentFromElementByXpath(
                                "span[@itemprop='certificatePinningActive']",
                                deploymentCountryNode
                            )?.toBoolean() ?: false

                        val tutorialFeatureActive =
                            XhtmlUtils.getStringContentFromElementByXpath(
                                "span[@itemprop='tutorialFeatureActive']",
                                deploymentCountryNode
                            )?.toBoolean() ?: false

                        val fleetManagement =
                            XhtmlUtils.getStringContentFromElementByXpath(
                                "span[@itemprop='fleetManagementActive']",
                                deploymentCountryNode
                            )?.toBoolean() ?: false

                        val productOrderManagementActive =
                            XhtmlUtils.getStringContentFromElementByXpath(
                                "span[@itemprop='productOrderManagementActive']",
                                deploymentCountryNode
                            )?.toBoolean() ?: false

                        val confirmationEmailReportActive =
                            XhtmlUtils.getStringContentFromElementByXpath(
                                "span[@itemprop='confirmationEmailReportActive']",
                                deploymentCountryNode
                            )?.toBoolean() ?: false

                        val transitFeaturesActive =
                            XhtmlUtils.getStringContentFromElementByXpath(
                                "span[@itemprop='transitFeaturesActive']",
                                deploymentCountryNode
                            )?.toBoolean() ?: false

                        val offstreetProvider =
                            XhtmlUtils.getStringContentFromElementByXpath(
                                "span[@itemprop='offstreetProvider']",
                                deploymentCountryNode
                            )

                        // This value is passed on as the raw lookup result and is not turned into
                        // a boolean; the next value is handled the same way.
                        val posPaymentActive =
                            XhtmlUtils.getStringContentFromElementByXpath(
                                "span[@itemprop='postPaymentActive']",
                                deploymentCountryNode
                            )

                        val businessQuoteRequestActive =
                            XhtmlUtils.getStringContentFromElementByXpath(
                                "span[@itemprop='businessQuoteRequestActive']",
                                deploymentCountryNode
                            )

                        // Each verification list is null when its ul is absent; otherwise it holds
                        // one entry per li element.
                        val emailVerification =
                            handleBrandActiveSection("ul[@itemprop='emailVerificationActive']", deploymentCountryNode)

                        val telephoneVerification =
                            handleBrandActiveSection("ul[@itemprop='telephoneVerificationActive']", deploymentCountryNode)

                        val isWhooshSupportDisabled =
                            XhtmlUtils.getBooleanContentFromElementByXpath(
                                "span[@itemprop='isWhooshSupportDisabled']",
                                deploymentCountryNode
                            )

                        val isAutoCompleteAddressActive =
                            XhtmlUtils.getBooleanContentFromElementByXpath(
                                "span[@itemprop='addressAutoCompleteActive']",
                                deploymentCountryNode
                            )

                        val isSwishAutoStopDisabled =
                            XhtmlUtils.getBooleanContentFromElementByXpath(
                                "span[@itemprop='swishStopDisabled']",
                                deploymentCountryNode
                            )

                        // The arguments are positional, so their order must match the
                        // DeploymentCountry constructor. Neighbours share types, such as the many
                        // boolean flags and the four fees, so a swap would still compile.
                        DeploymentCountry(
                            id,
                            isParkingAndPayActive,
                            fpsActive,
                            isDataPrivacyActive,
                            certificatePinning,
                            tutorialFeatureActive,
                            fleetManagement,
                            productOrderManagementActive,
                            confirmationEmailReportActive,
                            transitFeaturesActive,
                            smsProvider,
                            serviceFee,
                            serviceExtensionFee,
                            smsReminderFee,
                            smsConfirmationFee,
                            rawPlatform,
                            currency,
                            businessPricingDescription,
                            defaultPSPReference,
                            latLng,
                            distance,
                            contact,
                            ePurseActive,
                            offstreetProvider,
                            isWhooshSupportDisabled,
                            keepOnParkingCheckEnabled,
                            posPaymentActive,
                            businessQuoteRequestActive,
                            emailVerification,
                            telephoneVerification,
                            isAutoCompleteAddressActive,
                            isSwishAutoStopDisabled
                        )

                    }
                    .forEach { trademark.addDeploymentCountry(it) }
            }
        } catch (e: XPathExpressionException) {
            // Reached when an XPath evaluation throws XPathExpressionException. Countries added
            // before the failure are kept, and the trademark is returned with them.
            BkLog.e(TAG, "", e)
            CrashlyticsManager.report(e)
        }

        return trademark
    }

    companion object {
        private val TAG = "TrademarkInitializer"
    }
}
