/*
 * Contract each strategy implements to render its held data as a Bitmap of the given width and
 * height, with a given error correction level.
 */
package group.flowbird.lordeno.presentationmanager.qrcode.algorithm.interfaces;

import android.graphics.Bitmap;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

public interface BarcodeAlgorithm {

    Bitmap generateQrCode(int width, int height, ErrorCorrectionLevel errorCorrectionLevel);
}
