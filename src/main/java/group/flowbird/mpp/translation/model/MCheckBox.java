/*
 * A checkbox that injects its own managers from the application's root component while it is
 * built, requests the configured font unless the family is the system default, and shows
 * translated text. All constructors end in the three-argument one, which stores the translation of
 * the inflated text. onFinishInflate sets that text later, so only views inflated from a layout
 * show it. In the layout editor both the font and text steps are skipped.
 */
package group.flowbird.mpp.translation.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.provider.FontsContractCompat;

import group.flowbird.mpp.ApplicationParkeon;
import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams;

import javax.inject.Inject;

public class MCheckBox extends AppCompatCheckBox {

    @Inject
    FontManager fontManager;
    @Inject
    DynamicUiParamsManager dynamicUiParamsManager;
    CharSequence translatedText = "";

    public MCheckBox(Context context) {
        this(context, null);
    }

    public UiParams getUiParams(){
        return dynamicUiParamsManager.retrieveUiParams();
    }

    /**
     * A field initializer runs after the super constructor and before the constructor body, so
     * this is already set when getFont receives it; each typeface the font manager reports is
     * applied to the checkbox.
     */
    FontsContractCompat.FontRequestCallback fontCallback = new FontsContractCompat.FontRequestCallback() {
        @Override
        public void onTypefaceRetrieved(Typeface typeface) {
            setTypeface(typeface);
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if(!isInEditMode()){
            setText(translatedText);
        }
    }

    public MCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public MCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The application context must be an ApplicationParkeon, or this cast throws
        // ClassCastException before any injection happens.
        ApplicationParkeon application = (ApplicationParkeon) context.getApplicationContext();
        application.getRootComponent().inject(this);

        if (!isInEditMode()) {
            if (dynamicUiParamsManager.retrieveUiParams() != null && !dynamicUiParamsManager.retrieveUiParams().getFontFamily().equalsIgnoreCase("systemDefault")) {
                TypedArray a = null;
                if (defStyleAttr != 0) {
                    a = context.obtainStyledAttributes(defStyleAttr,
                            new int[]{android.R.attr.textStyle} );
                }
                fontManager.getFont(dynamicUiParamsManager.retrieveUiParams().getFontFamily(), attrs, a, null, fontCallback);
                if (a != null) a.recycle();
            }
            translatedText = DynamicViewUtils.getTranslatedText(attrs, "text", (String) getText());
        }
    }
}
