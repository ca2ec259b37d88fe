/*
 * Encodes a MyFareType as the whole seconds elapsed since its reference date, followed by a dot
 * and the product data, then renders the text as a QR code. The public method reads the clock and
 * passes the time to a package-private overload that takes it as an argument, so a payload can
 * also be produced for a fixed instant.
 */
package group.flowbird.lordeno.presentationmanager.qrcode.algorithm;

import android.graphics.Bitmap;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import group.flowbird.lordeno.presentationmanager.qrcode.algorithm.interfaces.BarcodeAlgorithm;
import group.flowbird.lordeno.presentationmanager.qrcode.type.MyFareType;

import java.util.Date;
import java.util.Locale;

import net.glxn.qrgen.android.QRCode;

public class MyFareBarcodeAlgorithm extends CheckDataLength implements BarcodeAlgorithm {

    private final MyFareType myFareType;

    MyFareBarcodeAlgorithm(MyFareType myFareType) {
        this.myFareType = myFareType;
    }

    @Override
    public Bitmap generateQrCode(int width, int height, ErrorCorrectionLevel errorCorrectionLevel) {
        long nowMillis = new Date().getTime();
        return generateQrCode(nowMillis, width, height, errorCorrectionLevel);
    }

    /**
     * The length guard covers the product data only, not the seconds prefix.
     */
    Bitmap generateQrCode(long nowMillis, int width, int height, ErrorCorrectionLevel errorCorrectionLevel) {
        checkLength(myFareType.getProductData());
        // Integer division truncates toward zero. With refDate 0 and nowMillis 5999 the prefix is
        // 5, giving "5.<productData>". A time earlier than refDate gives a negative count.
        String dataToEncode = String.format(Locale.US, "%s.%s", (nowMillis - myFareType.getRefDate()) / 1000, myFareType.getProductData());
        return QRCode.from(dataToEncode)
                .withErrorCorrection(errorCorrectionLevel)
                .withSize(width, height)
                .bitmap();
    }
}
