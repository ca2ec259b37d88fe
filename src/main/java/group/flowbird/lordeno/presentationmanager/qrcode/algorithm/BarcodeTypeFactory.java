/*
 * Maps a BarcodeType's AlgorithmType tag to a new algorithm instance that holds the type object
 * until the bitmap is requested. Each call builds a fresh algorithm, and nothing is cached between
 * calls.
 */
package group.flowbird.lordeno.presentationmanager.qrcode.algorithm;

import group.flowbird.lordeno.presentationmanager.qrcode.algorithm.interfaces.BarcodeAlgorithm;
import group.flowbird.lordeno.presentationmanager.qrcode.type.CustomType;
import group.flowbird.lordeno.presentationmanager.qrcode.type.DefaultType;
import group.flowbird.lordeno.presentationmanager.qrcode.type.MyFareType;
import group.flowbird.lordeno.presentationmanager.qrcode.type.StaticBarCodeType;
import group.flowbird.lordeno.presentationmanager.qrcode.type.StaticType;
import group.flowbird.lordeno.presentationmanager.qrcode.type.interfaces.BarcodeType;

public class BarcodeTypeFactory {

    public static BarcodeAlgorithm getBarCodeAlgorithm(BarcodeType barcodeType) {
        // Each case casts to a concrete class. A BarcodeType whose getType() tag does not match
        // its class therefore fails here with a ClassCastException.
        switch (barcodeType.getType()) {

            case MYFARE:
                return new MyFareBarcodeAlgorithm((MyFareType) barcodeType);

            case CUSTOM:
                return new CustomBarcodeAlgorithm((CustomType) barcodeType);

            // Any tag not listed falls through to the DEFAULT branch, which still requires the
            // object to be a DefaultType. This label also guarantees the switch returns on every
            // path.
            default:
            case DEFAULT:
                return new DefaultBarcodeAlgorithm((DefaultType) barcodeType);

            case STATIC:
                return new StaticQrCodeAlgorithm((StaticType) barcodeType);

            case STATIC_BARCODE:
                return new StaticBarCodeAlgorithm((StaticBarCodeType) barcodeType);
        }
    }
}
