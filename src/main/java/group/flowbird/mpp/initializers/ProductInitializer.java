/*
 * Turns a product-catalogue document into a ProductList. Each `li` at any depth under
 * `/entry/content/div/ul` becomes a Product filled from its `productName` attribute and its
 * itemprop spans. Page-level spans under `/entry/content/div` then set the list's flags, currency,
 * start time and time zone. One `timezone` variable lives across the whole loop, so an item's end
 * time can depend on earlier items. An XPathExpressionException stops parsing, is logged and
 * reported, and the partly filled list is still returned.
 */
package group.flowbird.mpp.initializers;

import android.text.TextUtils;

import group.flowbird.mpp.analytics.CrashlyticsManager;
import group.flowbird.mpp.model.Product;
import group.flowbird.mpp.model.ProductList;
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer;
import group.flowbird.mpp.utils.BkLog;
import group.flowbird.mpp.utils.DateUtils;
import group.flowbird.mpp.utils.XhtmlUtils;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;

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

/**
 * Initialize a lists of available products.
 */
public class ProductInitializer implements Initializer<ProductList, Document> {

    /**
     * Tag passed to BkLog when parsing fails.
     */
    private static final String TAG;

    static {
        // Class.toString() prefixes the name with "class ", so the log tag reads "class
        // group.flowbird.mpp.initializers.ProductInitializer".
        TAG = ProductInitializer.class.toString();
    }

