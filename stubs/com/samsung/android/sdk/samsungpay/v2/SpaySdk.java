// Stand-in for the Samsung Pay SDK's SpaySdk (com.samsung.android.sdk.samsungpay.v2), which no
// registry serves: the status and error codes and the card brands the app uses. Samsung Pay is not
// rebuilt: see SamsungPay and payment/PaymentManager.
package com.samsung.android.sdk.samsungpay.v2;

import android.content.Context;

public abstract class SpaySdk {
    public static final int SPAY_NOT_SUPPORTED = 0;
    public static final int SPAY_NOT_READY = 1;
    public static final int SPAY_READY = 2;

    /** Reasons given under "errorReason" with SPAY_NOT_READY. */
    public static final int ERROR_SPAY_SETUP_NOT_COMPLETED = -356;
    public static final int ERROR_SPAY_APP_NEED_TO_UPDATE = -357;

    public enum Brand {
        VISA, MASTERCARD, AMERICANEXPRESS, DISCOVER
    }

    public enum ServiceType {
        INAPP_PAYMENT
    }

    protected final Context context;
    protected final PartnerInfo partnerInfo;

    protected SpaySdk(Context context, PartnerInfo partnerInfo) {
        this.context = context;
        this.partnerInfo = partnerInfo;
    }
}
