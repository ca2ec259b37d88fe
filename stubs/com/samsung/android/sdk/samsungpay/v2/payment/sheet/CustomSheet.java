// Stand-in for the Samsung Pay SDK's CustomSheet (com.samsung.android.sdk.samsungpay.v2.payment.sheet),
// which no registry serves: the controls of a payment sheet.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

import java.util.ArrayList;
import java.util.List;

public class CustomSheet {
    private final List<SheetControl> controls = new ArrayList<>();

    public void addControl(SheetControl control) {
        controls.add(control);
    }

    public List<SheetControl> getSheetControls() {
        return controls;
    }
}