    /**
     * Init a list of products.
     *
     * @param doc
     *        a doc containing a list of products
     * @return a list of products
     */
    @Override
    @Nullable
    public ProductList initBusinessObject(@Nullable final Document doc) {
        // Created before the try block so the catch path still returns an object, though only the
        // fields set before the failure will be filled.
        final ProductList productList = new ProductList();

        try {
          XPathFactory factory = XPathFactory.newInstance();
          XPath xPath = factory.newXPath();
          // The `//li` step matches list items at any depth under the `ul`, so items of nested
          // lists also become products, in document order.
          NodeList nodeNl = (NodeList) xPath.evaluate("/entry/content/div/ul//li", doc, XPathConstants.NODESET);
          final List<Product> products = new ArrayList<>();
          // Starts as null and is only overwritten, never reset. An item with no timezone span of
          // its own therefore uses the zone of the nearest earlier item that had one, or null if
          // none did.
          String timezone = null;

            if (nodeNl != null) {
                final int length = nodeNl.getLength();
                for (int i = 0; i < length; i++) {
                    final Node node = nodeNl.item(i);

                    // A Product is added for every matched `li`, even one with no recognised
                    // spans, so the product count always equals the number of list items.
                    Product item = new Product();
                    // The path is relative to the current `li`, so it reads that item's own
                    // `productName` attribute.
                    Attr attribute = XhtmlUtils.getAttributeForXpath("@productName", node);
                    if (attribute != null) {
                        item.setRealName(attribute.getValue());
                    }

                    Element element = XhtmlUtils.getElementForXpath("span[@itemprop='productLabel']", node);
                    if (element != null) {
                        item.setName(element.getTextContent());
                    }

                    element = XhtmlUtils.getElementForXpath("span[@itemprop='timezone']", node);
                    if (element != null) {
                        item.setTimeZone(element.getTextContent());
                        // Updating the shared variable here means this item's end time, parsed a
                        // few lines below, uses this zone.
                        timezone = element.getTextContent();
                    }

                    element = XhtmlUtils.getElementForXpath("span[@itemprop='duration']", node);
                    if (element != null) {
                        item.setDuration(XhtmlUtils.getDuration(element));
                    }

                    element = XhtmlUtils.getElementForXpath("span[@itemprop='amount']", node);
                    if (element != null) {
                        item.setAmount(element.getTextContent());
                    }

                    element = XhtmlUtils.getElementForXpath("span[@itemprop='currency']", node);
                    if (element != null) {
                        item.setCurrency(element.getTextContent());
                    }

                    element = XhtmlUtils.getElementForXpath("span[@itemprop='startTime']", node);
                    if (element != null) {
                        // The start time is stored as raw text, while the end time is converted to
                        // a Date.
                        item.setStartTime(element.getTextContent());
                    }
                    element = XhtmlUtils.getElementForXpath("span[@itemprop='endTime']", node);
                    if (element != null) {
                        // End time is interpreted in the last timezone seen so far
                        Date date = DateUtils.getDateFromString(element.getTextContent(), timezone);
                        item.setEndTime(date);
                    }

                    products.add(item);
                }
            }
            // Set even when no items matched, so an empty catalogue yields an empty list rather
            // than an unset one.
            productList.setProductList(products);

            // These absolute paths are evaluated against the whole document, not against a single
            // product.
            Element hourlyAvailableElement = XhtmlUtils.getElementForXpath("/entry/content/div/span[@itemprop='hourlyAvailable']", doc);
            if (hourlyAvailableElement != null) {
                // Boolean.valueOf gives true only for "true" in any letter case; any other text
                // gives false.
                productList.setHourlyAvailable(Boolean.valueOf(hourlyAvailableElement.getTextContent()));
            } else {
                // A missing hourlyAvailable span counts as an error only when there are no
                // products; otherwise the flag just defaults to false.
                if(productList.getProductList() == null || productList.getProductList().isEmpty()) {
                    productList.setHourlyAvailable(false);
                    productList.setError(true);
                } else {
                    productList.setHourlyAvailable(false);
                }
            }

            Element timeZoneProduct = XhtmlUtils.getElementForXpath("/entry/content/div/span[@itemprop='timezone']", doc);
            if(timeZoneProduct != null) productList.setTimeZone(timeZoneProduct.getTextContent());

            String currency = XhtmlUtils.getStringContentFromElementByXpath("/entry/content/div/span[@itemprop='currency']", doc);
            // Currency.getInstance needs a valid ISO 4217 code. For an unknown code it throws
            // IllegalArgumentException, which the XPath catch below does not handle.
            if(currency != null) productList.setCurrency(Currency.getInstance(currency));
            productList.setStartTime(XhtmlUtils.getStringContentFromElementByXpath("/entry/content/div/span[@itemprop='startTime']", doc));

            productList.setFpsActive(XhtmlUtils.getBooleanContentFromElementByXpath("/entry/content/div/span[@itemprop='fpsActive']", doc));
            productList.setFpsAmount(XhtmlUtils.getIntContentFromElementByXpath("/entry/content/div/span[@itemprop='fpsAmount']", doc));

            productList.setTicketQueuingApplied(XhtmlUtils.getBooleanContentFromElementByXpath("/entry/content/div/span[@itemprop='ticketQueuingApplied']", doc));
            productList.setPayByAdvanceMaxTimeExceeded(XhtmlUtils.getBooleanContentFromElementByXpath("/entry/content/div/span[@itemprop='payByAdvanceMaxTimeExceeded']", doc));
            // Follows the same rule as hourlyAvailable: a missing span with no products sets the
            // error flag. A missing span with products leaves payByAdvanceActive at the
            // ProductList default.
            Element payByAdvanceElement = XhtmlUtils.getElementForXpath("/entry/content/div/span[@itemprop='payByAdvanceActive']",doc);
            if(payByAdvanceElement != null) {
                productList.setPayByAdvanceActive(Boolean.valueOf(payByAdvanceElement.getTextContent()));
            } else {
                if(productList.getProductList() == null || productList.getProductList().isEmpty()) {
                    productList.setError(true);
                }
            }

            // Looks up the same payByAdvanceActive span again as a node set so the `orderClass`
            // attribute can be read from the first match.
            nodeNl = (NodeList) xPath.evaluate("/entry/content/div/span[@itemprop='payByAdvanceActive']", doc, XPathConstants.NODESET);
            if (nodeNl != null && nodeNl.getLength() > 0) {
               Attr attr = XhtmlUtils.getAttributeForXpath("@orderClass", nodeNl.item(0));
               if(attr != null) {
                   productList.setOrderClass(attr.getValue());
               }
            }

            // codesServiceActive takes precedence, and defaultCodesServiceActive is used only when
            // it is absent. In either case empty text gives false. When neither span exists the
            // flag is left unchanged.
            Element codeActiveElement = XhtmlUtils.getElementForXpath("/entry/content/div/span[@itemprop='codesServiceActive']",doc);
            if(codeActiveElement != null) {
                String isCodeServiceActive = codeActiveElement.getTextContent();
                productList.setCodesServiceActive(!TextUtils.isEmpty(isCodeServiceActive) && Boolean.valueOf(isCodeServiceActive));
            } else {
                codeActiveElement = XhtmlUtils.getElementForXpath("/entry/content/div/span[@itemprop='defaultCodesServiceActive']",doc);
                if(codeActiveElement != null) {
                    String isCodeServiceActive = codeActiveElement.getTextContent();
                    productList.setCodesServiceActive(!TextUtils.isEmpty(isCodeServiceActive) && Boolean.valueOf(isCodeServiceActive));
                }
            }

            // Relies on the payByAdvanceActive value set above, so the maximum time is read only
            // when pay-by-advance is active.
            if(productList.getPayByAdvanceActive()) {
                Element delayElement = XhtmlUtils.getElementForXpath("/entry/content/div/span[@itemprop='payByAdvanceMaxTime']",doc);
                if (delayElement != null) {
                    productList.setPayByAdvanceMaxTime(delayElement.getTextContent());
                }
            }
            Element expertModeElement = XhtmlUtils.getElementForXpath("/entry/content/div/span[@itemprop='endTimeExpertModeActive']",doc);
            if(expertModeElement != null) {
                productList.setEndTimeExpertMode(Boolean.valueOf(expertModeElement.getTextContent()));
            }
        } catch (final XPathExpressionException e) {
            BkLog.e(TAG, "Issue while parsing products catalog", e);
            CrashlyticsManager.report("Issue while parsing products catalog");
            CrashlyticsManager.report(e);
        }
        return productList;
    }
}
