/*
 * Lists the algorithm choices that any barcode content reports through getType.
 */
package group.flowbird.lordeno.presentationmanager.qrcode.type;

/**
 * The barcode algorithms, one per {@link group.flowbird.lordeno.presentationmanager.qrcode.type.interfaces.BarcodeType}.
 */
public enum AlgorithmType {
    DEFAULT,
    CUSTOM,
    MYFARE,
    STATIC,
    STATIC_BARCODE
}
