/*
 * Turns an XML entry document describing a customer into a CustomerModel by locating fixed
 * sections with absolute XPath expressions and reading each field from a child span picked by its
 * itemprop attribute. initBusinessObject is the entry point: it finds the person, organization,
 * accepted-conditions, push-token and MPP sections and hands each node to its own parse method.
 * Every parse method takes a nullable node and returns null when the section is absent, except
 * parsePerson, which returns an empty PersonModel. Missing spans become null fields, and boolean
 * spans fall back to per-field defaults. The methods share no mutable state, so they can run in
 * any order.
 */
package group.flowbird.mpp.initializers

import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CardPayment
import group.flowbird.mpp.model.customer.CompanyModel
import group.flowbird.mpp.model.customer.ConditionModel
import group.flowbird.mpp.model.customer.ConditionsAcceptedModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.DeliverAddressModel
import group.flowbird.mpp.model.customer.MppReminderModel
import group.flowbird.mpp.model.customer.PaymentMethod
import group.flowbird.mpp.model.customer.PersonModel
import group.flowbird.mpp.model.customer.PushTokenModel
import group.flowbird.mpp.model.xml.XmlElementType
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer
import group.flowbird.mpp.utils.XhtmlUtils
import group.flowbird.mpp.utils.normalizePhoneNumber
import java.net.URLDecoder
import java.util.Locale
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathFactory
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList

/**
 * Stateless implementation of Initializer for CustomerModel built from a DOM Document, so one
 * instance can be reused across documents.
 */
class CustomerModelInitializer : Initializer<CustomerModel, Document> {

    /**
     * Returns null when the span was absent; otherwise the raw text is converted by XhtmlUtils,
     * and whatever that conversion does with malformed text applies here too.
     */
    private fun getDurationForHourlyReminder(reminderDelayHourlyVal: String?): DateHolder? {
        // The safe call keeps a missing span from reaching XhtmlUtils, so callers can pass the
        // nullable textContent straight in.
        return reminderDelayHourlyVal?.let {
            XhtmlUtils.getDurationForHourlyReminder(it)
        }
    }

    /**
     * Same null pass-through as the hourly helper, but it delegates to the long-term conversion.
     */
    private fun getDurationForLongReminder(reminderDelayLongTermVal: String?): DateHolder? {
        return reminderDelayLongTermVal?.let {
            XhtmlUtils.getDurationForLongReminder(it)
        }
    }

    /**
     * Builds one CardPayment per li under the node's cardTypeAccepted list, with empty security
     * fields, then lets serializePaymentSecurity fill in details for matching names; an empty list
     * is returned when nothing matches.
     */
    private fun serializeAcceptedCards(node: Node): ArrayList<CardPayment> {
        val cardPayments = arrayListOf<CardPayment>()
        // The relative path selects li items of a ul that is a direct child of the given node, in
        // document order.
        val nodeList =
            XhtmlUtils.XPathInstance.evaluate("ul[@itemprop='cardTypeAccepted']/li", node, XPathConstants.NODESET)

        // The is-check both narrows the Any? result of evaluate and skips all work if the result
        // is not a node set.
        if (nodeList is NodeList) {
            val length = nodeList.length
            // A zero-length node set gives an empty range, so no placeholders are added.
            for (i in 0 until length) {
                // This val only shadows the parameter inside the loop body, so the call after the
                // loop still receives the method's node argument.
                val node = nodeList.item(i)
                val cardTypeName = node.textContent
                // The card name is the li's full text content, so nested markup inside the li is
                // flattened into the name.
                cardPayments.add(CardPayment(cardName = cardTypeName, paymentSecurityOccurence = "", paymentSecurityType = ""))
            }

            // Must run after the placeholders are added, because it only replaces existing entries
            // by name and never appends.
            serializePaymentSecurity(node, cardPayments)
        }
        // Entries keep the order of the li items, e.g. li texts VISA, AMEX give [VISA, AMEX].
        return cardPayments
    }

