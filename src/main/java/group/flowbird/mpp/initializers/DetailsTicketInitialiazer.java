/*
 * Turns an XHTML entry document, marked up with itemtype/itemprop microdata, into one
 * OrderDetails. The Document overload of initBusinessObject reads the vehicle, ticket and response
 * fields, then fills the transaction, expansions, stop date and vehicle history in that order. The
 * Node overload copies a node into a fresh document and hands it to the Document overload. The
 * timeZone field is set while the main method runs and is then read by the date parsing that
 * follows and by handleStopsIfAny, so the timezone lookup must stay ahead of those steps.
 */
package group.flowbird.mpp.initializers;

import android.text.TextUtils;

import group.flowbird.mpp.analytics.CrashlyticsManager;
import group.flowbird.mpp.model.Area;
import group.flowbird.mpp.model.NoteCategory;
import group.flowbird.mpp.model.customer.Car;
import group.flowbird.mpp.model.customer.CarHistory;
import group.flowbird.mpp.model.order.Expansion;
import group.flowbird.mpp.model.order.OrderDetails;
import group.flowbird.mpp.model.order.Transaction;
import group.flowbird.mpp.model.pojo.map.pos.PosClassType;
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer;
import group.flowbird.mpp.utils.BkLog;
import group.flowbird.mpp.utils.DateUtils;
import group.flowbird.mpp.utils.XhtmlUtils;

