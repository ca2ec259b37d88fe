/*
 * Renders a StaticBarCodeType's data as a one-dimensional Code 128 barcode with ZXing's
 * Code128Writer, then converts the resulting BitMatrix to a Bitmap. It implements the QR-oriented
 * BarcodeAlgorithm interface but ignores the error correction level. It returns null instead of
 * throwing when there is no data or when encoding fails.
 */
package group.flowbird.lordeno.presentationmanager.qrcode.algorithm;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import group.flowbird.lordeno.presentationmanager.qrcode.algorithm.interfaces.BarcodeAlgorithm;
import group.flowbird.lordeno.presentationmanager.qrcode.type.StaticBarCodeType;

import net.glxn.qrgen.android.MatrixToImageWriter;

@SuppressWarnings("FieldCanBeLocal")
public class StaticBarCodeAlgorithm implements BarcodeAlgorithm {

    private final StaticBarCodeType mStaticBarCodeType;

    StaticBarCodeAlgorithm(StaticBarCodeType staticBarCodeType) {
        mStaticBarCodeType = staticBarCodeType;
    }

    @Override
    public Bitmap generateQrCode(int width, int height, ErrorCorrectionLevel errorCorrectionLevel) {
        // Code 128 has no error correction level, so the argument is dropped here.
        return generateQrCode(mStaticBarCodeType, width, height);
    }

    private Bitmap generateQrCode(StaticBarCodeType staticBarCodeType, int width, int height) {
        String barCodeData = staticBarCodeType.getBarCodeData();
        // Null or empty data skips encoding and yields a null bitmap, so callers must handle null.
        if (barCodeData != null && !barCodeData.isEmpty()) {
            try {
                Code128Writer writer = new Code128Writer();
                BitMatrix encode = writer.encode(barCodeData, BarcodeFormat.CODE_128, width, height);
                return MatrixToImageWriter.toBitmap(encode);
            } catch (WriterException e) {
                // A WriterException, raised when the data cannot be encoded as Code 128, is only
                // printed. Execution then falls through to return null.
                e.printStackTrace();
            }
        }
        return null;
    }

}