    // Replaces each accepted card whose name matches a security entry's id with the detailed entry
    private fun serializePaymentSecurity(node: Node, cardPayments: ArrayList<CardPayment>) {
        // A fresh XPath object is created per call, and the path reaches the li items of cardType
        // lists nested inside each paymentSecurity li.
        val evaluate =
            XPathFactory.newInstance().newXPath().evaluate("ul[@itemprop='paymentSecurity']/li/ul[@itemprop='cardType']/li", node, XPathConstants.NODESET)

        // Anything other than a node set leaves the list untouched.
        if (evaluate is NodeList) {
            val length = evaluate.getLength()
            // Early exit when there are no security entries, so every card keeps its empty
            // occurence and security fields.
            if (length <= 0) {
                return
            }
            // Entries are applied in document order, so when two entries share an id the later
            // one's values are the ones kept.
            for (i in 0 until length) {
                val item = evaluate.item(i)
                // Only Element items carry attributes, and getAttribute gives an empty string when
                // an attribute is missing.
                if (item is Element) {
                    val cardName = item.getAttribute("id")
                    val cardOccurence = item.getAttribute("occurence")
                    val cardFeeCurrency = item.textContent
                    // For an empty card list lastIndex is -1, and the range 0..-1 is empty, so the
                    // inner loop does not run.
                    val lastIndex = cardPayments.size.minus(1)
                    // Every position whose name matches is replaced, so duplicate card names all
                    // receive the same details.
                    for (j in 0 .. lastIndex) {
                        // The match is exact and case-sensitive, e.g. id "VISA" matches a card
                        // named "VISA" but not "Visa".
                        if (cardName == cardPayments[j].cardName) {
                            // Example: cards [VISA, AMEX] and one entry id="VISA" with text "0.20"
                            // turn index 0 into CardPayment("VISA", occurence attribute, "0.20"),
                            // while AMEX is left unchanged.
                            cardPayments[j] = CardPayment(cardName, cardOccurence, cardFeeCurrency)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads seven address spans that are direct children of the node; each absent span becomes a
     * null field, so an empty div gives an AddressModel with all fields null rather than null.
     */
    fun parseAddress(addressNode: Node?): AddressModel? {
        return if (addressNode != null) {
            AddressModel(
                addressCountry = XhtmlUtils.getElementForXpath("./span[@itemprop='addressCountry']", addressNode)
                    ?.textContent,
                addressLocality = XhtmlUtils.getElementForXpath("./span[@itemprop='addressLocality']", addressNode)
                    ?.textContent,
                addressRegion = XhtmlUtils.getElementForXpath("./span[@itemprop='addressRegion']", addressNode)
                    ?.textContent,
                postalCode = XhtmlUtils.getElementForXpath("./span[@itemprop='postalCode']", addressNode)
                    ?.textContent,
                streetName = XhtmlUtils.getElementForXpath("./span[@itemprop='streetName']", addressNode)
                    ?.textContent,
                streetNumber = XhtmlUtils.getElementForXpath("./span[@itemprop='streetNumber']", addressNode)
                    ?.textContent,
                streetAddress = XhtmlUtils.getElementForXpath("./span[@itemprop='streetAddress']", addressNode)
                    ?.textContent
            )
        } else null
    }

    /**
     * Reads the organization's scalar spans and delegates its address and deliveryAddress child
     * divs to the address parsers, which return null when the div is missing.
     */
    fun parseCompany(element: Node?): CompanyModel? {
        return if (element != null) {
            CompanyModel(
                name = XhtmlUtils.getElementForXpath("./span[@itemprop='name']", element)?.textContent,
                size = XhtmlUtils.getElementForXpath("./span[@itemprop='size']", element)?.textContent,
                vatID = XhtmlUtils.getElementForXpath("./span[@itemprop='vatID']", element)?.textContent,
                identificationNumber = XhtmlUtils
                    .getElementForXpath("./span[@itemprop='identificationNumber']", element)
                    ?.textContent,
                address = parseAddress(XhtmlUtils.getElementForXpath("./div[@itemprop='address']", element)),
                deliveryAddress = parseDeliverAddress(
                    XhtmlUtils
                        .getElementForXpath("./div[@itemprop='deliveryAddress']", element)
                )
            )
        } else null
    }

    /**
     * Collects one ConditionModel per element child of the list node, and returns null when the
     * node is null or no condition could be built.
     */
    fun parseConditions(element: Node?): ConditionsAcceptedModel? {
        if (element != null) {
            // childNodes includes text and comment nodes, which the Element check below skips.
            val nodeList = element.childNodes
            if (nodeList != null) {
                val conditions = ArrayList<ConditionModel>()

                // 0..length-1 gives an empty range when length is 0.
                for (i in 0..nodeList.length - 1) {
                    val node = nodeList.item(i)
                    if (node is Element) {
                        // The condition id comes from the item's class attribute and stays null
                        // when that attribute is absent.
                        var conditionId: String? = node.attributes?.getNamedItem("class")?.textContent
                        val list = node.childNodes
                        // An item with no element children adds nothing, so it is dropped without
                        // an error.
                        if (list != null) {
                            // Only the first child element of each condition is read
                            for (j in 0..list.length - 1) {
                                // The first element child supplies the link, from its href
                                // attribute, and the title, from its full text.
                                val childNode = list.item(j)
                                if (childNode is Element) {
                                    val linkUrl = childNode.attributes?.getNamedItem("href")?.textContent
                                    val title = childNode.textContent
                                    conditions.add(ConditionModel(conditionId, linkUrl, title))
                                    break
                                }
                            }
                        }
                    }
                }

                // An empty result is reported as null instead of an empty ConditionsAcceptedModel,
                // so callers cannot tell a missing section from an empty one.
                if (conditions.isNotEmpty()) {
                    return ConditionsAcceptedModel(conditions)
                }
            }
        }
        return null
    }

    /**
     * Used for the organization's delivery address; it reads the same seven spans as parseAddress
     * but builds a DeliverAddressModel.
     */
    fun parseDeliverAddress(element: Node?): DeliverAddressModel? {
        return if (element != null) {
            DeliverAddressModel(
                addressCountry = XhtmlUtils.getElementForXpath("./span[@itemprop='addressCountry']", element)
                    ?.textContent,
                addressLocality = XhtmlUtils.getElementForXpath("./span[@itemprop='addressLocality']", element)
                    ?.textContent,
                addressRegion = XhtmlUtils.getElementForXpath("./span[@itemprop='addressRegion']", element)
                    ?.textContent,
                postalCode = XhtmlUtils.getElementForXpath("./span[@itemprop='postalCode']", element)
                    ?.textContent,
                streetName = XhtmlUtils.getElementForXpath("./span[@itemprop='streetName']", element)
                    ?.textContent,
                streetNumber = XhtmlUtils.getElementForXpath("./span[@itemprop='streetNumber']", element)
                    ?.textContent,
                streetAddress = XhtmlUtils.getElementForXpath("./span[@itemprop='streetAddress']", element)
                    ?.textContent
            )
        } else null
    }

    /**
     * Used for the person's delivery address; it builds the same fields from the same spans as
     * parseDeliverAddress.
     */
    fun parseDeliveryAddress(element: Node?): DeliverAddressModel? {
        return if (element != null) {
            DeliverAddressModel(
                addressCountry = XhtmlUtils.getElementForXpath("./span[@itemprop='addressCountry']", element)
                    ?.textContent,
                addressLocality = XhtmlUtils.getElementForXpath("./span[@itemprop='addressLocality']", element)
                    ?.textContent,
                addressRegion = XhtmlUtils.getElementForXpath("./span[@itemprop='addressRegion']", element)
                    ?.textContent,
                postalCode = XhtmlUtils.getElementForXpath("./span[@itemprop='postalCode']", element)
                    ?.textContent,
                streetName = XhtmlUtils.getElementForXpath("./span[@itemprop='streetName']", element)
                    ?.textContent,
                streetNumber = XhtmlUtils.getElementForXpath("./span[@itemprop='streetNumber']", element)
                    ?.textContent,
                streetAddress = XhtmlUtils.getElementForXpath("./span[@itemprop='streetAddress']", element)
                    ?.textContent
            )
        } else null
    }

    /**
     * Reads the MPP notification section: raw text for phone, category, email and limit fields,
     * booleans with fixed defaults, and reminder delays converted to DateHolder values.
     */
    fun parseMPP(element: Node?): MppReminderModel? {
        return if (element != null) {
            // The raw delay strings are held unconverted here and turned into durations further
            // down.
            val reminderHourlyPush = XhtmlUtils
                .getElementForXpath("./span[@itemprop='reminderDelayHourlyPush']", element)
                ?.textContent
            val reminderLongTermdPush = XhtmlUtils
                .getElementForXpath("./span[@itemprop='reminderDelayLongTermPush']", element)
                ?.textContent
            val isAcceptOffersEmail = XhtmlUtils
                .getElementForXpath("./span[@itemprop='isAcceptOffersEmail']", element)
                ?.textContent
            val isAcceptOffersPush = XhtmlUtils
                .getElementForXpath("./span[@itemprop='isAcceptOffersPush']", element)
                ?.textContent
            val reminderHourlyEmail = XhtmlUtils
                .getElementForXpath("./span[@itemprop='reminderDelayHourlyEmail']", element)
                ?.textContent
            val reminderLongTermEmail = XhtmlUtils
                .getElementForXpath("./span[@itemprop='reminderDelayLongTermEmail']", element)
                ?.textContent
            val reminderHourlySMS = XhtmlUtils
                .getElementForXpath("./span[@itemprop='reminderDelayHourlySMS']", element)
                ?.textContent
            val reminderLongTermSMS = XhtmlUtils
                .getElementForXpath("./span[@itemprop='reminderDelayLongTermSMS']", element)
                ?.textContent
            val reminderRecurrentHourlyPush = XhtmlUtils
                .getElementForXpath("./span[@itemprop='reminderRecurrentHourlyPush']", element)
                ?.textContent
            val reminderRecurrentHourlyEmail = XhtmlUtils
                .getElementForXpath("./span[@itemprop='reminderRecurrentHourlyEmail']", element)
                ?.textContent
            val reminderRecurrentHourlySMS = XhtmlUtils
                .getElementForXpath("./span[@itemprop='reminderRecurrentHourlySMS']", element)
                ?.textContent

            // Kotlin's toBoolean is true only for "true" in any case, so "TRUE" gives true, "yes"
            // gives false, and a missing span falls back to true.
            val isAcceptOfferSMS = (XhtmlUtils
                .getElementForXpath("./span[@itemprop='isAckAfterPaymentsSMS']", element)
                ?.textContent)?.toBoolean() ?: true

            // The SMS, push and email reminder flags all default to true when their span is
            // missing.
            val isReminderSMS = (XhtmlUtils
                .getElementForXpath("./span[@itemprop='isReminderSMS']", element)
                ?.textContent)?.toBoolean() ?: true

            val isReminderPush = (XhtmlUtils
                .getElementForXpath("./span[@itemprop='isReminderPush']", element)
                ?.textContent)?.toBoolean() ?: true

            val isReminderEmail = (XhtmlUtils
                .getElementForXpath("./span[@itemprop='isReminderEmail']", element)
                ?.textContent)?.toBoolean() ?: true

            val smsPhone = XhtmlUtils
                .getElementForXpath("./span[@itemprop='phoneSMS']", element)
                ?.textContent

            val acceptOffersSms = (XhtmlUtils
                .getElementForXpath("./span[@itemprop='isAcceptOffersSMS']", element)
                ?.textContent)?.toBoolean() ?: true

            // Unlike the flags above, email offers default to false when the span is missing.
            val isAcceptOfferEmail = isAcceptOffersEmail?.toBoolean() ?: false

            val isConfirmationEmail = (XhtmlUtils
                .getElementForXpath("./span[@itemprop='isConfirmationEmail']", element)
                ?.textContent)?.toBoolean() ?: true

            // The push reminder delays are converted from the spans read at the top; absent spans
            // give null durations.
            val durationHourly = getDurationForHourlyReminder(reminderHourlyPush)
            val durationLongTerm = getDurationForLongReminder(reminderLongTermdPush)
            // True whenever the span exists with non-empty text, whatever that text is, e.g.
            // "false" makes isAcceptOfferEmail false but this value true.
            val isAcceptOffersEmailEmptyCheck = !isAcceptOffersEmail.isNullOrEmpty()
            // Push offers also default to false when the span is absent.
            val isAcceptOfferPush = isAcceptOffersPush?.toBoolean() ?: false

            // Kept as raw text; no conversion into a category type happens here.
            val defaultUserTypeCategory =
                XhtmlUtils.getElementForXpath("./span[@itemprop='defaultUserTypeCategory']", element)
                    ?.textContent

            // Both product-order and third-party-email flags default to false.
            val isProductOrderManagementActive = (XhtmlUtils
                .getElementForXpath("./span[@itemprop='isProductOrderManagementActive']", element)
                ?.textContent)?.toBoolean() ?: false

            val isThirdPartyEmailChanged = (XhtmlUtils
                .getElementForXpath("./span[@itemprop='isThirdPartyEmailChanged']", element)
                ?.textContent)?.toBoolean() ?: false

            val thirdPartyChangedEmail = XhtmlUtils
                .getElementForXpath("./span[@itemprop='thirdPartyChangedEmail']", element)
                ?.textContent

            val ongoingParkingSessionsLimit =
                XhtmlUtils.getElementForXpath("./span[@itemprop='ongoingParkingSessionsLimit']", element)
                    ?.textContent

            val durationHourlyEmail = getDurationForHourlyReminder(reminderHourlyEmail)
            val durationLongTermEmail = getDurationForLongReminder(reminderLongTermEmail)
            val durationHourlySms = getDurationForHourlyReminder(reminderHourlySMS)
            val durationLongTermSms = getDurationForLongReminder(reminderLongTermSMS)

            // The three recurrent flags have no default, so they stay null when their span is
            // absent, unlike the other booleans in this method.
            val isReminderRecurrentPush = XhtmlUtils
                .getElementForXpath("./span[@itemprop='isReminderRecurrentPush']", element)
                ?.textContent?.toBoolean()

            val isReminderRecurrentEmail = XhtmlUtils
                .getElementForXpath("./span[@itemprop='isReminderRecurrentEmail']", element)
                ?.textContent?.toBoolean()

            val isReminderRecurrentSMS = XhtmlUtils
                .getElementForXpath("./span[@itemprop='isReminderRecurrentSMS']", element)
                ?.textContent?.toBoolean()

            // Recurrent delays only go through the hourly conversion; there is no long-term
            // counterpart for them.
            val reminderRecurrentHourlyPushH = getDurationForHourlyReminder(reminderRecurrentHourlyPush)

            val reminderRecurrentHourlyEmailH = getDurationForHourlyReminder(reminderRecurrentHourlyEmail)

            val reminderRecurrentHourlySMSH = getDurationForHourlyReminder(reminderRecurrentHourlySMS)

            // Arguments are positional, so this order must match MppReminderModel's parameter
            // order exactly, and swapping two same-typed values would compile but store them in
            // the wrong fields.
            return MppReminderModel(
                isAcceptOfferSMS, isReminderSMS,
                isReminderPush, isReminderEmail,
                smsPhone, acceptOffersSms,
                isAcceptOfferEmail, isConfirmationEmail,
                durationHourly, durationLongTerm,
                isAcceptOffersEmailEmptyCheck, isAcceptOfferPush,
                defaultUserTypeCategory, isProductOrderManagementActive,
                isThirdPartyEmailChanged, thirdPartyChangedEmail,
                ongoingParkingSessionsLimit,
                durationHourlyEmail, durationLongTermEmail,
                durationHourlySms, durationLongTermSms,
                isReminderRecurrentPush, isReminderRecurrentEmail,
                isReminderRecurrentSMS, reminderRecurrentHourlyPushH, reminderRecurrentHourlyEmailH,
                reminderRecurrentHourlySMSH
            )
        } else null
    }

    /**
     * Builds one PaymentMethod per element child of the node, returning null only when the node or
     * its child list is null, and an empty list when there are no element children.
     */
    fun parsePaymentAccounts(element: Node?): List<PaymentMethod>? {
        // Early return for a missing section, so the rest of the method can use element without
        // null checks.
        if (element == null) return null
        val nodeList = element.childNodes
        if (nodeList != null) {
            // A new list is created for each call, so results from separate documents never mix.
            var paymentMethods = ArrayList<PaymentMethod>()

            // Non-element children such as whitespace text are skipped by the Element check below.
            for (i in 0..nodeList.length - 1) {
                val node = nodeList.item(i)

                if (node is Element) {
                    // Missing attributes become empty strings here, except the balance attribute
                    // read below, which stays null.
                    val name = node.attributes?.getNamedItem("class")?.textContent ?: ""
                    val typeKey = node.attributes?.getNamedItem("psp")?.textContent ?: ""
                    val categoryId = node.attributes?.getNamedItem("id")?.textContent ?: ""
                    val status = node.attributes?.getNamedItem("status")?.textContent ?: ""

                    // The accepted-card list is rebuilt on every iteration, so each PaymentMethod
                    // holds its own ArrayList instance.
                    val cardPayments = serializeAcceptedCards(element)

                    val paymentAccountStatus = node.attributes?.getNamedItem("uid")?.textContent ?: ""
                    val paymentAccountId = node.attributes?.getNamedItem("balance")?.textContent
                    // A missing default attribute makes the method non-default.
                    val isDefault: Boolean =
                        (node.attributes?.getNamedItem("default")?.textContent)?.toBoolean() ?: false
                    // These spans are read as direct children of the entry element through
                    // XhtmlUtils' string helper.
                    val cardCred =
                        XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='token']", node)
                    val cardName =
                        XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='cardType']", node)
                    val cardOccurence =
                        XhtmlUtils.getStringContentFromElementByXpath(
                            "span[@itemprop='maskedPANNumber']", node
                        )
                    // Parsed with toBoolean, so only the text "true", in any case, yields true.
                    val suggestTokenization =
                        XhtmlUtils.getStringContentFromElementByXpath(
                            "span[@itemprop='suggestTokenization']", node
                        ).toBoolean()
                    val cardDescription =
                        XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='label']", node)
                    val cardDateFormat =
                        XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='expiryDate']", node)
                    val paymentType =
                        XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='type']", node)
                    // notUsed and freeInvoiceMessage follow the same true-only-on-"true" rule.
                    val isNotUsed =
                        XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='notUsed']", node)
                            .toBoolean()
                    val freeInvoice =
                        XhtmlUtils.getStringContentFromElementByXpath(
                            "span[@itemprop='freeInvoiceMessage']", node
                        ).toBoolean()

                    // The first fourteen arguments are positional and must follow PaymentMethod's
                    // parameter order; the last three are named.
                    paymentMethods.add(
                        PaymentMethod(
                            name,
                            typeKey,
                            categoryId,
                            status,
                            cardPayments,
                            cardCred,
                            paymentAccountStatus,
                            paymentAccountId,
                            cardDateFormat,
                            cardName,
                            cardOccurence,
                            cardDescription,
                            isDefault,
                            paymentType,
                            suggestTokenization = suggestTokenization,
                            freeInvoiceMessage = freeInvoice,
                            notUsed = isNotUsed
                        )
                    )
                }
            }

            // Entries keep the document order of the element children.
            return paymentMethods
        } else {
            // Reached only when childNodes itself is null.
            return null
        }
    }

