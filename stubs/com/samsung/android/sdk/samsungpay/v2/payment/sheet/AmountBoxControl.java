// Stand-in for the Samsung Pay SDK's AmountBoxControl (com.samsung.android.sdk.samsungpay.v2.payment.sheet),
// which no registry serves: the total amount of a payment sheet, in a currency.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

public class AmountBoxControl extends SheetControl {
    private final String currencyCode;
    private double amountTotal;
    private String amountTotalFormat;

    public AmountBoxControl(String controlId, String currencyCode) {
        super(controlId);
        this.currencyCode = currencyCode;
    }

    public void setAmountTotal(double amount, String format) {
        amountTotal = amount;
        amountTotalFormat = format;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public double getAmountTotal() {
        return amountTotal;
    }

    public String getAmountTotalFormat() {
        return amountTotalFormat;
    }
}
