/*
 * Holds the text that StaticQrCodeAlgorithm encodes verbatim, and tags itself STATIC for the
 * factory.
 */
package group.flowbird.lordeno.presentationmanager.qrcode.type;

import group.flowbird.lordeno.presentationmanager.qrcode.type.interfaces.BarcodeType;

public class StaticType implements BarcodeType {

    private String barCodeData;

    public StaticType() {
    }

    @Override
    public AlgorithmType getType() {
        return AlgorithmType.STATIC;
    }

    public StaticType(String dataToEncode) {
        barCodeData = dataToEncode;
    }

    public String getBarCodeData() {
        // Null is replaced by a single space so the QR encoder always gets some text. An empty
        // string is returned unchanged.
        if (barCodeData != null) {
            return barCodeData;
        }
        return " ";
    }

    public void setBarCodeData(String barCodeData) {
        this.barCodeData = barCodeData;
    }
}
