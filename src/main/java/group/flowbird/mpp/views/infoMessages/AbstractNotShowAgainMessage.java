/*
 * Shows a dismissable explanation banner inside an existing screen layout, and remembers under a
 * preference key whether the user asked not to see it again. The constructor finds the banner's
 * layout, text, check box and button inside the given screen view, tints them from the UI
 * parameters, and fails at once if any of them is missing. It then fills in the text and wires up
 * the button. showMessageIfItNeedShowAutomatically reads the stored flag and opens the banner only
 * while that flag is true. The button hides the banner and writes the inverse of the check box
 * back under the same key.
 */
package group.flowbird.mpp.views.infoMessages;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.DynamicViewUtils;
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams;
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetterKt;

public abstract class AbstractNotShowAgainMessage {

    /**
     * Used for the string lookup, for loading animations and for opening the shared preferences
     * file.
     */
    protected Context context;
    private final View screenView;

    private ViewGroup messageLayout;
    private TextView messageText;
    private Button gotItButton;
    private CheckBox dontShowAgainCheckBox;

    /**
     * Key of a boolean "show this message" flag in the preferences file. Each subclass passes its
     * own key, so each message keeps its own choice.
     */
    private final String preferenceKey;

    /**
     * This constructor is package-private, so only classes in this package can extend this class.
     * Views are bound before the text is set because initMessageViews relies on the fields that
     * bindViews fills.
     */
    AbstractNotShowAgainMessage(
            @NonNull Context context,
            @NonNull View screenView,
            @NonNull UiParams uiParams,
            @StringRes int messageId,
            String preferenceKey) {

        // Checked explicitly because @NonNull is not enforced at run time.
        if (context == null || screenView == null) {
            throw new IllegalArgumentException("Context or root screen view should not be null");
        }

        this.context = context;
        this.preferenceKey = preferenceKey;
        this.screenView = screenView;

        bindViews(uiParams);

        // A message id of 0 skips setting the text and the click listener. The button then has no
        // handler unless a subclass calls initMessageViews itself.
        if (messageId != 0)
            initMessageViews(messageId);
    }

    private boolean hasMissingViews() {
        return messageLayout == null
                || messageText == null
                || dontShowAgainCheckBox == null
                || gotItButton == null;
    }

    /**
     * Every lookup expects these ids below screenView. A view of the wrong class throws
     * ClassCastException at the cast, and that is turned into the same IllegalArgumentException as
     * a missing view.
     */
    private void bindViews(UiParams mUiParams) {
        // Created once up front, so both failure paths throw the same instance with the same
        // message.
        IllegalArgumentException invalidViewsException =
                new IllegalArgumentException(
                        "Add card message layout don't contain expect views. Please, check layout");
        try {
            messageLayout = (ViewGroup) screenView.findViewById(R.id.root_message_linear);
            messageText = (TextView) screenView.findViewById(R.id.message_text);
            // Tinting runs only on views that were found. A missing view is caught after the try
            // block.
            if (messageText != null) {
                int iconsColor = UiParamsSetterKt.getIconColorFromUiParams(mUiParams);
                UiParamsSetterKt.applyColorTintOnTextViewDrawables(messageText, iconsColor);
            }

            dontShowAgainCheckBox = (CheckBox) screenView.findViewById(R.id.dont_show_again_checkbox);
            if (dontShowAgainCheckBox != null) {
                UiParamsSetterKt.applyColorOnCheckBox(dontShowAgainCheckBox,
                        mUiParams.getCheckBoxCheckedColor(),
                        mUiParams.getCheckBoxDefaultColor(),
                        mUiParams.getSplashScreenMainTextColor());
            }

            gotItButton = (Button) screenView.findViewById(R.id.got_it_button);
            if (gotItButton != null) {
                UiParamsSetterKt.applyMainThemeButtonBackground(gotItButton, mUiParams);
                UiParamsSetterKt.applyTextColor(gotItButton, mUiParams.getPrimaryButton100());
            }

        } catch (ClassCastException exception) {
            throw invalidViewsException;
        }

        // Runs after the try block, so a layout that lacks any of the four ids fails construction
        // here and not with a NullPointerException later.
        if (hasMissingViews()) {
            throw invalidViewsException;
        }
    }

    private void hideExplanationMessage() {
        animateVisibility(messageLayout, R.anim.slide_top_out, View.GONE);
    }

    /**
     * A missing key defaults to true. A message that was never dismissed with the box ticked
     * therefore shows automatically.
     */
    private boolean shouldShowMessage() {
        SharedPreferences preferences = context.getSharedPreferences(
                "com.parkeon-mpp.androidapp.preferences", Activity.MODE_PRIVATE);
        return preferences.getBoolean(preferenceKey, true);
    }

    /**
     * Mirrors the stored choice each time the banner opens: a stored false ("do not show") gives a
     * ticked box.
     */
    private void syncCheckBoxState() {
        boolean dontShowAgain = !shouldShowMessage();
        dontShowAgainCheckBox.setChecked(dontShowAgain);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background. The
     * same file and key are read by shouldShowMessage.
     */
    private void savePreference(boolean showMessage) {
        SharedPreferences preferences = context.getSharedPreferences(
                "com.parkeon-mpp.androidapp.preferences", Activity.MODE_PRIVATE);
        preferences.edit().putBoolean(preferenceKey, showMessage).apply();
    }

    /**
     * The visibility is set right after the animation starts, so the final visibility does not
     * wait for the animation to finish.
     */
    private void animateVisibility(View view, int animationID, int visibility) {
        Animation anim = AnimationUtils.loadAnimation(context, animationID);
        view.startAnimation(anim);
        view.setVisibility(visibility);
    }

    private class DismissClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            hideExplanationMessage();
            // Stores the inverse of the box. A ticked box stores false, so
            // showMessageIfItNeedShowAutomatically stops opening the banner; an unticked box
            // stores true.
            savePreference(!dontShowAgainCheckBox.isChecked());
        }
    }

    /**
     * Passes the plain resource string as the third argument of the translation call. Returns null
     * only when that call returns null.
     */
    protected String getMessage(@StringRes int id) {
        CharSequence translatedText = DynamicViewUtils.getTranslatedText(context, id, context.getString(id));
        return translatedText != null ? translatedText.toString() : null;
    }

    protected void initMessageViews(@StringRes int messageId) {
        messageText.setText(getMessage(messageId));
        gotItButton.setOnClickListener(new DismissClickListener());
    }

    /**
     * Works as a toggle. A GONE or INVISIBLE banner slides in and its check box is re-synced from
     * preferences; a visible banner slides out. A direct call opens the banner whatever the stored
     * flag says.
     */
    public void showHideExplanationMessage() {
        if (messageLayout.getVisibility() != View.VISIBLE) {
            messageLayout.setVisibility(View.VISIBLE);
            animateVisibility(messageLayout, R.anim.slide_down_in, View.VISIBLE);
            syncCheckBoxState();
        } else {
            hideExplanationMessage();
        }
    }

    /**
     * Opens the banner only while the stored flag is true. Because showHideExplanationMessage
     * toggles, calling this while the banner is already visible hides it.
     */
    public void showMessageIfItNeedShowAutomatically() {
        if (shouldShowMessage()) {
            showHideExplanationMessage();
        }
    }
}
