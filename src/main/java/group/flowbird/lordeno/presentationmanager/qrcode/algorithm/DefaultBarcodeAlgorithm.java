/*
 * Builds the QR payload for a DefaultType by joining its security type, reference date and JWT
 * with dots. It then renders that text with QRGen at the requested size and error correction
 * level.
 */
package group.flowbird.lordeno.presentationmanager.qrcode.algorithm;

import android.graphics.Bitmap;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import group.flowbird.lordeno.presentationmanager.qrcode.algorithm.interfaces.BarcodeAlgorithm;
import group.flowbird.lordeno.presentationmanager.qrcode.type.DefaultType;

import java.util.Locale;

import net.glxn.qrgen.android.QRCode;

public class DefaultBarcodeAlgorithm extends CheckDataLength implements BarcodeAlgorithm {

    private final DefaultType defaultType;

    DefaultBarcodeAlgorithm(DefaultType defaultType) {
        this.defaultType = defaultType;
    }

    @Override
    public Bitmap generateQrCode(int width, int height, ErrorCorrectionLevel errorCorrectionLevel) {
        // Only the JWT is checked against MAX_CHAR. The security type and date prefix are not
        // counted toward the limit.
        checkLength(defaultType.getJwtToken());
        // Example: security type "A", refDate 1000 and token "abc" give "A.1000.abc". The token
        // may itself contain dots, so the fields are told apart only by position.
        String dataToEncode = String.format(Locale.US, "%s.%s.%s", defaultType.getSecurityType(), defaultType.getRefDate(), defaultType.getJwtToken());
        return QRCode.from(dataToEncode)
                .withErrorCorrection(errorCorrectionLevel)
                .withSize(width, height)
                .bitmap();
    }
}
