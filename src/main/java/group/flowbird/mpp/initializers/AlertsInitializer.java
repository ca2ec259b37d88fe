/*
 * Wraps an alert document in an Alert: the SMS list under the top div is stored together with the
 * document, and the alertProposals list is stored as the alerts root, both found by absolute
 * XPath. Any exception during these lookups is logged and reported, and the Alert is still
 * returned, possibly with neither part set.
 */
package group.flowbird.mpp.initializers;

import group.flowbird.mpp.analytics.CrashlyticsManager;
import group.flowbird.mpp.model.order.Alert;
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer;
import group.flowbird.mpp.utils.BkLog;
import group.flowbird.mpp.utils.XhtmlUtils;

import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Document;

public class AlertsInitializer 
        implements Initializer<Alert, Document> {
	private static final String TAG 
        = "AlertsInitializer";
	

	@Override
	@Nullable 
    public Alert initBusinessObject(@Nullable Document document) {
		Alert alert = new Alert();
        try {
        	alert.setDocumentRef(document,
	        		XhtmlUtils.getElementForXpath("/div/ul/li[@class='SMS']/ul", 
	        				document));
			alert.setAlertsRoot(XhtmlUtils.getElementForXpath("/div/ul[@class='alertProposals']",
					document));
        } catch (Exception e) {
        	BkLog.e(TAG, "?", e);
            CrashlyticsManager.report(e);
        }
		return alert;
	}
}
