package group.flowbird.mpp.activities.legal

import group.flowbird.mpp.activities.SimpleWebViewActivity

/**
 * Shows the data privacy policy document (its URL under SimpleWebViewActivity.EXTRA_URL), opened
 * from the registration and terms screens.
 */
class DppActivity : SimpleWebViewActivity()
