/*
 * Builds an OrderLongTermTicket from a parsed XHTML microdata document. Each value is found with
 * an absolute XPath, mostly under the parking-ticket-order div inside the order div. When a node
 * is found, its text is passed to a setter along with the node itself, so the model keeps the DOM
 * node each value came from. A Car, an Area and a UserType are filled separately and then attached
 * to the ticket. Most missing nodes are simply skipped, while a few fields get an empty string or
 * are passed null directly.
 */
package group.flowbird.mpp.initializers;

import group.flowbird.mpp.enumeration.USState;
import group.flowbird.mpp.model.Area;
import group.flowbird.mpp.model.OrderLongTermTicket;
import group.flowbird.mpp.model.UserType;
import group.flowbird.mpp.model.customer.Car;
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer;
import group.flowbird.mpp.utils.XhtmlUtils;

import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OrderLongTermTicketInitializer implements Initializer<OrderLongTermTicket, Document> {

    @Nullable
    @Override
    public OrderLongTermTicket initBusinessObject(@Nullable Document source) {
        // A fresh ticket is created on every call and is returned at the end whether or not any
        // path matched.
        OrderLongTermTicket orderLongTermTicket = new OrderLongTermTicket();

        // The whole source document is stored on the ticket, in addition to the individual nodes
        // handed to the setters below.
        orderLongTermTicket.setDocumentRef(source);

        // The author path sits directly under the root div, outside the order block that every
        // later path goes through.
        Element authorElement = XhtmlUtils.getElementForXpath("/div/author/name", source);
        if (authorElement != null)
            orderLongTermTicket.setAuthor(authorElement.getTextContent(), authorElement);

        // All car fields come from spans inside the vehicle div of the parking-ticket-order block;
        // the car is attached to the ticket only after every vehicle lookup has run.
        Car car = new Car();

        Element carPlateElement = XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/div[@itemprop='vehicle']/span[@itemprop='plate']", source);
        if (carPlateElement != null)
            car.setPlate(carPlateElement.getTextContent(), carPlateElement);

        Element carCountryPlateElement = XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/div[@itemprop='vehicle']/span[@itemprop='country']", source);
        if (carCountryPlateElement != null)
            car.setCountryPlate(carCountryPlateElement.getTextContent(), carCountryPlateElement);

        // Unlike plate and country, a missing label is set to an empty string through the
        // one-argument setter, so no node is recorded for it.
        Element labelElement = XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/div[@itemprop='vehicle']/span[@itemprop='label']", source);
        if (labelElement != null)
            car.setLabel(labelElement.getTextContent(), labelElement);
        else
            car.setLabel("");

        // Same fallback as the label: when the span is absent the card identifier becomes an empty
        // string with no node.
        Element cardIdentifierElement = XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/div[@itemprop='vehicle']/span[@itemprop='cardIdentifier']", source);
        if (cardIdentifierElement != null)
            car.setCardIdentifier(cardIdentifierElement.getTextContent(), cardIdentifierElement);
        else
            car.setCardIdentifier("");

        // Same fallback again: an absent cardExpiryDate span yields an empty string, and the text
        // is stored as is, without any date parsing here.
        Element cardExpiryDateElement = XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/div[@itemprop='vehicle']/span[@itemprop='cardExpiryDate']", source);
        if (cardExpiryDateElement != null)
            car.setCardExpiryDate(cardExpiryDateElement.getTextContent(), cardExpiryDateElement);
        else
            car.setCardExpiryDate("");

        // The region-plate text is passed unchanged, including any surrounding whitespace, to
        // USState.Companion.valueOfAbbreviation, and the converted state is stored together with
        // the span.
        Element stateElement = XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/div[@itemprop='vehicle']/span[@itemprop='region-plate']", source);
        if (stateElement != null)
            car.setState(USState.Companion.valueOfAbbreviation(stateElement.getTextContent()), stateElement);

        // This is the vehicle's category; the user-type category read further down comes from a
        // different span placed directly under the order block rather than under the vehicle div.
        Element categoryElement = XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/div[@itemprop='vehicle']/span[@itemprop='category']", source);
        if (categoryElement != null)
            car.setCategory(categoryElement.getTextContent(), categoryElement);

        orderLongTermTicket.setCar(car);


        // The area label comes from the posLabel span, and its id and URL come from the text of
        // the anchor whose class is pos.
        Area area = new Area();

        Element areaLabelElement = XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/span[@itemprop='posLabel']", source);
        if (areaLabelElement != null)
            area.setLabel(areaLabelElement.getTextContent(), areaLabelElement);

        Element areaIdElement = XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/a[@class='pos']", source);
        if (areaIdElement != null)
            area.setIdAndUrl(areaIdElement.getTextContent(), areaIdElement);

        orderLongTermTicket.setArea(area);


        Element startTimeElement = XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/span[@itemprop='startTime']", source);
        // Here the setter takes the node first and the text second, the reverse of most setters in
        // this method.
        if (startTimeElement != null)
            orderLongTermTicket.setStartTime(startTimeElement, startTimeElement.getTextContent());


        // The user type's id and name elements are passed without a null check, so a missing span
        // reaches the setter as null; only the category is guarded.
        UserType userType = new UserType();

        Element userTypeIdElement = XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/span[@itemprop='usertype']", source);
        userType.setId(userTypeIdElement);

        Element userTypeNameElement = XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/span[@itemprop='usertypeLabel']", source);
        userType.setName(userTypeNameElement);

        Element userTypeCategoryElement = XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/span[@itemprop='category']", source);
        if (userTypeCategoryElement != null)
            userType.setUserCategory(userTypeCategoryElement.getTextContent());

        // The user type is attached to the ticket through setStatus.
        orderLongTermTicket.setStatus(userType);

        Element spaceElement = XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/span[@itemprop='space']", source);
        if (spaceElement != null)
            orderLongTermTicket.setSpace(spaceElement.getTextContent(), spaceElement);

        Element preferredLanguageElement = XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/span[@itemprop='preferredLanguage']", source);
        if (preferredLanguageElement != null)
            orderLongTermTicket.setLanguage(preferredLanguageElement.getTextContent(), preferredLanguageElement);

        // The tariff comes from the href attribute of the tariff anchor; for an Attr,
        // getTextContent returns the attribute's value.
        Attr tariffAttr = XhtmlUtils.getAttributeForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/a[@class='tariff']/@href", source);
        if (tariffAttr != null)
            orderLongTermTicket.setProductTariff(tariffAttr.getTextContent(), tariffAttr);

        // The productName span feeds setProductRealName, while the productLabel span below feeds
        // setProductName, so keep this cross mapping in mind when renaming.
        Element productNameElement = XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/span[@itemprop='productName']", source);
        if (productNameElement != null)
            orderLongTermTicket.setProductRealName(productNameElement.getTextContent(), productNameElement);

        Element productLabelElement = XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/span[@itemprop='productLabel']", source);
        if (productLabelElement != null)
            orderLongTermTicket.setProductName(productLabelElement.getTextContent(), productLabelElement);

        // The push, reminder and email list items are stored without null checks, so an absent
        // item is passed as null.
        Element alertsPushElement = XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/ul/li[@class='push']", source);
        orderLongTermTicket.setPushElement(alertsPushElement);

        // The reminder item is nested inside the push item's inner list, so this path can match
        // only when the push item exists.
        Element reminderElement = XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/ul/li[@class='push']/ul/li[@class='reminder']", source);
        orderLongTermTicket.setReminderElement(reminderElement);

        Element emailReminderElement = XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/ul/li[@class='email']", source);
        orderLongTermTicket.setEmailReminderElement(emailReminderElement);

        // The email address comes from the email attribute of the email item, and the token below
        // comes from the token attribute of the push item; both setters take the attribute first
        // and its value second.
        Attr emailReminderAttr = XhtmlUtils.getAttributeForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/ul/li[@class='email']/@email", source);
        if (emailReminderAttr != null)
            orderLongTermTicket.setEmailReminder(emailReminderAttr, emailReminderAttr.getTextContent());

        Attr tokenAttr = XhtmlUtils.getAttributeForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/ul/li[@class='push']/@token", source);
        if (tokenAttr != null)
            orderLongTermTicket.setToken(tokenAttr, tokenAttr.getTextContent());

        return orderLongTermTicket;
    }
}
