/*
 * Carries a caller-supplied string whose CUSTOM type makes BarcodeTypeFactory cast it and build a
 * CustomBarcodeAlgorithm, which reads getDataToEncode().
 */
package group.flowbird.lordeno.presentationmanager.qrcode.type;

import group.flowbird.lordeno.presentationmanager.qrcode.type.interfaces.BarcodeType;

@SuppressWarnings("FieldCanBeLocal")
public class CustomType implements BarcodeType {

    /**
     * Encoded verbatim by CustomBarcodeAlgorithm with nothing added.
     */
    private final String mFullDataToEncode;

    public CustomType(String fullDataToEncode) {
        mFullDataToEncode = fullDataToEncode;
    }

    @Override
    public AlgorithmType getType() {
        // Must stay CUSTOM, since the factory casts to CustomType on this value.
        return AlgorithmType.CUSTOM;
    }


    public String getDataToEncode() {
        return mFullDataToEncode;
    }
}
