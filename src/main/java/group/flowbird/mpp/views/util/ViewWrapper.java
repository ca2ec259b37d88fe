/*
 * Wraps a single, possibly null View so that callers can call type-specific methods without
 * casting. Each method checks at run time whether the wrapped view has the type it needs
 * (TextView, ImageView, AdapterView, Checkable, CompoundButton, ProgressBar or
 * RemoteImageViewInterface). It forwards the call when the type matches and otherwise logs through
 * logUnsupportedCall; a null view fails every check. Setters return this so calls can be chained,
 * and getters fall back to null or false. Child lookups go through a ViewHelper created on first
 * use, and equals, hashCode and toString follow the wrapped view.
 */
package group.flowbird.mpp.views.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;

import group.flowbird.mpp.helpers.ViewHelper;
import group.flowbird.mpp.utils.BkLog;
import group.flowbird.mpp.views.RemoteImageViewInterface;
import group.flowbird.mpp.views.RemoteImageViewListener;

/**
 * Util class used to wrap a View, in order to call easily some method and avoid to do cast on the
 * view.
 * <br><br>
 * It displays logs that warn you if you call a method that is not supported by the view. To disable
 * this use the {@link #withoutWarning()} method just after having created the ViewWrapper.
 */
public class ViewWrapper {

    /**
     * May be null. It is final, so a wrapper never changes its target after construction.
     */
    private final View wrappedView;
    /**
     * Read only by logUnsupportedCall. It starts true and is switched by withWarning and
     * withoutWarning. Turning it off only silences logs; return values stay the same.
     */
    private boolean warningsEnabled;
    /**
     * Created lazily by getViewHelper and reused for every later lookup through this wrapper.
     */
    private ViewHelper viewHelper;

    /**
     * Accepting null lets callers wrap a lookup result directly. Every later call on such a
     * wrapper takes the unsupported branch instead of throwing.
     */
    public ViewWrapper(@Nullable View viewToWrap) {
        warningsEnabled = true;
        wrappedView = viewToWrap;
    }

    /**
     * Logs the method name together with the view's simple class name, or null when no view is
     * wrapped. For example, setText on a plain ImageView reports "setText" and "ImageView".
     */
    private void logUnsupportedCall(@NonNull String methodName) {
        if (warningsEnabled) {
            BkLog.w("ViewWrapper", "## You can't call the method \"%s\" from this view (%s)",
                    methodName,
                    wrappedView != null ? wrappedView.getClass().getSimpleName() : null);
        }
    }

    /**
     * Only views implementing RemoteImageViewInterface support this call; any other view just
     * logs.
     */
    @NonNull
    public ViewWrapper cancelLoading() {
        if (wrappedView instanceof RemoteImageViewInterface) {
            ((RemoteImageViewInterface) wrappedView).cancelLoading();
        } else {
            logUnsupportedCall("cancelLoading");
        }
        return this;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // With no wrapped view, equals returns false for every argument, including this wrapper
        // itself.
        if (wrappedView == null) {
            return false;
        }
        // Two wrappers match when their wrapped views are equal. A wrapper also matches the bare
        // View it wraps.
        if (obj instanceof ViewWrapper) {
            return wrappedView.equals(((ViewWrapper) obj).getView());
        }
        if (obj instanceof View) {
            return wrappedView.equals(obj);
        }
        return false;
    }

    /**
     * Delegates to the ViewHelper built around the wrapped view.
     */
    @Nullable
    public View findViewById(@IdRes int id) {
        return getViewHelper().findViewById(id);
    }

    @NonNull
    public ViewWrapper get(@IdRes int id) {
        return getViewHelper().get(id);
    }

    @Nullable
    public Adapter getAdapter() {
        // Accepts any AdapterView subclass. The wildcard cast keeps the generic type unchecked
        // without a raw type.
        if (wrappedView instanceof AdapterView) {
            return ((AdapterView<?>) wrappedView).getAdapter();
        }
        logUnsupportedCall("getAdapter");
        return null;
    }

