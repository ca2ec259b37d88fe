/*
 * Static entry points that turn either a raw string or a prepared BarcodeType into a Bitmap. The
 * string overloads do not encode the text verbatim: they wrap it in a DefaultType, so it becomes
 * the JWT part of that type's dotted payload. Every path ends in the BarcodeType overload, which
 * asks BarcodeTypeFactory for the matching algorithm and calls it.
 */
package group.flowbird.lordeno.presentationmanager.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import group.flowbird.lordeno.presentationmanager.qrcode.algorithm.BarcodeTypeFactory;
import group.flowbird.lordeno.presentationmanager.qrcode.algorithm.interfaces.BarcodeAlgorithm;
import group.flowbird.lordeno.presentationmanager.qrcode.type.DefaultType;
import group.flowbird.lordeno.presentationmanager.qrcode.type.interfaces.BarcodeType;

@SuppressWarnings({"unused", "unused"})
public class QrCodeGenerator {

    public static Bitmap generateBitmap(String dataToEncode, int width, int height, ErrorCorrectionLevel errorCorrectionLevel) {
        // The string becomes the JWT field of a new DefaultType. Its security type and reference
        // date come from that class's no-argument constructor.
        return generateBitmap(new DefaultType(dataToEncode), width, height, errorCorrectionLevel);
    }

    public static Bitmap generateBitmap(BarcodeType barcodeType, int width, int height, ErrorCorrectionLevel errorCorrectionLevel) {
        BarcodeAlgorithm codeAlgorithm = BarcodeTypeFactory.getBarCodeAlgorithm(barcodeType);
        return codeAlgorithm.generateQrCode(width, height, errorCorrectionLevel);
    }

    public static Bitmap generateBitmap(String dataToEncode, int size, ErrorCorrectionLevel errorCorrectionLevel) {
        // Square variant: size is passed as both width and height.
        return generateBitmap(dataToEncode, size, size, errorCorrectionLevel);
    }
}
