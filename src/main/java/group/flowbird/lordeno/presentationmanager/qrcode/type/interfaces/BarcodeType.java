/*
 * A one-method contract linking each kind of barcode content to an AlgorithmType constant.
 */
package group.flowbird.lordeno.presentationmanager.qrcode.type.interfaces;

import group.flowbird.lordeno.presentationmanager.qrcode.type.AlgorithmType;

/**
 * Content to encode in a barcode; getType() picks the algorithm that renders it.
 */
public interface BarcodeType {

    AlgorithmType getType();
}
