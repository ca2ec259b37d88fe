// Stand-in for the Samsung Pay SDK's PaymentManager (com.samsung.android.sdk.samsungpay.v2.payment),
// which no registry serves. Samsung Pay is not rebuilt: the wallet holds no card and every payment
// fails, unless a test's own calls put cards in the wallet and set the payment credentials; then a
// payment is made with the first card of an allowed brand.
package com.samsung.android.sdk.samsungpay.v2.payment;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;

import java.util.ArrayList;
import java.util.List;

public class PaymentManager extends SpaySdk {
    /** The error code of a payment that cannot be made. */
    public static final int ERROR_PAYMENT_NOT_AVAILABLE = -1;

    private static List<CardInfo> cards = new ArrayList<>();
    private static String paymentCredentials = null;

    public PaymentManager(Context context, PartnerInfo partnerInfo) {
        super(context, partnerInfo);
    }

    public static void setCardsForTest(List<CardInfo> walletCards) {
        cards = new ArrayList<>(walletCards);
    }

    public static void setPaymentCredentialsForTest(String credentials) {
        paymentCredentials = credentials;
    }

    public void requestCardInfo(Bundle data, CardInfoListener listener) {
        // Never calls onFailure; the listener gets a copy of the wallet cards before this returns.
        listener.onResult(new ArrayList<>(cards));
    }

    public void startInAppPayWithCustomSheet(CustomSheetPaymentInfo info, CustomSheetTransactionInfoListener listener) {
        // Answers on the calling thread and never calls onCardInfoUpdated, where the public SDK
        // reports card choices made on its sheet.
        CardInfo card = null;
        for (CardInfo candidate : cards) {
            if (info.getAllowedCardBrands().contains(candidate.getBrand())) {
                card = candidate;
                break;
            }
        }
        if (card == null || paymentCredentials == null) {
            listener.onFailure(ERROR_PAYMENT_NOT_AVAILABLE, new Bundle());
            return;
        }
        info.setCardInfo(card);
        listener.onSuccess(info, paymentCredentials, new Bundle());
    }

    /** There is no payment sheet on screen to update. */
    public void updateSheet(CustomSheet sheet) {
    }

    public interface CardInfoListener {
        void onResult(List<CardInfo> cardResponse);

        void onFailure(int errorCode, Bundle errorData);
    }

    public interface CustomSheetTransactionInfoListener {
        void onCardInfoUpdated(CardInfo selectedCardInfo, CustomSheet customSheet);

        void onSuccess(CustomSheetPaymentInfo response, String paymentCredential, Bundle extraPaymentData);

        void onFailure(int errorCode, Bundle errorData);
    }
}
