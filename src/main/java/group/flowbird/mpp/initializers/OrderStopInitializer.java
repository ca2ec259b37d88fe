/*
 * Extracts the alert settings of a stop-order document into a new OrderStop. It finds the alerts
 * list at the fourth level below the root, then locates the SMS and push items with paths relative
 * to that list. The confirmation item, phone number and token are then found relative to those
 * items. Nested lookups run only when their parent node exists. Any exception is logged with an
 * empty message and reported, and the object is still returned.
 */
package group.flowbird.mpp.initializers;

import group.flowbird.mpp.analytics.CrashlyticsManager;
import group.flowbird.mpp.model.order.OrderStop;
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer;
import group.flowbird.mpp.utils.BkLog;
import group.flowbird.mpp.utils.XhtmlUtils;

import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OrderStopInitializer implements Initializer<OrderStop, Document> {

    private final static String TAG = "OrderStopInitializer";

    @Override
    @Nullable
    public OrderStop initBusinessObject(@Nullable Document source) {
        OrderStop orderStop = new OrderStop();

        orderStop.setDocumentRef(source);

        try {
            Element alertsElement = XhtmlUtils.getElementForXpath("/*/*/*/ul[@class='alerts']", source);

            if (alertsElement != null) {
                Element smsElement = XhtmlUtils.getElementForXpath("li[@class='SMS']", alertsElement);
                // The SMS item is stored even when it is null; only the nested lookups depend on
                // it.
                orderStop.setSmsElement(smsElement);
                if (smsElement != null)
                {
                    // The confirmation item is a list item inside the SMS item's inner list.
                    Element confirmationElement = XhtmlUtils.getElementForXpath("ul/li[@class='confirmation']", smsElement);
                    orderStop.setConfirmationElement(confirmationElement);

                    // The phone number is the value of the SMS item's phone attribute, stored
                    // together with the attribute node.
                    Attr phoneAttr = XhtmlUtils.getAttributeForXpath("@phone", smsElement);
                    if (phoneAttr != null)
                        orderStop.setPhoneNumber(phoneAttr.getTextContent(), phoneAttr);
                }

                Element pushElement = XhtmlUtils.getElementForXpath("li[@class='push']", alertsElement);
                // Like the SMS item, the push item is stored even when null, and its token
                // attribute is read only when the item exists.
                orderStop.setPushElement(pushElement);
                if (pushElement != null)
                {
                    Attr tokenAttr = XhtmlUtils.getAttributeForXpath("@token", pushElement);
                    if (tokenAttr != null)
                        orderStop.setToken(tokenAttr, tokenAttr.getTextContent());
                }
            }
        }
        catch (Exception e) {
            BkLog.e(TAG, "", e);
            CrashlyticsManager.report(e);
        }



        return orderStop;
    }
}