    /**
     * Never returns null: a missing person node yields a default PersonModel, so callers such as
     * initBusinessObject can read its fields directly.
     */
    fun parsePerson(personNode: Node?): PersonModel {
        return if (personNode != null) {
            // Most fields are raw span text or null; canEditVehicles defaults to true,
            // product-order management to false, and the three other canEdit flags stay null when
            // missing.
            val person = PersonModel(
                email = XhtmlUtils.getElementForXpath("./a[@itemprop='email']", personNode)?.textContent ?: "mail@mail.com",
                passwordStatus = XhtmlUtils.getElementForXpath("./span[@itemprop='passwordStatus']", personNode)?.textContent,
                sha1 = XhtmlUtils.getElementForXpath("./span[@itemprop='sha1']", personNode)?.textContent,
                hashedId = XhtmlUtils.getElementForXpath("./span[@itemprop='hashedId']", personNode)?.textContent,
                telephone = XhtmlUtils.getElementForXpath("./span[@itemprop='telephone']", personNode)?.textContent,
                language = XhtmlUtils.getElementForXpath("./span[@itemprop='language']", personNode)?.textContent,
                favouriteCountry = XhtmlUtils.getElementForXpath("./span[@itemprop='favouriteCountry']", personNode)?.textContent,
                addressModel = parseAddress(XhtmlUtils.getElementForXpath("./div[@itemprop='address']", personNode)),
                deliverAddressModel = parseDeliveryAddress(XhtmlUtils.getElementForXpath("./div[@itemprop='deliveryAddress']", personNode)),
                platform = XhtmlUtils.getElementForXpath("./span[@itemprop='platform']", personNode)?.textContent,
                creationDate = XhtmlUtils.getElementForXpath("./span[@itemprop='creationDate']", personNode)?.textContent,
                givenName = XhtmlUtils.getElementForXpath("./span[@itemprop='givenName']", personNode)?.textContent,
                familyName = XhtmlUtils.getElementForXpath("./span[@itemprop='familyName']", personNode)?.textContent,
                birthLocality = XhtmlUtils.getElementForXpath("./span[@itemprop='birthLocality']", personNode)?.textContent,
                canEditVehicles = (XhtmlUtils.getElementForXpath("./span[@itemprop='canEditVehicles']", personNode)?.textContent)?.toBoolean() ?: true,
                jobTitle = XhtmlUtils.getElementForXpath("./span[@itemprop='jobTitle']", personNode)?.textContent,
                birthCountry = XhtmlUtils.getElementForXpath("./span[@itemprop='birthCountry']", personNode)?.textContent,
                honorificPrefix = XhtmlUtils.getElementForXpath("./span[@itemprop='honorificPrefix']", personNode)?.textContent,
                birthDate = XhtmlUtils.getElementForXpath("./span[@itemprop='birthDate']", personNode)?.textContent,
                facebookId = XhtmlUtils.getElementForXpath("./span[@itemprop='facebookId']", personNode)?.textContent,
                googleId = XhtmlUtils.getElementForXpath("./span[@itemprop='googleId']", personNode)?.textContent,
                status = XhtmlUtils.getElementForXpath("./span[@itemprop='status']", personNode)?.textContent,
                createdViaSocialNetwork = (XhtmlUtils.getElementForXpath("./span[@itemprop='createdViaSocialNetwork']", personNode)?.textContent) != null,
                defaultParkFacilityId = XhtmlUtils.getElementForXpath("./span[@itemprop='defaultParkFacilityId']", personNode)?.textContent,
                defaultParkFacilityName = XhtmlUtils.getElementForXpath("./span[@itemprop='defaultParkFacilityName']", personNode)?.textContent,
                emailStatus = XhtmlUtils.getElementForXpath("./span[@itemprop='emailStatus']", personNode)?.textContent,
                legalEntityId = XhtmlUtils.getElementForXpath("./span[@itemprop='legalEntityId']", personNode)?.textContent,
                isProductOrderManagementActive = (XhtmlUtils.getElementForXpath("./span[@itemprop='isProductOrderManagementActive']", personNode)?.textContent)?.toBoolean() ?: false,
                travelCardNumber = XhtmlUtils.getElementForXpath("./span[@itemprop='travelcardNumber']", personNode)?.textContent,
                canEditTelephone = (XhtmlUtils.getElementForXpath("./span[@itemprop='canEditTelephone']", personNode)?.textContent)?.toBoolean(),
                canEditEmail = (XhtmlUtils.getElementForXpath("./span[@itemprop='canEditEmail']", personNode)?.textContent)?.toBoolean(),
                canEditNotificationsPreferences = (XhtmlUtils.getElementForXpath("./span[@itemprop='canEditNotificationsPreferences']", personNode)?.textContent)?.toBoolean()
            )
            // telephoneStatus goes through the setter after construction, and only when the span
            // exists, so a missing span leaves the model's own initial value in place.
            XhtmlUtils.getElementForXpath("./span[@itemprop='telephoneStatus']", personNode)?.textContent?.let { status ->
                person.setTelephoneStatus(status)
            }
            // The createdViaSocialNetwork flag above is true as soon as its span exists, even when
            // its text is "false".
            person
        } else {
            // Empty model for a missing node; its field values come from PersonModel's own
            // defaults.
            PersonModel()
        }
    }

