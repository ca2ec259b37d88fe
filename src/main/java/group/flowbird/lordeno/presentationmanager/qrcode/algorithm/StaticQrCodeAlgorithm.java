/*
 * Encodes a StaticType's data verbatim as a QR code with QRGen, using the caller's size and error
 * correction level. No length check is made. Because StaticType returns a single space when its
 * data is unset, a type with no data still produces a QR code.
 */
package group.flowbird.lordeno.presentationmanager.qrcode.algorithm;

import android.graphics.Bitmap;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import group.flowbird.lordeno.presentationmanager.qrcode.algorithm.interfaces.BarcodeAlgorithm;
import group.flowbird.lordeno.presentationmanager.qrcode.type.StaticType;

import net.glxn.qrgen.android.QRCode;

@SuppressWarnings("FieldCanBeLocal")
public class StaticQrCodeAlgorithm implements BarcodeAlgorithm {

    private final StaticType mStaticType;

    StaticQrCodeAlgorithm(StaticType staticType) {
        mStaticType = staticType;
    }

    @Override
    public Bitmap generateQrCode(int width, int height, ErrorCorrectionLevel errorCorrectionLevel) {
        // Delegates to a private overload that takes the type as a parameter. The result depends
        // only on the stored type and the arguments.
        return generateQrCode(mStaticType, width, height, errorCorrectionLevel);
    }

    private Bitmap generateQrCode(StaticType staticType, int width, int height, ErrorCorrectionLevel errorCorrectionLevel) {
        return QRCode.from(staticType.getBarCodeData())
                .withErrorCorrection(errorCorrectionLevel)
                .withSize(width, height)
                .bitmap();
    }

}