    @Nullable
    public ViewGroup.LayoutParams getLayoutParams() {
        // Every non-null view supports this, so the warning is logged only when nothing is
        // wrapped. The view itself may still return null params.
        if (wrappedView != null) {
            return wrappedView.getLayoutParams();
        }
        logUnsupportedCall("getLayoutParams");
        return null;
    }

    @Nullable
    public CharSequence getText() {
        // Also covers TextView subclasses such as Button and EditText.
        if (wrappedView instanceof TextView) {
            return ((TextView) wrappedView).getText();
        }
        logUnsupportedCall("getText");
        return null;
    }

    @Nullable
    public View getView() {
        return wrappedView;
    }

    @NonNull
    public ViewHelper getViewHelper() {
        // Lazy, so wrappers that never look up children never allocate a helper. Since wrappedView
        // is final, the cached helper always matches it.
        if (viewHelper == null) {
            viewHelper = new ViewHelper(wrappedView);
        }
        return viewHelper;
    }

    @Override
    public int hashCode() {
        // Consistent with equals for a wrapped view. An empty wrapper falls back to Object's
        // identity hash.
        return wrappedView != null ? wrappedView.hashCode() : super.hashCode();
    }

    /**
     * Returns false both for an unchecked view and for an unsupported one, so false alone does not
     * show that the view is a Checkable.
     */
    public boolean isChecked() {
        if (wrappedView instanceof Checkable) {
            return ((Checkable) wrappedView).isChecked();
        }
        logUnsupportedCall("isChecked");
        return false;
    }

    /**
     * Returns false for a disabled view and also when no view is wrapped.
     */
    public boolean isEnabled() {
        if (wrappedView != null) {
            return wrappedView.isEnabled();
        }
        logUnsupportedCall("isEnabled");
        return false;
    }

