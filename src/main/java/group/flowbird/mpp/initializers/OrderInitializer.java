/*
 * Turns an order document into an Order by reading spans, links and attributes with XPath. It
 * reads four independent sections in turn: the vehicle, the geographic coordinates, the
 * ParkingTicketOrder itself (area, times, amounts, POS, event, user type and notification
 * channels), and the author name. Each value is handed to the Order together with the node it came
 * from, and a missing node just leaves that field unset. A NullPointerException anywhere discards
 * the partly built Order, is logged and reported, and makes the method return null.
 */
package group.flowbird.mpp.initializers;

import group.flowbird.mpp.analytics.CrashlyticsManager;
import group.flowbird.mpp.enumeration.USState;
import group.flowbird.mpp.model.Area;
import group.flowbird.mpp.model.UserType;
import group.flowbird.mpp.model.customer.Car;
import group.flowbird.mpp.model.order.Order;
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer;
import group.flowbird.mpp.utils.BkLog;
import group.flowbird.mpp.utils.XhtmlUtils;

import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OrderInitializer 
        implements Initializer<Order, Document> {
	private static final String TAG 
        = "OrderInitializer";

	@Override
	@Nullable 
    public Order initBusinessObject(@Nullable Document document) {
		Order order = new Order();
		// Stored outside the try block, so a NullPointerException thrown here is not caught and
		// reaches the caller instead of producing null.
		order.setDocumentRef(document);
        try {
			// Absolute path from the document root; the vehicle fields below use relative paths
			// against this element, so each span must be a direct child of the vehicle div to be
			// found.
			Element auxElement = XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/"
			 		+ "div[@itemtype='http://parkeon.com/ParkingTicketOrder']"
			 		+ "/div[@itemprop='vehicle']", 
			 		document);
			
			if(auxElement != null) {
				// The Car is attached to the order only when the vehicle div exists; without it no
				// car is set by this method.
				Car car = new Car();
				/* Set the vehicle's plate */
				Element dataElement = 
					XhtmlUtils.getElementForXpath("span[@itemprop='plate']", 
							auxElement);
				if(dataElement != null) {
					car.setPlate(dataElement.getTextContent(), dataElement);
				}
				/* Set the plate's country */
				dataElement = 
						XhtmlUtils.getElementForXpath("span[@itemprop='country']", 
								auxElement);
				// Like the other vehicle fields this one is optional, so a vehicle without a
				// country span simply leaves the country unset.
				if(dataElement != null) {
					car.setCountryPlate(dataElement.getTextContent(), dataElement);
				}
				
				/* Set the vehicle's label */
				dataElement = 
						XhtmlUtils.getElementForXpath("span[@itemprop='label']", 
								auxElement);
				// Unlike plate and country, a missing label falls back to an empty string through
				// the overload with no node, and the card identifier and expiry date below follow
				// the same rule.
				if(dataElement != null) {
					car.setLabel(dataElement.getTextContent(), dataElement);
				} else {
					car.setLabel("");
				}
				
				/* Set the card identifier */
				dataElement = 
					XhtmlUtils.getElementForXpath("span[@itemprop='cardIdentifier']", 
							auxElement);
				if (dataElement != null) {
					car.setCardIdentifier(dataElement.getTextContent(), dataElement);
				} else {
					car.setCardIdentifier("");
				}
				
				/* Set the card expiry date */
				dataElement = 
					XhtmlUtils.getElementForXpath("span[@itemprop='cardExpiryDate']", 
							auxElement);
				if (dataElement != null) {
					car.setCardExpiryDate(dataElement.getTextContent(), dataElement);
				} else {
					car.setCardExpiryDate("");
				}
				
				/* Set the region plate */
				dataElement = 
					XhtmlUtils.getElementForXpath("span[@itemprop='region-plate']", 
							auxElement);
				if(dataElement != null) {
					// The span holds a state abbreviation, which is converted with
					// valueOfAbbreviation before being stored, not the raw text.
					car.setState(USState.Companion.valueOfAbbreviation(dataElement.getTextContent()), 
							dataElement);
				}
				
				/* Set the category */
				dataElement = 
					XhtmlUtils.getElementForXpath("span[@itemprop='category']", 
						auxElement);
				// This category is read relative to the vehicle div; the category read later for
				// the user type is relative to the ParkingTicketOrder div, so the two can differ.
				if (dataElement != null) {
					car.setCategory(dataElement.getTextContent(), dataElement);
				}
				order.setCar(car);
			}
						
			/* Set the geographic coordinates */
			auxElement = 
					XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/"
			 		+ "div[@itemtype='http://parkeon.com/ParkingTicketOrder']/div[@itemtype='http://schema.org/GeoCoordinates']", 
			 		document);
			// Coordinates are taken by position from the meta descendants of the GeoCoordinates
			// div: item 0 becomes latitude and item 1 longitude. item returns null past the end of
			// the list, so with one meta only latitude is set and with none neither is.
			if(auxElement != null) {
				NodeList nodeList = auxElement.getElementsByTagName("meta");
				Element dataElement = (Element) nodeList.item(0);
				Element dataElement2 = (Element) nodeList.item(1);
				if(dataElement != null) {
					// Null is passed as the value, so the setter has only the meta element to work
					// from; the same holds for longitude.
					order.setLatitude(null, dataElement);
				}
				if(dataElement2 != null) {
					order.setLongitude(null, dataElement2);
				}
			}
			/* Set the order */
			auxElement = 
					XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/"
			 		+ "div[@itemtype='http://parkeon.com/ParkingTicketOrder']", 
					document);
			// Same ParkingTicketOrder div that holds the vehicle and coordinates divs; its element
			// is kept on the order and every lookup in this block is relative to it.
			if (auxElement != null) {
				order.setOrderElement(auxElement);
				// The Area is set on the order whenever this block runs, even if neither the
				// posLabel span nor the pos link is present.
				Area area = new Area();
				
				/* Set the pos's label */
				Element auxElement2 = 
						XhtmlUtils.getElementForXpath("span[@itemprop='posLabel']", 
								auxElement);
				if(auxElement2 != null) {
					area.setLabel(auxElement2.getTextContent(), auxElement2);
				}
				
				/* Set the pos */
				auxElement2 = 
						XhtmlUtils.getElementForXpath("a[@class='pos']", 
								auxElement);
				if(auxElement2 != null) {
					// The same pos link is read again further down for setPos, and posLabel is
					// read again for setPosLabel, so the area and the order each get their own
					// copy.
					area.setIdAndUrl(auxElement2.getTextContent(), auxElement2);
				}
				order.setArea(area);
				
				/* Set the start time */
				auxElement2 = 
						XhtmlUtils.getElementForXpath("span[@itemprop='startTime']", 
								auxElement);
				if(auxElement2 != null) {
					// The time and amount setters take the node first and the text second, the
					// reverse of most setters here, so argument order must be checked per setter
					// when adding fields.
					order.setStartTime(auxElement2, auxElement2.getTextContent());
				}
				
				/* Set the end time */
				auxElement2 = 
						XhtmlUtils.getElementForXpath("span[@itemprop='endTime']", 
								auxElement);
				if(auxElement2 != null) {
					order.setEndTime(auxElement2, auxElement2.getTextContent());
				}
								
				/* Set the parking amount */
				auxElement2 = 
					XhtmlUtils.getElementForXpath("span[@itemprop='parkingAmount']", 
							auxElement);
				if(auxElement2 != null) {
					order.setParkingAmount(auxElement2, auxElement2.getTextContent());
				}
				
				/* Set the additions id */
				auxElement2 = 
						XhtmlUtils.getElementForXpath("span[@itemprop='additionsId']", 
								auxElement);
				if(auxElement2 != null) {
					order.setAdditionsId(auxElement2, auxElement2.getTextContent());
				}
				
				/* Set the POS label */
				auxElement2 = 
					XhtmlUtils.getElementForXpath("span[@itemprop='posLabel']", 
							auxElement);
				if(auxElement2 != null) {
					order.setPosLabel(auxElement2.getTextContent(), auxElement2);
				}
				
				/* Set the POS hours */
				auxElement2 = 
						XhtmlUtils.getElementForXpath("span[@itemprop='posHours']", 
								auxElement);
				if(auxElement2 != null) {
					order.setPosHours(auxElement2.getTextContent(), auxElement2);
				}
				
				/* Set the event name */
				auxElement2 = 
					XhtmlUtils.getElementForXpath("span[@itemprop='eventName']", 
							auxElement);
				if(auxElement2 != null) {
					order.setEventName(auxElement2.getTextContent(), auxElement2);
				}
				
				/* Set the event location name */
				auxElement2 = 
					XhtmlUtils.getElementForXpath("span[@itemprop='eventLocationName']", 
							auxElement);
				if(auxElement2 != null) {
					order.setEventLocationName(auxElement2.getTextContent(), auxElement2);
				}
				
				/* Set the event start time */
				auxElement2 = 
					XhtmlUtils.getElementForXpath("span[@itemprop='eventStartTime']", 
							auxElement);
				if(auxElement2 != null) {
					order.setEventStartTime(auxElement2.getTextContent(), auxElement2);
				}
				
				/* Set the event end time */
				auxElement2 = 
					XhtmlUtils.getElementForXpath("span[@itemprop='eventEndTime']", 
							auxElement);
				if(auxElement2 != null) {
					order.setEventEndTime(auxElement2.getTextContent(), auxElement2);
				}
				
				/* Set the POS image */
				auxElement2 = 
					XhtmlUtils.getElementForXpath("span[@itemprop='posImage']", 
							auxElement);
				if(auxElement2 != null) {
					order.setPosImage(auxElement2.getTextContent(), auxElement2);
				}
					
				/* Set the POS address */
				auxElement2 = 
					XhtmlUtils.getElementForXpath("span[@itemprop='posAddress']", 
							auxElement);
				if(auxElement2 != null) {
					order.setPosAddress(auxElement2.getTextContent(), auxElement2);
				}
				
				/* Set the POS number */
				auxElement2 = 
					XhtmlUtils.getElementForXpath("span[@itemprop='posNumber']", 
							auxElement);
				if(auxElement2 != null) {
					order.setPosNumber(auxElement2.getTextContent(), auxElement2);
				}
				
				/* Set the space id */
				auxElement2 = 
					XhtmlUtils.getElementForXpath("span[@itemprop='space']", 
							auxElement);
				// The space span is read twice, once here for the space id and once later for
				// setSpace.
				if(auxElement2 != null) {
					order.setSpaceId(auxElement2.getTextContent(), auxElement2);
				}
				
				/* Set the pos */
				auxElement2 = 
					XhtmlUtils.getElementForXpath("a[@class='pos']", 
							auxElement);
				if(auxElement2 != null) {
					order.setPos(auxElement2.getTextContent(), auxElement2);
				}
				
				/* Set the parking facility */
				auxElement2 = 
					XhtmlUtils.getElementForXpath("a[@class='parkFacility']", 
							auxElement);
				if(auxElement2 != null) {
					order.setParkingFacility(auxElement2.getTextContent(), auxElement2);
				}
				
				/* Set the proposal id */
				auxElement2 = 
					XhtmlUtils.getElementForXpath("span[@itemprop='proposalId']", 
							auxElement);
				if(auxElement2 != null) {
					order.setProposalId(auxElement2.getTextContent(), auxElement2);
				}
				
				/* Set the duration */
				auxElement2 = XhtmlUtils.getElementForXpath("span[@itemprop='duration']", 
					auxElement);
				if(auxElement2 != null) {
					order.setDuration(auxElement2.getTextContent(), auxElement2);
				}
				
				/* Set the ticket id */
				auxElement2 = 
					XhtmlUtils.getElementForXpath("span[@itemprop='ticketID']", 
					auxElement);
				if(auxElement2 != null) {
					order.setTicketId(auxElement2.getTextContent(), auxElement2);
				}
				
				/* Set the paid duration */
				auxElement2 = 
					XhtmlUtils.getElementForXpath("span[@itemprop='paidDuration']", 
							auxElement);
				if(auxElement2 != null) {
					order.setPaidDuration(auxElement2.getTextContent(), auxElement2);
				}
				
				/* Set the free duration */
				auxElement2 = 
					XhtmlUtils.getElementForXpath("span[@itemprop='freeDuration']", 
							auxElement);
				if(auxElement2 != null) {
					order.setFreeDuration(auxElement2.getTextContent(), auxElement2);
				}
				
				// The UserType is assembled from the usertype, usertypeLabel and category spans
				// and set on the order through setStatus even when none of them exist.
				UserType userType = new UserType();
				
				/* Set the user type's id */
				auxElement2 = 
					XhtmlUtils.getElementForXpath("span[@itemprop='usertype']", 
							auxElement);
				if(auxElement2 != null) {
					// The id and name setters receive only the span and take their value from it,
					// while setUserCategory below receives only the text.
					userType.setId(auxElement2);
				}	
				
				/* Set the user type's name */
				auxElement2 = 
					XhtmlUtils.getElementForXpath("span[@itemprop='usertypeLabel']", 
							auxElement);
				if(auxElement2 != null) {
					userType.setName(auxElement2);
				}	
				
				/* Set the user category */
				auxElement2 = 
					XhtmlUtils.getElementForXpath("span[@itemprop='category']", 
					auxElement);
				if(auxElement2 != null) {
					userType.setUserCategory(auxElement2.getTextContent());
				}
				order.setStatus(userType);
				
				/* Set the language */
				auxElement2 = 
					XhtmlUtils.getElementForXpath("span[@itemprop='preferredLanguage']", 
							auxElement);
				if (auxElement2 != null) {
					order.setLanguage(auxElement2.getTextContent(), auxElement2);
				}
				
				/* Set the space */
				auxElement2 = XhtmlUtils.getElementForXpath("span[@itemprop='space']", 
						auxElement);
				if (auxElement2 != null) {
					order.setSpace(auxElement2.getTextContent(), auxElement2);
				}
				
				/* Set the redeem code */
				auxElement2 = 
					XhtmlUtils.getElementForXpath("span[@itemprop='validationCode']", 
							auxElement);
				if (auxElement2 != null) {
					order.setRedeemCode(auxElement2.getTextContent(), auxElement2);
				}
				
				// The confirmation, reminder, push, SMS and email elements are stored without a
				// null check, so a missing one passes null to its setter.
				auxElement2 = XhtmlUtils.getElementForXpath("ul/li[@class='SMS']/ul/li[@class='confirmation']", 
						auxElement);
				order.setConfirmationElement(auxElement2);
				auxElement2 = XhtmlUtils.getElementForXpath("ul/li[@class='SMS']/ul/li[@class='reminder']", 
						auxElement);
				order.setReminderElement(auxElement2);
				auxElement2 = XhtmlUtils.getElementForXpath("ul/li[@class='push']", 
						auxElement);
				order.setPushElement(auxElement2);
				
				/* Set the token */
				Attr auxAttr2 = XhtmlUtils.getAttributeForXpath("ul/li[@class='push']/@token", 
						auxElement);
				if(auxAttr2 != null) {
					order.setToken(auxAttr2, auxAttr2.getTextContent());
				}
				auxElement2 = XhtmlUtils.getElementForXpath("ul/li[@class='SMS']", 
						auxElement);
				order.setSmsElement(auxElement2);
				
				/* Set the phone number */
				auxAttr2 = XhtmlUtils.getAttributeForXpath("ul/li[@class='SMS']/@phone", 
						auxElement);
				if(auxAttr2 != null) {
					order.setPhoneNumber(auxAttr2.getTextContent(), auxAttr2);
				}
				auxElement2 = XhtmlUtils.getElementForXpath("ul/li[@class='email']", 
						auxElement);
				order.setEmailReminderElement(auxElement2);
				
				/* Set the email reminder */
				auxAttr2 = XhtmlUtils.getAttributeForXpath("ul/li[@class='email']/@email", 
						auxElement);
				if(auxAttr2 != null) {
					order.setEmailReminder(auxAttr2, auxAttr2.getTextContent());
				}
			}
			
			/* Set the author name */
			auxElement = XhtmlUtils.getElementForXpath("/div/author/name", 
					document);
			if(auxElement != null) {
				order.setAuthorName(auxElement.getTextContent(), auxElement);
			}
			// Reached only without a NullPointerException; the order may still hold little more
			// than the document reference if no section matched.
			return order;
        } catch (NullPointerException e) {
        	BkLog.e(TAG, "", e);
            CrashlyticsManager.report(e);
            // Null marks a failed parse, matching the Nullable return, so callers must check it
            // before use.
            return null;
        }
	}
}
