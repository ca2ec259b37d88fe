/*
 * Reads the autoRenewal flag of an order-modification document into a new OrderModifyAutorenewal,
 * keeping both the source document and the matched span on the object. An exception during the
 * lookup is logged and reported, and the object is still returned, without the flag set.
 */
package group.flowbird.mpp.initializers;

import group.flowbird.mpp.analytics.CrashlyticsManager;
import group.flowbird.mpp.model.order.OrderModifyAutorenewal;
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer;
import group.flowbird.mpp.utils.BkLog;
import group.flowbird.mpp.utils.XhtmlUtils;

import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OrderModifyAutorenewalInitializer implements Initializer<OrderModifyAutorenewal, Document> {

    /**
     * Class.toString gives "class " followed by the fully qualified name, and that string is the
     * log tag.
     */
    private static final String TAG = OrderModifyAutorenewalInitializer.class.toString();

    protected String timeZone;

    @Nullable
    @Override
    public OrderModifyAutorenewal initBusinessObject(@Nullable Document source) {
        OrderModifyAutorenewal orderModifyAutorenewal = new OrderModifyAutorenewal();

        orderModifyAutorenewal.setDocumentRef(source);

        try {
            Element autoRenewalElement = XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrderModification']/span[@itemprop='autoRenewal']", source);
            // Boolean.valueOf(String) is true only for "true" in any letter case; any other text,
            // including an empty string, gives false.
            if (autoRenewalElement != null)
                orderModifyAutorenewal.setAutoRenewal(Boolean.valueOf(autoRenewalElement.getTextContent()), autoRenewalElement);
        } catch (Exception e) {
            BkLog.e(TAG, "OrderModifyAutorenewalInitializere initialization error", e);
            CrashlyticsManager.report(e);
        }

        return orderModifyAutorenewal;
    }
}