    @NonNull
    public ViewWrapper resetImageToDefault() {
        if (wrappedView instanceof RemoteImageViewInterface) {
            ((RemoteImageViewInterface) wrappedView).resetImageToDefault();
        } else {
            logUnsupportedCall("resetImageToDefault");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setAdapter(@Nullable Adapter adapter) {
        // The raw AdapterView cast lets any Adapter be passed without matching the view's generic
        // type.
        if (wrappedView instanceof AdapterView) {
            ((AdapterView) wrappedView).setAdapter(adapter);
        } else {
            logUnsupportedCall("setAdapter");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setAnimation(@Nullable Animation animation) {
        // setAnimation only attaches the animation to the view. startAnimation further down also
        // starts it right away.
        if (wrappedView != null) {
            wrappedView.setAnimation(animation);
        } else {
            logUnsupportedCall("setAnimation");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setBackgroundColor(@ColorInt int color) {
        if (wrappedView != null) {
            wrappedView.setBackgroundColor(color);
        } else {
            logUnsupportedCall("setBackgroundColor");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setBackgroundDrawable(@Nullable Drawable background) {
        if (wrappedView != null) {
            // Forwards to View.setBackground despite the method's name, so passing null removes
            // the background.
            wrappedView.setBackground(background);
        } else {
            logUnsupportedCall("setBackgroundDrawable");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setBackgroundResource(@DrawableRes int resId) {
        if (wrappedView != null) {
            wrappedView.setBackgroundResource(resId);
        } else {
            logUnsupportedCall("setBackgroundResource");
        }
        return this;
    }

    /**
     * CompoundButton views notify their checked-change listener when this actually changes the
     * state, just as for a tap.
     */
    @NonNull
    public ViewWrapper setChecked(boolean checked) {
        if (wrappedView instanceof Checkable) {
            ((Checkable) wrappedView).setChecked(checked);
        } else {
            logUnsupportedCall("setChecked");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setCompoundDrawables(@Nullable Drawable left,
                                            @Nullable Drawable top,
                                            @Nullable Drawable right,
                                            @Nullable Drawable bottom) {
        // setCompoundDrawables uses the bounds already set on each drawable. The two
        // IntrinsicBounds variants below size each drawable from its intrinsic width and height.
        if (wrappedView instanceof TextView) {
            ((TextView) wrappedView).setCompoundDrawables(left, top, right, bottom);
        } else {
            logUnsupportedCall("setCompoundDrawables");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable left,
                                                               @Nullable Drawable top,
                                                               @Nullable Drawable right,
                                                               @Nullable Drawable bottom) {
        if (wrappedView instanceof TextView) {
            ((TextView) wrappedView).setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        } else {
            logUnsupportedCall("setCompoundDrawablesWithIntrinsicBounds");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setCompoundDrawablesWithIntrinsicBounds(@DrawableRes int left,
                                                               @DrawableRes int top,
                                                               @DrawableRes int right,
                                                               @DrawableRes int bottom) {
        // Resource-id overload, where 0 leaves that side without a drawable.
        if (wrappedView instanceof TextView) {
            ((TextView) wrappedView).setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        } else {
            logUnsupportedCall("setCompoundDrawablesWithIntrinsicBounds");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setDefaultImageResource(@DrawableRes int defaultResId) {
        // Both overloads forward to the matching RemoteImageViewInterface method. The second one
        // passes keepDefaultDrawable through unchanged.
        if (wrappedView instanceof RemoteImageViewInterface) {
            ((RemoteImageViewInterface) wrappedView).setDefaultImageResource(defaultResId);
        } else {
            logUnsupportedCall("setDefaultImageResource");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setDefaultImageResource(@DrawableRes int defaultResId, boolean keepDefaultDrawable) {
        if (wrappedView instanceof RemoteImageViewInterface) {
            ((RemoteImageViewInterface) wrappedView).setDefaultImageResource(defaultResId, keepDefaultDrawable);
        } else {
            logUnsupportedCall("setDefaultImageResource");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setDisable() {
        // setDisable and setEnable are fixed-value shortcuts for setEnabled.
        return setEnabled(false);
    }

    @NonNull
    public ViewWrapper setEnable() {
        return setEnabled(true);
    }

    @NonNull
    public ViewWrapper setEnabled(boolean enabled) {
        if (wrappedView != null) {
            wrappedView.setEnabled(enabled);
        } else {
            logUnsupportedCall("setEnabled");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setImageBitmap(@Nullable Bitmap bitmap) {
        if (wrappedView instanceof ImageView) {
            ((ImageView) wrappedView).setImageBitmap(bitmap);
        } else {
            logUnsupportedCall("setImageBitmap");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setImageDrawable(@Nullable Drawable drawable) {
        if (wrappedView instanceof ImageView) {
            ((ImageView) wrappedView).setImageDrawable(drawable);
        } else {
            logUnsupportedCall("setImageDrawable");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setImageResource(@DrawableRes int resId) {
        if (wrappedView instanceof ImageView) {
            ((ImageView) wrappedView).setImageDrawable(AppCompatResources.getDrawable(wrappedView.getContext(), resId));
        } else {
            logUnsupportedCall("setImageResource");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setImageURI(@Nullable Uri uri) {
        if (wrappedView instanceof ImageView) {
            ((ImageView) wrappedView).setImageURI(uri);
        } else {
            logUnsupportedCall("setImageURI");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setImageURL(@Nullable String uri) {
        // Both setImageURL overloads are aliases for startLoading. The one-argument form passes
        // false for keepErrorDrawable.
        return startLoading(uri, false);
    }

    @NonNull
    public ViewWrapper setImageURL(@Nullable String uri, boolean keepErrorDrawable) {
        return startLoading(uri, keepErrorDrawable);
    }

    @NonNull
    public ViewWrapper setInvisible() {
        // setInvisible, setVisibilityGone and setVisible are shortcuts for setVisibility with the
        // matching View constant.
        return setVisibility(View.INVISIBLE);
    }

    @NonNull
    public ViewWrapper setLayoutParams(@Nullable ViewGroup.LayoutParams params) {
        if (wrappedView != null) {
            wrappedView.setLayoutParams(params);
        } else {
            logUnsupportedCall("setLayoutParams");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setListener(@Nullable RemoteImageViewListener listener) {
        // Sets the listener on the remote image view itself. A plain ImageView only logs here.
        if (wrappedView instanceof RemoteImageViewInterface) {
            ((RemoteImageViewInterface) wrappedView).setListener(listener);
        } else {
            logUnsupportedCall("setListener");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setMovementMethod(@Nullable MovementMethod movementMethod) {
        // Only a TextView takes this. setTextFromHTML below installs LinkMovementMethod itself, so
        // callers of that method don't need this one.
        if (wrappedView instanceof TextView) {
            ((TextView) wrappedView).setMovementMethod(movementMethod);
        } else {
            logUnsupportedCall("setMovementMethod");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener listener) {
        // Checks for CompoundButton rather than Checkable, because only CompoundButton offers this
        // listener.
        if (wrappedView instanceof CompoundButton) {
            ((CompoundButton) wrappedView).setOnCheckedChangeListener(listener);
        } else {
            logUnsupportedCall("setOnCheckedChangeListener");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setOnClickListener(@Nullable View.OnClickListener listener) {
        // A plain View listener is supported by every non-null view, so the warning appears only
        // when nothing is wrapped. The key, long-click and touch listener setters below follow the
        // same rule.
        if (wrappedView != null) {
            wrappedView.setOnClickListener(listener);
        } else {
            logUnsupportedCall("setOnClickListener");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setOnItemClickListener(@Nullable AdapterView.OnItemClickListener listener) {
        // Goes through a raw AdapterView cast, like setAdapter.
        if (wrappedView instanceof AdapterView) {
            ((AdapterView) wrappedView).setOnItemClickListener(listener);
        } else {
            logUnsupportedCall("setOnItemClickListener");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setOnKeyListener(@Nullable View.OnKeyListener listener) {
        if (wrappedView != null) {
            wrappedView.setOnKeyListener(listener);
        } else {
            logUnsupportedCall("setOnKeyListener");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setOnLongClickListener(@Nullable View.OnLongClickListener listener) {
        if (wrappedView != null) {
            wrappedView.setOnLongClickListener(listener);
        } else {
            logUnsupportedCall("setOnLongClickListener");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setOnTouchListener(@Nullable View.OnTouchListener listener) {
        if (wrappedView != null) {
            wrappedView.setOnTouchListener(listener);
        } else {
            logUnsupportedCall("setOnTouchListener");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setPadding(int left, int top, int right, int bottom) {
        if (wrappedView != null) {
            wrappedView.setPadding(left, top, right, bottom);
        } else {
            logUnsupportedCall("setPadding");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setProgress(double progress) {
        if (wrappedView instanceof ProgressBar) {
            ProgressBar progressBar = (ProgressBar) wrappedView;
            // Treats progress as a fraction of the bar's maximum. With 0.25 and a max of 200, 0.25
            // × 200 = 50.0 rounds to 50. Math.round returns a long, hence the cast. Values outside
            // 0..1 are passed on as they are.
            progressBar.setProgress((int) Math.round(progress * progressBar.getMax()));
        } else {
            logUnsupportedCall("setProgress");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setProgress(int progress) {
        // This overload takes an absolute value, not a fraction. With a max of 100, setProgress(1)
        // sets 1 while setProgress(1.0) sets 100.
        if (wrappedView instanceof ProgressBar) {
            ((ProgressBar) wrappedView).setProgress(progress);
        } else {
            logUnsupportedCall("setProgress");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setSelected() {
        // setSelected() and setUnselected() are fixed-value shortcuts for setSelected(boolean).
        return setSelected(true);
    }

    @NonNull
    public ViewWrapper setSelected(boolean selected) {
        if (wrappedView != null) {
            wrappedView.setSelected(selected);
        } else {
            logUnsupportedCall("setSelected");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setText(@Nullable CharSequence text) {
        if (wrappedView instanceof TextView) {
            ((TextView) wrappedView).setText(text);
        } else {
            logUnsupportedCall("setText");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setText(@StringRes int resId) {
        // Resource-id overload; the TextView resolves the string itself.
        if (wrappedView instanceof TextView) {
            ((TextView) wrappedView).setText(resId);
        } else {
            logUnsupportedCall("setText");
        }
        return this;
    }

    /**
     * Links in the HTML can be tapped because a LinkMovementMethod is also installed. A null
     * string clears the text.
     */
    @NonNull
    public ViewWrapper setTextFromHTML(@Nullable String textToSet) {
        if (wrappedView instanceof TextView) {
            TextView textView = (TextView) wrappedView;
            textView.setText(textToSet != null ? Html.fromHtml(textToSet) : null);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            logUnsupportedCall("setTextFromHTML");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setUnselected() {
        return setSelected(false);
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    @NonNull
    public ViewWrapper setVisibility(int visibility) {
        if (wrappedView != null) {
            wrappedView.setVisibility(visibility);
        } else {
            logUnsupportedCall("setVisibility");
        }
        return this;
    }

    @NonNull
    public ViewWrapper setVisibilityGone() {
        return setVisibility(View.GONE);
    }

    @NonNull
    public ViewWrapper setVisible() {
        return setVisibility(View.VISIBLE);
    }

    @NonNull
    public ViewWrapper startAnimation(@Nullable Animation animation) {
        if (wrappedView != null) {
            // Starts the animation right away, unlike setAnimation.
            wrappedView.startAnimation(animation);
        } else {
            logUnsupportedCall("startAnimation");
        }
        return this;
    }

    @NonNull
    public ViewWrapper startLoading(@Nullable String imageUrl, boolean keepErrorDrawable) {
        // The three startLoading overloads forward their arguments unchanged to the matching
        // RemoteImageViewInterface method. Any loading behaviour lives in the view's own
        // implementation.
        if (wrappedView instanceof RemoteImageViewInterface) {
            ((RemoteImageViewInterface) wrappedView).startLoading(imageUrl, keepErrorDrawable);
        } else {
            logUnsupportedCall("startLoading");
        }
        return this;
    }

    @NonNull
    public ViewWrapper startLoading(@Nullable String imageUrl, boolean keepErrorDrawable, @Nullable String defaultImagePath) {
        if (wrappedView instanceof RemoteImageViewInterface) {
            ((RemoteImageViewInterface) wrappedView).startLoading(imageUrl, keepErrorDrawable, defaultImagePath);
        } else {
            logUnsupportedCall("startLoading");
        }
        return this;
    }

    @NonNull
    public ViewWrapper startLoading(@Nullable String imageUrl, boolean keepErrorDrawable, @Nullable String defaultImagePath, boolean keepDefaultDrawable) {
        if (wrappedView instanceof RemoteImageViewInterface) {
            ((RemoteImageViewInterface) wrappedView).startLoading(imageUrl, keepErrorDrawable, defaultImagePath, keepDefaultDrawable);
        } else {
            logUnsupportedCall("startLoading");
        }
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        // Shows the wrapped view's description. An empty wrapper falls back to Object's default
        // text.
        return wrappedView != null ? wrappedView.toString() : super.toString();
    }

    @NonNull
    public ViewWrapper toggle() {
        // Flips the checked state of any Checkable. CompoundButton listeners fire as they do for
        // setChecked.
        if (wrappedView instanceof Checkable) {
            ((Checkable) wrappedView).toggle();
        } else {
            logUnsupportedCall("toggle");
        }
        return this;
    }

    @NonNull
    public ViewWrapper withWarning() {
        // Affects only calls made afterwards. Warnings are already on after construction, so this
        // undoes an earlier withoutWarning.
        warningsEnabled = true;
        return this;
    }

    @NonNull
    public ViewWrapper withoutWarning() {
        // Meant to be chained right after construction. Unsupported calls then return silently
        // with their usual fallback values.
        warningsEnabled = false;
        return this;
    }

}
