/*
 * Holds typed references to the views of the splash layout: a LinearLayout root plus a loader
 * image, a button, country flag and selector views, a separator, a logo and a prompt text. inflate
 * creates the tree and always routes through bind. bind looks up each child by id in a fixed order
 * and stores them in final fields, so a binding exists only when every view was found. container
 * is the root view itself, not a separate child.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * A view binding class for the layout splash.xml.
 */
public final class SplashBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same object as container.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * Same object as root, set from the cast at the start of bind.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatImageView loader;

    @NonNull
    public final MButton splashButton;

    @NonNull
    public final AppCompatImageView splashCountryFlag;

    @NonNull
    public final LinearLayout splashCountrySelect;

    @NonNull
    public final MTextView splashCountryTextView;

    @NonNull
    public final FrameLayout splashFlagSeparator;

    @NonNull
    public final AppCompatImageView splashScreenLogo;

    @NonNull
    public final MTextView splashScreenSelectCountryText;

    private SplashBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull AppCompatImageView loader, @NonNull MButton splashButton,
            @NonNull AppCompatImageView splashCountryFlag, @NonNull LinearLayout splashCountrySelect,
            @NonNull MTextView splashCountryTextView, @NonNull FrameLayout splashFlagSeparator,
            @NonNull AppCompatImageView splashScreenLogo,
            @NonNull MTextView splashScreenSelectCountryText) {
        this.root = rootView;
        this.container = container;
        this.loader = loader;
        this.splashButton = splashButton;
        this.splashCountryFlag = splashCountryFlag;
        this.splashCountrySelect = splashCountrySelect;
        this.splashCountryTextView = splashCountryTextView;
        this.splashFlagSeparator = splashFlagSeparator;
        this.splashScreenLogo = splashScreenLogo;
        this.splashScreenSelectCountryText = splashScreenSelectCountryText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, supplies layout parameters for the root, while false keeps the
        // inflater from attaching it, so the returned View is the layout root.
        View root = inflater.inflate(R.layout.splash, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up; after a break it names the one that was
        // missing.
        int id;
        // Labeled block: each failed lookup breaks out to the error path below and skips the
        // constructor, so no binding is returned with a null field.
        missingId: {
            // A root that is not a LinearLayout throws ClassCastException here, before any lookup;
            // a null rootView passes this cast and fails at the first findViewById.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.loader;
            // findViewById searches rootView and its descendants; a view with this id but another
            // class fails the cast with ClassCastException rather than taking the missing-id path.
            AppCompatImageView loader = (AppCompatImageView) rootView.findViewById(id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.splash_button;
            MButton splashButton = (MButton) rootView.findViewById(id);
            if (splashButton == null) {
                break missingId;
            }

            id = R.id.splash_countryFlag;
            AppCompatImageView splashCountryFlag = (AppCompatImageView) rootView.findViewById(id);
            if (splashCountryFlag == null) {
                break missingId;
            }

            id = R.id.splash_countrySelect;
            LinearLayout splashCountrySelect = (LinearLayout) rootView.findViewById(id);
            if (splashCountrySelect == null) {
                break missingId;
            }

            id = R.id.splash_countryTextView;
            MTextView splashCountryTextView = (MTextView) rootView.findViewById(id);
            if (splashCountryTextView == null) {
                break missingId;
            }

            id = R.id.splash_flagSeparator;
            FrameLayout splashFlagSeparator = (FrameLayout) rootView.findViewById(id);
            if (splashFlagSeparator == null) {
                break missingId;
            }

            id = R.id.splash_screen_logo;
            AppCompatImageView splashScreenLogo = (AppCompatImageView) rootView.findViewById(id);
            if (splashScreenLogo == null) {
                break missingId;
            }

            id = R.id.splash_screen_select_country_text;
            MTextView splashScreenSelectCountryText = (MTextView) rootView.findViewById(id);
            if (splashScreenSelectCountryText == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null views.
            return new SplashBinding((LinearLayout) rootView, container, loader, splashButton,
                splashCountryFlag, splashCountrySelect, splashCountryTextView, splashFlagSeparator,
                splashScreenLogo, splashScreenSelectCountryText);
        }
        // getResourceName turns the saved id into its package:type/name form for the message, e.g.
        // the name of splash_button when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the absent view as a NullPointerException, the same exception type a null
        // rootView produces.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
