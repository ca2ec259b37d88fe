// Stand-in for the Samsung Pay SDK's CustomSheetPaymentInfo (com.samsung.android.sdk.samsungpay.v2.payment),
// which no registry serves: what a payment sheet asks for, and the card it was paid with.
package com.samsung.android.sdk.samsungpay.v2.payment;

import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;

import java.util.ArrayList;
import java.util.List;

public class CustomSheetPaymentInfo {

    public enum AddressInPaymentSheet {
        DO_NOT_SHOW
    }

    private final String merchantName;
    private final String orderNumber;
    private final AddressInPaymentSheet addressInPaymentSheet;
    private final List<SpaySdk.Brand> allowedCardBrands;
    private final boolean cardHolderNameEnabled;
    private final boolean recurringEnabled;
    private final CustomSheet customSheet;
    private CardInfo cardInfo;

    private CustomSheetPaymentInfo(Builder builder) {
        merchantName = builder.merchantName;
        orderNumber = builder.orderNumber;
        addressInPaymentSheet = builder.addressInPaymentSheet;
        allowedCardBrands = new ArrayList<>(builder.allowedCardBrands);
        cardHolderNameEnabled = builder.cardHolderNameEnabled;
        recurringEnabled = builder.recurringEnabled;
        customSheet = builder.customSheet;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public AddressInPaymentSheet getAddressInPaymentSheet() {
        return addressInPaymentSheet;
    }

    public List<SpaySdk.Brand> getAllowedCardBrands() {
        return allowedCardBrands;
    }

    public boolean isCardHolderNameEnabled() {
        return cardHolderNameEnabled;
    }

    public boolean isRecurringEnabled() {
        return recurringEnabled;
    }

    public CustomSheet getCustomSheet() {
        return customSheet;
    }

    /** The card the payment was made with; null until paid. */
    public CardInfo getCardInfo() {
        return cardInfo;
    }

    void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public static class Builder {
        private String merchantName;
        private String orderNumber;
        private AddressInPaymentSheet addressInPaymentSheet = AddressInPaymentSheet.DO_NOT_SHOW;
        private List<SpaySdk.Brand> allowedCardBrands = new ArrayList<>();
        private boolean cardHolderNameEnabled;
        private boolean recurringEnabled;
        private CustomSheet customSheet;

        public Builder setMerchantName(String merchantName) {
            this.merchantName = merchantName;
            return this;
        }

        public Builder setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
            return this;
        }

        public Builder setAddressInPaymentSheet(AddressInPaymentSheet addressInPaymentSheet) {
            this.addressInPaymentSheet = addressInPaymentSheet;
            return this;
        }

        public Builder setAllowedCardBrands(List<SpaySdk.Brand> allowedCardBrands) {
            this.allowedCardBrands = allowedCardBrands;
            return this;
        }

        public Builder setCardHolderNameEnabled(boolean cardHolderNameEnabled) {
            this.cardHolderNameEnabled = cardHolderNameEnabled;
            return this;
        }

        public Builder setRecurringEnabled(boolean recurringEnabled) {
            this.recurringEnabled = recurringEnabled;
            return this;
        }

        public Builder setCustomSheet(CustomSheet customSheet) {
            this.customSheet = customSheet;
            return this;
        }

        public CustomSheetPaymentInfo build() {
            return new CustomSheetPaymentInfo(this);
        }
    }
}
