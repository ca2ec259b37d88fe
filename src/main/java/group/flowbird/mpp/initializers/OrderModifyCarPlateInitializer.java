/*
 * Collects the vehicle spans of an order-modification document into a new OrderModifyCarPlate,
 * keeping the source document on it as well. Only the nodes are stored: each setter receives the
 * element alone, and no text is read here. All lookups share one try block, so an exception stops
 * the remaining lookups, gets logged and reported, and the object is returned with whatever was
 * set before it.
 */
package group.flowbird.mpp.initializers;

import group.flowbird.mpp.analytics.CrashlyticsManager;
import group.flowbird.mpp.model.order.OrderModifyCarPlate;
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer;
import group.flowbird.mpp.utils.BkLog;
import group.flowbird.mpp.utils.XhtmlUtils;

import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OrderModifyCarPlateInitializer implements Initializer<OrderModifyCarPlate, Document> {

    private static final String TAG = OrderModifyCarPlateInitializer.class.toString();

    protected String timeZone;

    @Nullable
    @Override
    public OrderModifyCarPlate initBusinessObject(@Nullable Document source) {
        OrderModifyCarPlate orderModifyCarPlate = new OrderModifyCarPlate();

        orderModifyCarPlate.setDocumentRef(source);

        try {
            // The plate path uses wildcards. It matches a plate span at the fifth level below any
            // chain of elements, while the other paths require the order, order-modification and
            // vehicle divs, so a differently structured document of the same depth can still
            // supply the plate.
            Element carPlateElement = XhtmlUtils.getElementForXpath("/*/*/*/*/span[@itemprop='plate']", source);
            if (carPlateElement != null)
                orderModifyCarPlate.setCarPlateElement(carPlateElement);

            // A missing node leaves its setter uncalled here and in the lookups below.
            Element countryPlateElement = XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrderModification']/div[@itemprop='vehicle']/span[@itemprop='country']", source);
            if (countryPlateElement != null)
                orderModifyCarPlate.setCountryPlateElement(countryPlateElement);

            Element labelElement = XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrderModification']/div[@itemprop='vehicle']/span[@itemprop='label']", source);
            if (labelElement != null)
                orderModifyCarPlate.setCarLabelElement(labelElement);

            Element regionPlateElement = XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrderModification']/div[@itemprop='vehicle']/span[@itemprop='region-plate']", source);
            if (regionPlateElement != null)
                orderModifyCarPlate.setRegionPlateElement(regionPlateElement);

            Element categoryElement = XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrderModification']/div[@itemprop='vehicle']/span[@itemprop='category']", source);
            if (categoryElement != null)
                orderModifyCarPlate.setCategoryElement(categoryElement);

        } catch (Exception e) {
            BkLog.e(TAG, "Order modify car plate initialization error", e);
            CrashlyticsManager.report(e);
        }

        return orderModifyCarPlate;
    }
}
