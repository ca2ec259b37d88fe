/*
 * Encodes a CustomType's data string verbatim as a QR code through the QRGen builder, using the
 * caller's size and error correction level. Unlike the default and MyFare algorithms, it adds no
 * prefix and makes no length check.
 */
package group.flowbird.lordeno.presentationmanager.qrcode.algorithm;

import android.graphics.Bitmap;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import group.flowbird.lordeno.presentationmanager.qrcode.algorithm.interfaces.BarcodeAlgorithm;
import group.flowbird.lordeno.presentationmanager.qrcode.type.CustomType;

import net.glxn.qrgen.android.QRCode;

@SuppressWarnings("FieldCanBeLocal")
public class CustomBarcodeAlgorithm implements BarcodeAlgorithm {

    private final CustomType mCustomType;

    public CustomBarcodeAlgorithm(CustomType customType) {
        mCustomType = customType;
    }

    @Override
    public Bitmap generateQrCode(int width, int height, ErrorCorrectionLevel errorCorrectionLevel) {
        return QRCode.from(mCustomType.getDataToEncode())
                .withSize(width, height)
                .withErrorCorrection(errorCorrectionLevel)
                .bitmap();
    }
}
