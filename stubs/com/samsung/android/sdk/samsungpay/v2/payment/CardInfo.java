// Stand-in for the Samsung Pay SDK's CardInfo (com.samsung.android.sdk.samsungpay.v2.payment), which
// no registry serves: a card of the wallet, with its brand and metadata.
package com.samsung.android.sdk.samsungpay.v2.payment;

import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.SpaySdk;

public class CardInfo {
    private final SpaySdk.Brand brand;
    private final Bundle cardMetaData;

    public CardInfo(SpaySdk.Brand brand, Bundle cardMetaData) {
        this.brand = brand;
        this.cardMetaData = cardMetaData;
    }

    public SpaySdk.Brand getBrand() {
        return brand;
    }

    public Bundle getCardMetaData() {
        return cardMetaData;
    }
}
