/*
 * Parses a tariff document into a TarifList. Page-level spans give the time zone, beginning date,
 * currency and flags. Then one Tariff is built for each `li` under the `ul`, using positional
 * XPath queries on the whole document. The time zone is read first because it is needed to parse
 * the beginning date, the expert-mode maximum and every tariff's ending date. The startTime,
 * currency, duration, amount and endtime spans are required, since their elements are dereferenced
 * directly.
 */
package group.flowbird.mpp.initializers;

import group.flowbird.mpp.analytics.CrashlyticsManager;
import group.flowbird.mpp.model.TarifList;
import group.flowbird.mpp.model.Tariff;
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer;
import group.flowbird.mpp.utils.BkLog;
import group.flowbird.mpp.utils.DateUtils;
import group.flowbird.mpp.utils.XhtmlUtils;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Initialize a list of tariff.
 */
public class TariffListInitializer implements Initializer<TarifList, Document> {

    private static final String TAG = "TarifListInitializer";

    /**
     * Init a list of tarif.
     *
     * @param doc
     *        the document containing a list of tarif
     * @return a list of tariff
     */
    @Override
    @Nullable
    public TarifList initBusinessObject(@Nullable final Document doc) {
        final TarifList tarifList = new TarifList();
        try {
          // Get tariff list
          final Element tzElement = XhtmlUtils.getElementForXpath("/entry/content/div/span[@itemprop='timezone']", doc);
          String timeZone = null;
          if(tzElement != null) timeZone = tzElement.getTextContent();
          // Stored as null when the page has no timezone span, and that null is then passed to
          // every date conversion below.
          tarifList.setTimeZone(timeZone);

          final Element bally = XhtmlUtils.getElementForXpath("/entry/content/div/span[@itemprop='startTime']",doc);
          // The page-level startTime span is required here, with no null check.
          tarifList.setBeginningDate(DateUtils.getDateFromString(bally.getTextContent(), timeZone));

          String currency = XhtmlUtils.getElementForXpath("/entry/content/div/span[@itemprop='currency']",doc).getTextContent();
          // The code must be a valid ISO 4217 currency. Otherwise Currency.getInstance throws
          // IllegalArgumentException, which escapes the XPath catch.
          tarifList.setCurrency(Currency.getInstance(currency));
          tarifList.setFpsActive(XhtmlUtils.getBooleanContentFromElementByXpath("/entry/content/div/span[@itemprop='fpsActive']",doc,false));
          tarifList.setEndTimeExpertModeActive(XhtmlUtils.getBooleanContentFromElementByXpath("/entry/content/div/span[@itemprop='endTimeExpertModeActive']",doc, false));

          Element elExpertModeMax = XhtmlUtils.getElementForXpath("/entry/content/div/span[@itemprop='endTimeExpertModeMax']",doc);
          if (elExpertModeMax != null) tarifList.setEndTimeExpertModeMax(DateUtils.getDateFromString(elExpertModeMax.getTextContent(), timeZone));
          // The FPS amount is kept as a string here.
          tarifList.setFpsAmount(XhtmlUtils.getStringContentFromElementByXpath("/entry/content/div/span[@itemprop='fpsAmount']", doc));

          XPathFactory factory = XPathFactory.newInstance();
          XPath xPath = factory.newXPath();
          // Only the count of matched `li` elements drives the loop; each tariff's fields are then
          // fetched by position.
          NodeList nodeNl = (NodeList) xPath.evaluate("/entry/content/div/ul//li", doc, XPathConstants.NODESET);
          List<Tariff> list = new ArrayList<>();

          for(int item=0;item<nodeNl.getLength();item++) {
            Tariff tariff = new Tariff();

            // Every tariff receives the same page-level start time.
            tariff.setStartTime(XhtmlUtils.getElementForXpath("/entry/content/div/span[@itemprop='startTime']",doc).getTextContent());

            // XPath positions are 1-based
            int j = item + 1;
            // Duration and endtime use `ul/li[j]`, which means direct children only. paidDuration,
            // freeDuration, paidAndFreeDuration and amount use `ul//li[j]`, where the index counts
            // positions within each parent list. The two forms select the same item only when the
            // lists are not nested. For example, the first pass has item 0, so j is 1 and the path
            // is `li[1]`.
            final Element duratin = XhtmlUtils.getElementForXpath("/entry/content/div/ul/li[" + j + "]/span[@itemprop='duration']", doc);
            tariff.setDuration(duratin.getTextContent());
            // The duration is kept both as raw text and in the form parsed by
            // XhtmlUtils.getDuration.
            tariff.setDateHolder(XhtmlUtils.getDuration(duratin));

              Element e = XhtmlUtils.getElementForXpath("/entry/content/div/ul//li[" + j + "]/span[@itemprop='paidDuration']", doc);
              // Set explicitly to null when the span is absent.
              if (e != null) tariff.setPaidDuration(e.getTextContent());
              else tariff.setPaidDuration(null);

              e = XhtmlUtils.getElementForXpath("/entry/content/div/ul//li[" + j + "]/span[@itemprop='freeDuration']", doc);
              if(e != null) {
                  tariff.setFreeDuration(e.getTextContent());
                  // Both the raw-text and parsed overloads of the setter are called, as is done
                  // for duration.
                  tariff.setFreeDuration(XhtmlUtils.getDuration(e));

              }

              e = XhtmlUtils.getElementForXpath("/entry/content/div/ul//li[" + j + "]/span[@itemprop='paidAndFreeDuration']", doc);
              if(e != null) {
                  tariff.setPaidAndFreeDuration(e.getTextContent());
                  tariff.setPaidAndFreeDuration(XhtmlUtils.getDuration(e));

              }

              tariff.setPrice(XhtmlUtils.getElementForXpath("/entry/content/div/ul//li[" + j + "]/span[@itemprop='amount']", doc).getTextContent());

              // Matches the lowercase itemprop `endtime` and parses it with the page-level time
              // zone.
              tariff.setEndingDate(DateUtils.getDateFromString(XhtmlUtils.getElementForXpath("/entry/content/div/ul/li[" + j + "]/span[@itemprop='endtime']", doc).getTextContent(), timeZone));

            list.add(tariff);
          }

          tarifList.setTarifsList(list);
        } catch (final XPathExpressionException e) {
            // Logs the failure with an empty message, then reports it to Crashlytics.
            BkLog.e(TAG,"",e);
            CrashlyticsManager.report(e);
        }
        // After an XPath failure the tariff list is not set, and only the page-level fields read
        // before the failure are filled.
        return tarifList;
    }
}
