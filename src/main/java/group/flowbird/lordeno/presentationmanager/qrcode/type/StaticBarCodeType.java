/*
 * Holds fixed Code 128 data; STATIC_BARCODE makes the factory build a StaticBarCodeAlgorithm that
 * reads getBarCodeData() on each render.
 */
package group.flowbird.lordeno.presentationmanager.qrcode.type;

import group.flowbird.lordeno.presentationmanager.qrcode.type.interfaces.BarcodeType;

@SuppressWarnings("FieldCanBeLocal")
public class StaticBarCodeType implements BarcodeType {

    /**
     * Final with no setter, so every render of one instance encodes the same string.
     */
    private final String barCodeData;

    /**
     * Null or empty data makes StaticBarCodeAlgorithm return a null bitmap.
     */
    public StaticBarCodeType(String dataToEncode) {
        this.barCodeData = dataToEncode;
    }

    @Override
    public AlgorithmType getType() {
        return AlgorithmType.STATIC_BARCODE;
    }


    public String getBarCodeData() {
        return barCodeData;
    }

}
