/*
 * Mutable holder for the three parts DefaultBarcodeAlgorithm joins into a payload: security type,
 * reference date and JWT. Its tag is DEFAULT, which makes the factory choose that algorithm.
 */
package group.flowbird.lordeno.presentationmanager.qrcode.type;

import group.flowbird.lordeno.presentationmanager.qrcode.type.interfaces.BarcodeType;
import group.flowbird.lordeno.presentationmanager.utils.DateUtils;

public class DefaultType implements BarcodeType {

    private long refDate;
    private String securityType;
    private String jwtToken;

    /**
     * Sets the defaults: security type "A" and a refDate from DateUtils.getZuluTimeL(). The JWT
     * stays null until it is set.
     */
    public DefaultType() {
        refDate = DateUtils.getZuluTimeL();
        securityType = "A";
    }

    @Override
    public AlgorithmType getType() {
        return AlgorithmType.DEFAULT;
    }

    public DefaultType(String jwtToken) {
        // Calling this() first means the JWT constructor keeps the same defaults.
        this();
        this.jwtToken = jwtToken;
    }

    public String getJwtToken() {
        return jwtToken;
    }

    public long getRefDate() {
        return refDate;
    }

    public String getSecurityType() {
        return securityType;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public void setRefDate(long refDate) {
        this.refDate = refDate;
    }

    public void setSecurityType(String securityType) {
        this.securityType = securityType;
    }
}
