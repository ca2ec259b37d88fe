package group.flowbird.mpp.utils;

import com.google.gson.internal.bind.util.ISO8601Utils;

import group.flowbird.mpp.model.UserType;
import group.flowbird.mpp.model.order.Order;

import java.util.Date;

import org.w3c.dom.Document;

public class StartStopOrderUtils
{

	/**
	 * Private constructor, to discourage the instantiation of this class.
	 *
	 * @throws UnsupportedOperationException
	 */
	private StartStopOrderUtils()
	{
		throw new UnsupportedOperationException(
				"This is an utility class that should not be instantiated.");
	}


	/**
	 * This method prepare an Order to be a start stop order
	 */
	public static void prepareStartStopOrder(Order order, UserType userType)
	{
		// Update the status according to the user type
		order.updateStatus(userType);
		prepareStartStopOrder(order);
	}

	/**
	 * This method prepare an Order, whose status is already set, to be a start stop order
	 */
	public static void prepareStartStopOrder(Order order)
	{
		// We set the start time of the order
		Date currentDate = new java.util.Date();
		// The start time is stored as an ISO 8601 string built from the current device clock.
		order.updateStartTime(ISO8601Utils.format(currentDate));
		// We inject a class for the start-stop order
		XhtmlUtils.injectAttr(order.getDocumentRef(),
				"/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']",
				"class",
				"startStop");

		// We drop the duration, endTime, paidDuration and freeDuration elements
		Document doc = order.getDocumentRef();
		// The trailing slash lets each dropped span path be appended directly below the parking
		// ticket element.
		String currentPath = "/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/";
		// Each drop removes only the first match and does nothing when the element is absent, so
		// repeated calls are harmless.
		XhtmlUtils.dropElement(doc, currentPath + "span[@itemprop='duration']");
		XhtmlUtils.dropElement(doc,
				currentPath + "span[@itemprop='endTime']");
		XhtmlUtils.dropElement(doc,
				currentPath + "span[@itemprop='paidDuration']");
		XhtmlUtils.dropElement(doc,
				currentPath + "span[@itemprop='freeDuration']");
	}
}