import java.util.ArrayList;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DetailsTicketInitialiazer implements Initializer<OrderDetails, Document> {

	private static final String TAG = "DetailsTicketInitializer";
	/**
	 * Holds the text of the ticket's or response's timezone span once initBusinessObject finds
	 * one. It is never reset, so an instance reused for a second document without a timezone keeps
	 * the value from the first.
	 */
	private String timeZone = null;

	/**
	 * Lets a bare DOM node be parsed with the same absolute "/entry/..." XPaths as a full
	 * document, by making the node the root of a new document.
	 */
	public OrderDetails initBusinessObject(Node node) {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Namespace awareness is set before the builder is created, because the factory settings
		// only apply to builders made after them.
		dbf.setNamespaceAware(true);
		try {
			DocumentBuilder builder = dbf.newDocumentBuilder();
			Document resultDoc = builder.newDocument();
			// A deep import copies the whole subtree into the new document. A node can't be
			// appended to a document that doesn't own it.
			Node root = resultDoc.importNode(node, true);
			// Appending the copy as the document element makes it the "/" child, so paths starting
			// with /entry match it.
			resultDoc.appendChild(root);
			return initBusinessObject(resultDoc);
		}
		catch (ParserConfigurationException e) {
			e.printStackTrace();
			// On a parser setup failure the caller gets an empty OrderDetails rather than null.
			return new OrderDetails();
		}
	}

	/**
	 * Runs inside the main try block, so an exception thrown by TransactionInitializer is caught
	 * and reported there.
	 */
	private void addTransactionToOrderDetails(OrderDetails orderDetails, Document document) {
		orderDetails.setTransaction(extractTransaction(document));
	}

	/**
	 * A new TransactionInitializer is made for each call and is given the whole document, not a
	 * sub-element.
	 */
	private Transaction extractTransaction(Document document) {
		TransactionInitializer transactionInitializer = new TransactionInitializer();
		return transactionInitializer.initBusinessObjectWithInitialTransaction(document);
	}

	private void handleCarHistoryIfAny(OrderDetails orderDetails, Document document) {
		XPathFactory xPathfactory = XPathFactory.newInstance();
		XPath xpath = xPathfactory.newXPath();

		try {
			NodeList nodesByXpath = (NodeList) xpath.evaluate("/entry/content/div/div[@itemtype='http://parkeon.com/VehicleHistory']/div[@itemprop='vehicle']", document, XPathConstants.NODESET);
			ArrayList<CarHistory> carHistoryList = new ArrayList<>();

			for (int i = 0; i < nodesByXpath.getLength(); i++) {
				// XPath positions start at 1, hence i+1. A missing "assigned" attribute leaves the
				// history entry without a date.
				Attr assignationDateAsAttr = XhtmlUtils.getAttributeForXpath("/entry/content/div/div[@itemtype='http://parkeon.com/VehicleHistory']/div[@itemprop='vehicle'][" + (i+1) + "]/@assigned", document);
				CarHistory carHistory = new CarHistory();

				if (assignationDateAsAttr != null) {
					String assignationDateAsStringInXML = assignationDateAsAttr.getValue();
					Date assignationDate = DateUtils.getDateFromString(assignationDateAsStringInXML);
					carHistory.setAssignedDate(assignationDate);
				}

				// Plate, country plate and category are left unset when their spans are missing.
				// Label, card identifier and card expiry fall back to an empty string.
				Car carHistoryElement = new Car();
				Element carPlateAsElement = XhtmlUtils.getElementForXpath("/entry/content/div/div[@itemtype='http://parkeon.com/VehicleHistory']/div[@itemprop='vehicle'][" + (i+1) + "]/span[@itemprop='plate']", document);
				if (carPlateAsElement != null) {
					String carPlate = carPlateAsElement.getTextContent();
					carHistoryElement.setPlate(carPlate, carPlateAsElement);
				}

				Element carPlateCountryAsElement = XhtmlUtils.getElementForXpath("/entry/content/div/div[@itemtype='http://parkeon.com/VehicleHistory']/div[@itemprop='vehicle'][" + (i+1) + "]/span[@itemprop='country-plate']", document);
				if (carPlateCountryAsElement != null) {
					String carPlateCountry = carPlateCountryAsElement.getTextContent();
					carHistoryElement.setCountryPlate(carPlateCountry, carPlateCountryAsElement);
				}

				Element carLabelAsElement = XhtmlUtils.getElementForXpath("/entry/content/div/div[@itemtype='http://parkeon.com/VehicleHistory']/div[@itemprop='vehicle'][" + (i+1) + "]/span[@itemprop='label']", document);
				if (carLabelAsElement != null) {
					String carLabel = carLabelAsElement.getTextContent();
					carHistoryElement.setLabel(carLabel, carLabelAsElement);
				}
				else {
					// The one-argument setter is used for the empty default, while values read
					// from the XML also pass their source element.
					carHistoryElement.setLabel("");
				}

				// Card identifier and expiry are read from the same vehicle div as the other
				// fields in this loop.
				Element carCardIdentifierAsElement = XhtmlUtils.getElementForXpath("/entry/content/div/div[@itemtype='http://parkeon.com/VehicleHistory']/div[@itemprop='vehicle'][" + (i+1) + "]/span[@itemprop='cardIdentifier']", document);
				if (carCardIdentifierAsElement != null) {
					String carCardIdentifier = carCardIdentifierAsElement.getTextContent();
					carHistoryElement.setCardIdentifier(carCardIdentifier, carCardIdentifierAsElement);
				}
				else {
					carHistoryElement.setCardIdentifier("");
				}

				Element carCardExpiryAsElement = XhtmlUtils.getElementForXpath("/entry/content/div/div[@itemtype='http://parkeon.com/VehicleHistory']/div[@itemprop='vehicle'][" + (i+1) + "]/span[@itemprop='cardExpiryDate']", document);
				if (carCardExpiryAsElement != null) {
					String carCardExpiry = carCardExpiryAsElement.getTextContent();
					carHistoryElement.setCardExpiryDate(carCardExpiry, carCardExpiryAsElement);
				}
				else {
					carHistoryElement.setCardExpiryDate("");
				}

				Element carCategoryAsElement = XhtmlUtils.getElementForXpath("/entry/content/div/div[@itemtype='http://parkeon.com/VehicleHistory']/div[@itemprop='vehicle'][" + (i+1) + "]/span[@itemprop='category']", document);
				if (carCategoryAsElement != null) {
					String carCategory = carCategoryAsElement.getTextContent();
					carHistoryElement.setCategory(carCategory, carCategoryAsElement);
				}

				carHistory.setCar(carHistoryElement);
				carHistoryList.add(carHistory);
			}

			// The list is set even when no vehicle divs match, so orderDetails gets an empty list
			// rather than none. If an XPath error occurs, the history is not set at all.
			orderDetails.setCarHistory(carHistoryList);
		}
		catch (XPathExpressionException e) {
			// The error is logged and reported but not rethrown, so initBusinessObject still
			// returns its result.
			BkLog.e(TAG, "", e);
			CrashlyticsManager.report(e);
		}
	}


	/**
	 * Takes the id of the last confirmed Order div as the highest order number, then checks ids 2
	 * through that number. Each confirmed order that holds a ParkingTicketOrderExtend child
	 * becomes an Expansion. With a last confirmed id of "3", ids 2 and 3 are examined and id 1 is
	 * never read. With no confirmed order, orderId stays 0, the loop doesn't run, and an empty
	 * list is set.
	 */
	private void handleExpansionsIfAny(OrderDetails orderDetails, Document document) {
		Element element = XhtmlUtils.getElementForXpath("/entry/content/div/div[@itemtype='http://parkeon.com/Order' and @status='confirmed'][last()]", document);
		int orderId = 0;
		if (element != null) {
			// A non-numeric id throws NumberFormatException. It isn't caught here and ends the
			// main method's try block, skipping the stop and car-history steps.
			orderId = Integer.parseInt(element.getAttribute("id"));
		}

		ArrayList<Expansion> expansions = new ArrayList<>();
		for (int i = 2; i <= orderId; i++) {
			// The path has no leading slash. When evaluated against the document node, "entry" is
			// its child, so it matches the same nodes as "/entry/...".
			String expansionElementXpath = "entry/content/div/div[@itemtype='http://parkeon.com/Order' and @id='" + i + "' and @status='confirmed']";
			// contains() accepts any itemtype that includes the extend name, whatever its prefix.
			Element expansionElement = XhtmlUtils.getElementForXpath(expansionElementXpath + "/div[contains(@itemtype, 'ParkingTicketOrderExtend')]", document);
			if (expansionElement != null) {
				// The status condition is dropped, so the field lookups below match every Order
				// div with this id, confirmed or not.
				expansionElementXpath = "entry/content/div/div[@itemtype='http://parkeon.com/Order' and @id='" + i + "']";

				String endTime = XhtmlUtils.getStringContentFromElementByXpath(expansionElementXpath + "/div[@itemtype='http://parkeon.com/ParkingTicketResponse']/span[@itemprop='endTime']", document);
				String xPathForTimezone = "div[@itemtype='http://parkeon.com/ParkingTicketResponse']/span[@itemprop='timezone']";
				String timezone = null;
				// A ParkingTicket timezone under the order path is tried first. When it is absent,
				// the timezone span of the order's ParkingTicketResponse is used instead.
				Element parkingTicketTimezone = XhtmlUtils.getElementForXpath(expansionElementXpath + "/entry/content/div/div[@itemtype='http://parkeon.com/ParkingTicket']/span[@itemprop='timezone']", document);
				if ( null == parkingTicketTimezone ){
					parkingTicketTimezone = XhtmlUtils.getElementForXpath(expansionElementXpath + "/" + xPathForTimezone, document);
				}
				if (null != parkingTicketTimezone) {
					timezone = parkingTicketTimezone.getTextContent();
				}
				Element parkingTicketResponse = XhtmlUtils.getElementForXpath(expansionElementXpath + "/div[@itemtype='http://parkeon.com/ParkingTicketResponse']", document);

				// These five values are read relative to the order's ParkingTicketResponse
				// element, not the whole document.
				String paidDuration = XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='paidDuration']", parkingTicketResponse);
				String freeDuration = XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='freeDuration']", parkingTicketResponse);
				String currency = XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='currency']", parkingTicketResponse);
				String amountParking = XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='serviceFeeAmount']", parkingTicketResponse);
				String amount = XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='totalAmount']", parkingTicketResponse);

				Expansion expansion = new Expansion();
				// A null or empty timezone falls back to the one-argument date parser rather than
				// passing an empty zone.
				if (timezone != null && !"".equals(timezone)) {
					expansion.setEndingDate(DateUtils.getDateFromString(endTime, timezone));
				} else {
					expansion.setEndingDate(DateUtils.getDateFromString(endTime));
				}
				expansion.setPaidDuration(paidDuration);
				expansion.setFreeDuration(freeDuration);

				// Set only when the span exists. The display duration below is passed to
				// getDuration even when its element was not found.
				Element paidAndFreeDurationElement = XhtmlUtils.getElementForXpath("span[@itemprop='paidAndFreeDuration']", parkingTicketResponse);
				if (paidAndFreeDurationElement != null) {
					expansion.setPaidAndFreeDuration(XhtmlUtils.getDuration(paidAndFreeDurationElement));
				}

				Element displayDurationElement = XhtmlUtils.getElementForXpath("span[@itemprop='duration']", parkingTicketResponse);
				expansion.setDisplayDuration(XhtmlUtils.getDuration(displayDurationElement));
				expansion.setCurrency(currency);
				// A missing or non-numeric serviceFeeAmount leaves the parking amount unset.
				if (!TextUtils.isEmpty(amountParking)) {
					try {
						expansion.setAmountParking(Float.parseFloat(amountParking));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				// The total amount is kept as raw text, unlike serviceFeeAmount, which is parsed
				// into a float above.
				expansion.setAmount(amount);

				// The transaction is taken from the Order div with the same id, whatever its
				// status, and built by the static initTransaction instead of a new initializer
				// instance.
				Element transactionElement = XhtmlUtils.getElementForXpath(expansionElementXpath + "/div[@itemtype='http://parkeon.com/Transaction']", document);

				expansion.setTransaction(TransactionInitializer.initTransaction(transactionElement));
				expansions.add(expansion);
			}
		}
		// Replaces any earlier expansion list, even with an empty one.
		orderDetails.setExpansionList(expansions);
	}




	/**
	 * Looks for a ParkingTicketOrderStop in the last Order div of any status. The stop is applied
	 * only when that order is confirmed. The first direct child of its ParkingTicketResponse whose
	 * itemprop is "timestamp" is parsed with the timeZone field and stored as the user stop ending
	 * date.
	 */
	private void handleStopsIfAny(OrderDetails orderDetails, Document document) {
		String stopElementXPath = "/entry/content/div/div[@itemtype='http://parkeon.com/Order'][last()]/div[@itemtype='http://parkeon.com/ParkingTicketOrderStop']";
		String stopIdentifier = "timestamp";
		// Null when the last order has no stop block. Nothing is set in that case.
		Element stopElement = XhtmlUtils.getElementForXpath(stopElementXPath, document);


		if (stopElement != null) {
			//order with stopElement
			Element orderElement = (Element) stopElement.getParentNode();
			if (orderElement != null) {
				String status = orderElement.getAttribute("status");
				// Only an exact, case-sensitive "confirmed" status passes. An empty or missing
				// attribute is rejected by the isEmpty check first.
				if (!TextUtils.isEmpty(status) && status.equals("confirmed")) {
					// Reads the order's ParkingTicketResponse, which holds the stop timestamp, by type.
					Element orderStopElement = XhtmlUtils.getElementForXpath("div[@itemtype='http://parkeon.com/ParkingTicketResponse']", orderElement);
					NodeList list = orderStopElement.getChildNodes();
					boolean containsTimestamp = false;

					// index is a position in the raw child list, which also holds text and comment
					// nodes. It is reused with list.item so the same element is fetched.
					int index = 0;
					if (list != null) {
						for (int i = 0; i < list.getLength(); i++) {
							Node n = list.item(i);
							// Non-element children are skipped before the cast, since only
							// Elements have attributes.
							if (n.getNodeType() == Node.ELEMENT_NODE) {
								Element e = (Element) n;
								String attribute = e.getAttribute( "itemprop" );
								// getAttribute returns an empty string for a missing attribute, so
								// equals is safe on every element child.
								if (attribute.equals( stopIdentifier )) {
									containsTimestamp = true;
									index = i;
									break;
								}
							}
						}

						if(containsTimestamp) {//timestamp found
							Element stopEndingDateElement = (Element) list.item( index );
							if(stopEndingDateElement != null) {
								// Uses the timeZone field set earlier in initBusinessObject, so
								// this method gives the right zone only after the timezone lookup
								// has run.
								orderDetails.setTicketUserStopEndingDate(DateUtils.getDateFromString(stopEndingDateElement.getTextContent(), timeZone));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Reads each field with XhtmlUtils XPath helpers against four context elements: the
	 * ParkingTicketOrder, the top-level ParkingTicket, the Order's ParkingTicketResponse and the
	 * whole document. Most optional fields are set only when their element exists. Any exception
	 * stops the parsing, is logged and reported, and the partly filled object is still returned.
	 */
	@Override
	@Nullable
	public OrderDetails initBusinessObject(@Nullable Document document) {
		OrderDetails orderDetails = new OrderDetails();
		try {

			// The entry title is used as the order id.
			String orderId = XhtmlUtils.getStringContentFromElementByXpath("/entry/title", document);
			orderDetails.setOrderId(orderId);

			// The first ParkingTicketOrder in any Order div becomes the context for the vehicle,
			// city, product, geo, user type and validation code lookups.
			Element orderElement = XhtmlUtils.getElementForXpath("/entry/content/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']", document);
			Element carElement = XhtmlUtils.getElementForXpath("div[@itemprop='vehicle']", orderElement);

			Car car = new Car();
			String plate = XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='plate']", carElement);
			// Plate, country, card identifier and card expiry are set with a null element. Only
			// the category passes its source element.
			car.setPlate(plate, null);

			String country = XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='country']", carElement);
			car.setCountryPlate(country, null);

			Element carLabelElement = XhtmlUtils.getElementForXpath("span[@itemprop='label']", carElement);
			if (carLabelElement != null) {
				car.setLabel(carLabelElement.getTextContent(), null);
			}
			else {
				// A missing label becomes an empty string, matching the vehicle-history defaults.
				car.setLabel("");
			}

			Element carCategoryElement = XhtmlUtils.getElementForXpath("span[@itemprop='category']", carElement);
			if (carCategoryElement != null) {
				car.setCategory(carCategoryElement.getTextContent(), carCategoryElement);
			}

			String cardIdentifier = XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='cardIdentifier']", carElement);
			car.setCardIdentifier(cardIdentifier, null);

			String cardExpiryDate = XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='cardExpiryDate']", carElement);
			car.setCardExpiryDate(cardExpiryDate, null);

			orderDetails.setCar(car);

			String city = XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='city']", orderElement);
			orderDetails.setCity(city);
			Element productLabelElement = XhtmlUtils.getElementForXpath("span[@itemprop='productLabel']", orderElement);
			if (productLabelElement !=null){
				orderDetails.setProductName(productLabelElement.getTextContent());
			}

			String posAlternateName = XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='posAlternateName']", orderElement);
			orderDetails.setPosAlternateName(posAlternateName);

			// The ParkingTicket sits directly under the content div, not inside an Order. It is
			// the context for most ticket fields below.
			Element parkingTicketElement = XhtmlUtils.getElementForXpath("/entry/content/div/div[@itemtype='http://parkeon.com/ParkingTicket']", document);
			Area area = new Area();
			Element posLabelElement = XhtmlUtils.getElementForXpath("span[@itemprop='posLabel']", parkingTicketElement);
			if (posLabelElement !=null){
				area.setLabel(posLabelElement.getTextContent(), posLabelElement);
			}
			Element posNumberElement = XhtmlUtils.getElementForXpath("span[@itemprop='posNumber']", parkingTicketElement);
			if (posNumberElement !=null){
				area.setZoneNumber(posNumberElement.getTextContent(), posNumberElement);
			}

			// The point-of-sale link is read from the href attribute of an anchor with class
			// "pos".
			String posUrl = XhtmlUtils.getStringContentFromAttrByXpath("a[@class='pos']/@href", parkingTicketElement);
			orderDetails.setPosUrl(posUrl);
			String noteTypeId = XhtmlUtils.getStringContentFromElementByXpath("ul[@itemprop='noteList']/li[@class='purpose']", parkingTicketElement);
			// The purpose list item's text is mapped to a category through
			// NoteCategory.getByTypeId.
			orderDetails.setNoteCategory(NoteCategory.getByTypeId(noteTypeId));

			String latitude = XhtmlUtils.getStringContentFromAttrByXpath("div[@itemprop='geo']/meta[@itemprop='latitude']/@content", orderElement);
			// An empty or missing latitude is skipped. A non-numeric one is printed and leaves the
			// area's latitude unset. Longitude follows the same rule.
			if (!TextUtils.isEmpty(latitude)) {
				try {
					area.setLatitude(Float.valueOf(latitude));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			String longitude = XhtmlUtils.getStringContentFromAttrByXpath("div[@itemprop='geo']/meta[@itemprop='longitude']/@content", orderElement);

			if (!TextUtils.isEmpty(longitude)) {
				try {
					area.setLongitude(Float.valueOf(longitude));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			orderDetails.setArea(area);

			// The Order's ParkingTicketResponse is the fallback source for timezone and currency,
			// and the only source for the ticket id, address and postal code.
			Element parkingTicketResponseElement = XhtmlUtils.getElementForXpath("/entry/content/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketResponse']", document);

			// The ParkingTicket's timezone wins over the response's. The chosen value is stored in
			// the field before any date below is parsed.
			Element timezoneElement = XhtmlUtils.getElementForXpath("span[@itemprop='timezone']", parkingTicketElement);
			if (timezoneElement == null) {
				timezoneElement = XhtmlUtils.getElementForXpath("span[@itemprop='timezone']", parkingTicketResponseElement);
			}
			if(timezoneElement != null) {
				timeZone = timezoneElement.getTextContent();
			}

			String status = XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='usertype']", orderElement);
			orderDetails.setStatus(status);

			String statusLabel = XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='usertypeLabel']", orderElement);
			orderDetails.setStatusLabel(statusLabel);

			String usertypeExpirationDate = XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='usertypeExpirationDate']", orderElement);
			orderDetails.setUsertypeExpirationDate(usertypeExpirationDate);

			// The response's class attribute is stored as productType here. A later call sets
			// productType again from the ParkingTicket's class attribute, replacing this value.
			Attr orderClassAttribute = XhtmlUtils.getAttributeForXpath("@class", parkingTicketResponseElement);
			if (orderClassAttribute!=null){
				orderDetails.setProductType(orderClassAttribute.getValue());
			}

			Element tariffElement = XhtmlUtils.getElementForXpath("span[@itemprop='tariffLabel']", parkingTicketResponseElement);
			if (tariffElement != null) {
				orderDetails.setTariffLabel(tariffElement.getTextContent());
			}

			// This is the only boolean lookup in this method that passes a third argument (true)
			// to the helper.
			boolean pedestrianNavigationActive = XhtmlUtils.getBooleanContentFromElementByXpath("span[@itemprop='pedestrianNavigationActive']", parkingTicketResponseElement, true);
			orderDetails.setPedestrianNavigationActive(pedestrianNavigationActive);

			boolean isRenewable = XhtmlUtils.getBooleanContentFromElementByXpath("span[@itemprop='isRenewable']", parkingTicketElement);
			orderDetails.setRenewable(isRenewable);

			boolean autoRenewal = XhtmlUtils.getBooleanContentFromElementByXpath("span[@itemprop='autoRenewal']", parkingTicketElement);
			orderDetails.setAutoRenewal(autoRenewal);

			// freeDuration is read twice from the same span. Here getDuration fills the date
			// holder, and further down its raw text is stored with setFreeDuration.
			Element freeDurationElement = XhtmlUtils.getElementForXpath("span[@itemprop='freeDuration']", parkingTicketElement);
			orderDetails.setFreeDateHolder(XhtmlUtils.getDuration(freeDurationElement));

			Element consumedAmountElement = XhtmlUtils.getElementForXpath("span[@itemprop='consumedAmount']", parkingTicketElement);
			if (consumedAmountElement!=null){
				orderDetails.setConsumedAmount(consumedAmountElement.getTextContent());
			}

			Element consumedTimeElement = XhtmlUtils.getElementForXpath("span[@itemprop='consumedTime']", parkingTicketElement);
			if (consumedTimeElement!=null){
				orderDetails.setConsumedTime(XhtmlUtils.getDuration(consumedTimeElement));
			}

			Element paidAndFreeDurationElement = XhtmlUtils.getElementForXpath("span[@itemprop='paidAndFreeDuration']", parkingTicketElement);
			orderDetails.setPaidAndFreeDateHolder(XhtmlUtils.getDuration(paidAndFreeDurationElement));

			Element fpsActiveElement = XhtmlUtils.getElementForXpath("span[@itemprop='fpsActive']", parkingTicketElement);
			if (fpsActiveElement != null) {
				// Boolean.valueOf gives true only for the text "true" in any letter case. Any
				// other text stores false.
				Boolean isFpsActive = Boolean.valueOf(fpsActiveElement.getTextContent());
				orderDetails.setFpsActive(isFpsActive);
			}
			
			Element startTimeElement = XhtmlUtils.getElementForXpath("span[@itemprop='startTime']", parkingTicketElement);
			String endTime = XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='endTime']", parkingTicketElement);
			// The beginning date, raw and parsed, is set only when a startTime span exists.
			if (startTimeElement != null) {
				String beginningDate = startTimeElement.getTextContent();
				orderDetails.setBeginningDateRaw(beginningDate);
				orderDetails.setBeginningDate(DateUtils.getDateFromString(beginningDate, timeZone));
			}

			// The end time is stored and parsed whether or not the span was found.
			orderDetails.setEndingDateRaw(endTime);
			orderDetails.setTicketEndingDate(DateUtils.getDateFromString(endTime, timeZone));
			// The ParkingTicket endTime goes to the ticket ending date, while the response's
			// endTime goes to the plain ending date, so the two can differ.
			String endingDateNormal = XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='endTime']", parkingTicketResponseElement);
			orderDetails.setEndingDate(DateUtils.getDateFromString(endingDateNormal, timeZone));

			Element amountElement = XhtmlUtils.getElementForXpath("span[@itemprop='totalAmount']", parkingTicketElement);
			if (amountElement !=null){
				orderDetails.setAmount(amountElement.getTextContent());
			}

			Element durationElement = XhtmlUtils.getElementForXpath("span[@itemprop='duration']", parkingTicketElement);
			if (durationElement!=null){
				orderDetails.setParkingTicketDuration(durationElement.getTextContent());
			}
			Element parkingAmountElement = XhtmlUtils.getElementForXpath("span[@itemprop='parkingAmount']", parkingTicketElement);
			if (parkingAmountElement != null) {
				orderDetails.setParkingAmount(parkingAmountElement.getTextContent());
			}
			Element freeDurationElementTicket = XhtmlUtils.getElementForXpath("span[@itemprop='freeDuration']", parkingTicketElement);
			if (freeDurationElementTicket != null) {
				orderDetails.setFreeDuration(freeDurationElementTicket.getTextContent());
			}
			boolean extendable = XhtmlUtils.getBooleanContentFromElementByXpath("span[@itemprop='isExtendable']", parkingTicketElement);
			orderDetails.setExtendable(extendable);

			String theme = XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='theme']", parkingTicketElement);
			orderDetails.setTheme(theme);

			// This overwrites the productType taken from the response's class attribute above.
			String productType = XhtmlUtils.getStringContentFromAttrByXpath("@class", parkingTicketElement);
			orderDetails.setProductType(productType);

			boolean isStoppable = XhtmlUtils.getBooleanContentFromElementByXpath("span[@itemprop='isStoppable']", parkingTicketElement);
			orderDetails.setStoppable(isStoppable);

			boolean isVehicleEditable = XhtmlUtils.getBooleanContentFromElementByXpath("span[@itemprop='isVehicleEditable']", parkingTicketElement);
			orderDetails.setVehicleEditable(isVehicleEditable);

			String vehiclePlate = XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='vehiclePlate']", parkingTicketElement);
			orderDetails.setVehiclePlate(vehiclePlate);

			String vehicleCategory = XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='vehicleCategory']", parkingTicketElement);
			orderDetails.setVehicleCategory(vehicleCategory);

			boolean isHidePos = XhtmlUtils.getBooleanContentFromElementByXpath("span[@itemprop='hidePos']", parkingTicketElement);
			orderDetails.setHidePos(isHidePos);

			String note = XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='note']", parkingTicketElement);
			orderDetails.setNote(note);

			// Currency comes from the ParkingTicket when present, and otherwise from the response.
			Element currencyElement = XhtmlUtils.getElementForXpath("span[@itemprop='currency']", parkingTicketElement);
			if (currencyElement != null) {
				orderDetails.setCurrency(currencyElement.getTextContent());
			}
			else {
				Element currencyElementTwo = XhtmlUtils.getElementForXpath("span[@itemprop='currency']", parkingTicketResponseElement);
				if (currencyElementTwo != null) {
					orderDetails.setCurrency(currencyElementTwo.getTextContent());
				}
			}

			Element ticketIdElement = XhtmlUtils.getElementForXpath("span[@itemprop='ticketID']", parkingTicketResponseElement);
			if (ticketIdElement != null) {
				orderDetails.setTicketId(ticketIdElement.getTextContent());
			}



			// Runs after the ticket and response fields, inside the same try, so a failure here
			// also skips the expansion, stop and car-history steps.
			addTransactionToOrderDetails(orderDetails, document);

			Element space = XhtmlUtils.getElementForXpath("span[@itemprop='space']", parkingTicketElement);
			if (space !=null){
				orderDetails.setSpace(space.getTextContent());
			}
			Element redeemCodeElement = XhtmlUtils.getElementForXpath("span[@itemprop='validationCode']", orderElement);
			if (redeemCodeElement != null) {
				orderDetails.setRedeemCode(redeemCodeElement.getTextContent());
			}

			// Two layouts of the terminate response are tried. First it is matched by itemtype one
			// level deeper. If that fails, it is matched by itemprop directly under the content
			// div. The timestamp is parsed with the timezone found above.
			String xPathToUse = "entry/content/div/div/div[@itemtype='http://parkeon.com/ParkingTicketOrderTerminateResponse']";
			Element ticketCancellationTimeElement = XhtmlUtils.getElementForXpath(xPathToUse, document);
			if (ticketCancellationTimeElement == null) {
				xPathToUse = "/entry/content/div/div[@itemprop='parkingTicketOrderTerminateResponse']";
				ticketCancellationTimeElement = XhtmlUtils.getElementForXpath(xPathToUse, document);
			}
			if (ticketCancellationTimeElement != null) {
				Element timestampElement = XhtmlUtils.getElementForXpath("span[@itemprop='timestamp']", ticketCancellationTimeElement);
				if (timestampElement != null) {
					Date parsedDate = DateUtils.getDateFromString(timestampElement.getTextContent(), timeZone);
					orderDetails.setTicketCancellationTime( parsedDate );
				}
			}

			Element addressFromResponseElement = XhtmlUtils.getElementForXpath("span[@itemprop='posAddress']", parkingTicketResponseElement);
			if (addressFromResponseElement != null) {
				orderDetails.setPosAddress(addressFromResponseElement.getTextContent());
			}

			Element posPostalCodeFromResponse = XhtmlUtils.getElementForXpath("span[@itemprop='posPostalCode']", parkingTicketResponseElement);
			if (posPostalCodeFromResponse != null) {
				orderDetails.setPosPostalCode(posPostalCodeFromResponse.getTextContent());
			}

			// Both failure flags are read from the ParkingTicket. A missing span gives whatever
			// the helper returns for absent content.
			boolean isPRDBFailure = XhtmlUtils.getBooleanContentFromElementByXpath("span[@itemprop='isPRDBFailure']", parkingTicketElement);
			orderDetails.setPRDBFailure(isPRDBFailure);

			boolean isPRDBSuccess = XhtmlUtils.getBooleanContentFromElementByXpath("span[@itemprop='isPRDBRetrySuccess']", parkingTicketElement);
			orderDetails.setPRDBRetrySuccess(isPRDBSuccess);

			String posClass = XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='posClass']", parkingTicketElement);
			// The raw posClass text is mapped through PosClassType's companion lookup.
			orderDetails.setPosClass(PosClassType.Companion.getPosClassType(posClass));

			// These steps run last and in this order. handleStopsIfAny relies on the timeZone
			// field set above, and an exception in an earlier step skips those after it.
			handleExpansionsIfAny(orderDetails, document);
			handleStopsIfAny(orderDetails, document);
			handleCarHistoryIfAny(orderDetails, document);

		} catch (Exception e) {
			// Any exception, including a runtime one from a null context or a parse error, is only
			// logged and reported. The partly built object below is still returned.
			BkLog.e(TAG, "", e);
			CrashlyticsManager.report(e);
		}
		return orderDetails;
	}



}
