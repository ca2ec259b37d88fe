/*
 * Holds product data and a reference date in milliseconds, which MyFareBarcodeAlgorithm subtracts
 * from the current time. Its MYFARE tag makes the factory choose that algorithm.
 */
package group.flowbird.lordeno.presentationmanager.qrcode.type;

import group.flowbird.lordeno.presentationmanager.qrcode.type.interfaces.BarcodeType;
import group.flowbird.lordeno.presentationmanager.utils.DateUtils;

public class MyFareType implements BarcodeType {

    private String productData;
    private long refDate;

    /**
     * Leaves productData null and refDate 0. A refDate of 0 makes the encoded prefix the seconds
     * since the epoch.
     */
    public MyFareType() {
    }

    @Override
    public AlgorithmType getType() {
        return AlgorithmType.MYFARE;
    }

    public MyFareType(String productData) {
        this.productData = productData;
        // Only this constructor sets refDate, using DateUtils.getDefaultRefDate2000().
        refDate = DateUtils.getDefaultRefDate2000();
    }

    public String getProductData() {
        return productData;
    }

    public long getRefDate() {
        return refDate;
    }

    public void setProductData(String productData) {
        this.productData = productData;
    }

    public void setRefDate(long refDate) {
        this.refDate = refDate;
    }
}