    /**
     * Returns null only when the push-token section is missing; an empty section still yields a
     * model.
     */
    fun parsePushToken(element: Node?): PushTokenModel? {
        return if (element != null) {
            // The token type falls back to "android" when its span is absent.
            val type = XhtmlUtils.getElementForXpath("./span[@itemprop='type']", element)?.textContent ?: "android"
            // The token value may be null even when the model is created.
            val value = XhtmlUtils.getElementForXpath("./span[@itemprop='value']", element)?.textContent
            // The constructor takes the value first and the type second.
            PushTokenModel(value, type)
        } else null
    }

    /**
     * Entry point: returns null for a null document, otherwise always builds a CustomerModel;
     * absent sections simply leave their fields null.
     */
    override fun initBusinessObject(source: Document?): CustomerModel? {
        // Every lookup below uses absolute paths from the document root /entry, so the document
        // must have that root element for any field to be found.
        return if (source != null) {
            // The person is parsed first because its telephone and country may be needed to build
            // the title.
            val personNode: Node? = XhtmlUtils.getElementForXpath("/entry/content/div/div[@itemtype='http://schema.org/Person']", source)
            val parsePerson = parsePerson(personNode)

            // The path is built by appending XmlElementType.ID's string form to "/entry/".
            val idElement = XhtmlUtils.getElementForXpath("/entry/".plus(XmlElementType.ID), source)
            // The id text is URL-decoded as UTF-8, e.g. "abc%2F1" becomes "abc/1" and "a+b"
            // becomes "a b"; a missing element gives an empty string.
            val id = idElement?.textContent?.let { URLDecoder.decode(it, "UTF-8") } ?: ""

            // The title element's text, when present, takes priority over the phone-based value.
            val titleElement = XhtmlUtils.getElementForXpath("/entry/".plus(XmlElementType.TITLE), source)
            val titleContent = titleElement?.textContent
            // Lowercasing uses the default locale, so results can differ between device locales;
            // when the element is absent, the title falls back to the person's telephone
            // normalized for their favourite country, with null parts passed as empty strings.
            val title = titleContent?.lowercase(Locale.getDefault()) ?: normalizePhoneNumber(
                parsePerson.telephone ?: "",
                parsePerson.favouriteCountry ?: ""
            )

            // Sections are located by the itemtype of a div nested two levels under content.
            val companyNode: Node? = XhtmlUtils.getElementForXpath("/entry/content/div/div[@itemtype='http://schema.org/Organization']", source)
            val parseCompany = parseCompany(companyNode)

            // The path selects the ul inside the conditions div, so parseConditions iterates the
            // list items directly.
            val acceptConditionNode: Node? = XhtmlUtils.getElementForXpath("/entry/content/div/div[@itemtype='http://parkeon.com/ConditionsAccepted']/ul", source)
            val parseConditions = parseConditions(acceptConditionNode)

            // A missing push-token div leaves pushTokenModel null.
            val pushTokenNode: Node? = XhtmlUtils.getElementForXpath("/entry/content/div/div[@itemtype='http://parkeon.com/PushToken']", source)
            val parsePushToken = parsePushToken(pushTokenNode)

            // A missing MPP div leaves mppReminderModel null, and its boolean defaults are not
            // applied.
            val mppNode: Node? = XhtmlUtils.getElementForXpath("/entry/content/div/div[@itemtype='http://parkeon.com/MPP']", source)
            val mppReminderModel = parseMPP(mppNode)

            // The category is identified by the term attribute of the category element, not by its
            // text.
            val categoryElement = XhtmlUtils.getElementForXpath("/entry/".plus(XmlElementType.CATEGORY), source)
            // When the category element is absent, null is passed to CustomerCategory.getCategory.
            val category = CustomerCategory.getCategory(categoryElement?.getAttribute("term"))

            // The updated time is kept as raw text without date parsing.
            val updatedElement = XhtmlUtils.getElementForXpath("/entry/" + XmlElementType.UPDATED, source)
            val updatedContent = updatedElement?.textContent

            // Assembles the results; payment accounts are not parsed by this method.
            CustomerModel(
                id = id,
                title = title,
                person = parsePerson,
                mppReminderModel = mppReminderModel,
                pushTokenModel = parsePushToken,
                conditionsAccepted = parseConditions,
                company = parseCompany,
                customerCategory = category,
                updatedTime = updatedContent
            )
        } else null
    }
}
