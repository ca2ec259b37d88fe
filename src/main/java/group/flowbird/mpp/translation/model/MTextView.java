/*
 * A text view that injects its managers from the application's root component, requests the
 * configured font unless the family is the system default, and shows translated text after
 * inflation. Both attribute-taking constructors call applyAttributes, which injects, requests the
 * font and looks up the text, in that order. The one-argument constructor reaches it through the
 * two-argument one. onFinishInflate then applies translatedText, so a view built in code without
 * inflation keeps its original text.
 */
package group.flowbird.mpp.translation.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.provider.FontsContractCompat;

import group.flowbird.mpp.ApplicationParkeon;
import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Inject;

public class MTextView extends AppCompatTextView {

    @Inject
    FontManager fontManager;
    @Inject
    DynamicUiParamsManager dynamicUiParamsManager;

    FontsContractCompat.FontRequestCallback fontCallback = new FontsContractCompat.FontRequestCallback() {
        @Override
        public void onTypefaceRetrieved(Typeface typeface) {
            setTypeface(typeface);
        }
    };

    /**
     * Holds the inflated text when it is not a plain String; stays empty in edit mode.
     */
    private CharSequence translatedText = "";

    public MTextView(Context context) {
        this(context, null);
    }

    /**
     * Injection must come first, because the font and text steps both dereference the injected
     * fields. The application context has to be an ApplicationParkeon, or the cast throws.
     */
    private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr){
        ApplicationParkeon application = (ApplicationParkeon) context.getApplicationContext();
        application.getRootComponent().inject(this);

        if (!isInEditMode()) {
            if (dynamicUiParamsManager.retrieveUiParams() != null && !dynamicUiParamsManager.retrieveUiParams().getFontFamily().equalsIgnoreCase("systemDefault")) {
                TypedArray a = null;
                // When defStyleAttr is 0, no TypedArray is read and getFont receives null in its
                // place; otherwise the array is recycled right after getFont.
                if (defStyleAttr != 0) {
                    a = context.obtainStyledAttributes(defStyleAttr,
                            new int[]{android.R.attr.textStyle} );
                }
                fontManager.getFont(dynamicUiParamsManager.retrieveUiParams().getFontFamily(), attrs, a, null, fontCallback);
                if (a != null) a.recycle();
            }

            // Only a plain String goes through the translation lookup; any other CharSequence,
            // such as styled text, is kept unchanged.
            if(getText() instanceof String) {
                translatedText = DynamicViewUtils.getTranslatedText(attrs, "text", (String) getText());
            } else {
                translatedText = getText();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if(!isInEditMode()){
            setText(translatedText);
        }
    }

    public MTextView(Context context, AttributeSet attrs) {
        // The theme's text view style is the default style; the layout's style resource is read
        // for textStyle. It is 0 when the layout sets no style, and then textStyle is not read.
        super(context, attrs, android.R.attr.textViewStyle);
        applyAttributes(context, attrs, attrs != null ? attrs.getStyleAttribute() : 0);
    }

    public MTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr);
    }
}
