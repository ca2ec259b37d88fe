// Stand-in for the Samsung Pay SDK's SamsungPay client (com.samsung.android.sdk.samsungpay.v2), which
// no registry serves. Samsung Pay is not rebuilt: the status is SPAY_NOT_SUPPORTED unless a test's
// own call sets it, and the update and activation pages are not opened.
package com.samsung.android.sdk.samsungpay.v2;

import android.content.Context;
import android.os.Bundle;

public class SamsungPay extends SpaySdk {
    private static int status = SPAY_NOT_SUPPORTED;
    private static Bundle statusExtras = null;

    public SamsungPay(Context context, PartnerInfo partnerInfo) {
        super(context, partnerInfo);
    }

    /** Sets the status that getSamsungPayStatus reports, with its extras (e.g. "errorReason"). */
    public static void setStatusForTest(int newStatus, Bundle extras) {
        status = newStatus;
        statusExtras = extras;
    }

    public void getSamsungPayStatus(StatusListener listener) {
        // Answers on the calling thread before returning, never through onFail, with a copy of the
        // extras.
        listener.onSuccess(status, statusExtras == null ? new Bundle() : new Bundle(statusExtras));
    }

    public void goToUpdatePage() {
    }

    public void activateSamsungPay() {
    }
}
