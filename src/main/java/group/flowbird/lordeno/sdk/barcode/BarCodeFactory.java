/*
 * Chooses the barcode presentation type for a ticket from a type name. STATIC, STATIC_BARCODE and
 * MYFARE map to their own types, and any other name falls back to DefaultType. One overload takes
 * the name and payload directly. The other reads both from a StorageDataBlock through
 * DataBlockUtils, using the light version or token for the default case. The two switches repeat
 * the same cases, so a new type must be added to both.
 */
package group.flowbird.lordeno.sdk.barcode;

import group.flowbird.lordeno.presentationmanager.qrcode.type.DefaultType;
import group.flowbird.lordeno.presentationmanager.qrcode.type.MyFareType;
import group.flowbird.lordeno.presentationmanager.qrcode.type.StaticBarCodeType;
import group.flowbird.lordeno.presentationmanager.qrcode.type.StaticType;
import group.flowbird.lordeno.presentationmanager.qrcode.type.interfaces.BarcodeType;
import group.flowbird.lordeno.sdk.bean.datablock.StorageDataBlock;
import group.flowbird.lordeno.sdk.util.DataBlockUtils;

public class BarCodeFactory {

    private static final String DEFAULT = "DEFAULT";
    private static final String STATIC = "STATIC";
    private static final String MYFARE = "MYFARE";
    private static final String STATIC_BARCODE = "STATIC_BARCODE";

    public static BarcodeType getBarCodeType(String barCodeType, String serialCode) {
        // Switching on a null String throws NullPointerException, so callers must pass a non-null
        // name.
        switch (barCodeType) {
            case STATIC:
                return new StaticType(serialCode);
            case STATIC_BARCODE:
                return new StaticBarCodeType(serialCode);
            case MYFARE:
                return new MyFareType(serialCode);
            case DEFAULT:
            default:
                return new DefaultType(serialCode);
        }
    }

    public static BarcodeType getBarCodeType(StorageDataBlock storageDataBlock) {
        String barCodeType = DataBlockUtils.getBarCodeType(storageDataBlock);
        // A missing type name becomes DEFAULT, which also keeps the switch below from receiving
        // null.
        barCodeType = barCodeType != null ? barCodeType : DEFAULT;
        switch (barCodeType) {
            case STATIC:
                return new StaticType(DataBlockUtils.retrieveQrCodeDataFromDataBlockData(storageDataBlock));
            case STATIC_BARCODE:
                return new StaticBarCodeType(DataBlockUtils.retrieveQrCodeDataFromDataBlockData(storageDataBlock));
            case MYFARE:
                return new MyFareType(DataBlockUtils.retrieveQrCodeDataFromDataBlockData(storageDataBlock));
            case DEFAULT:
            default:
                // The default type prefers the block's light version and otherwise uses the block
                // token; for example, a null light version gives a DefaultType built from
                // getToken().
                String customQRCode = DataBlockUtils.getLightVersion(storageDataBlock);
                return new DefaultType(customQRCode != null ? customQRCode : storageDataBlock.getToken());
        }
    }
}
