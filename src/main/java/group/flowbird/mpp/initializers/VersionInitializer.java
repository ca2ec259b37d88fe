/*
 * Fills a Version from the `appVersions/android` block of the document. It reads the minimum and
 * latest version strings, the update link text and, when present, the push service name. No errors
 * are caught here, and missing parts are left to the XhtmlUtils helpers.
 */
package group.flowbird.mpp.initializers;

import group.flowbird.mpp.model.Version;
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer;
import group.flowbird.mpp.utils.XhtmlUtils;

import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class VersionInitializer implements Initializer<Version, Document> {
    /**
     * Init a Version.
     *
     * @param doc
     *        Document.
     * @return a Version
     */
    @Override
    @Nullable
    public Version initBusinessObject(@Nullable final Document doc) {
        final Version version = new Version();

        version.setMin(XhtmlUtils.getStringContentFromElementByXpath("/entry/content/div/div[@itemprop='appVersions']/div[@itemprop='android']/span[@itemprop='min']", doc));
        version.setLast(XhtmlUtils.getStringContentFromElementByXpath("/entry/content/div/div[@itemprop='appVersions']/div[@itemprop='android']/span[@itemprop='last']", doc));
        // This takes the text content of the `updateUrl` anchor, not its `href` attribute.
        version.setUpdateUrl(XhtmlUtils.getStringContentFromElementByXpath("/entry/content/div/div[@itemprop='appVersions']/div[@itemprop='android']/a[@class='updateUrl']", doc));

        Element pushEl = XhtmlUtils.getElementForXpath("/entry/content/div/div[@itemprop='appVersions']/div[@itemprop='android']/span[@itemprop='pushService']", doc);
        // The push system is set only when its span exists; otherwise it keeps the Version
        // default.
        if(pushEl != null) version.setPushSystem(pushEl.getTextContent());

        return version;
    }
}
