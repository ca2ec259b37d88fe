/*
 * Holds the icon and text views of the switch_tab_layout_custom_view layout under a LinearLayout
 * root. Both inflate overloads create the tree without letting the inflater attach it and pass the
 * root to bind. bind finds the two children by id and throws a NullPointerException naming
 * whichever is missing first.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * A view binding class for the layout switch_tab_layout_custom_view.xml.
 */
public final class SwitchTabLayoutCustomViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MTextView text;

    private SwitchTabLayoutCustomViewBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView icon, @NonNull MTextView text) {
        this.root = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SwitchTabLayoutCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwitchTabLayoutCustomViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here keeps the return value the inflated root; attaching is done separately below.
        View root = inflater.inflate(R.layout.switch_tab_layout_custom_view, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwitchTabLayoutCustomViewBinding bind(@NonNull View rootView) {
        // Records the id under lookup for the message built after the labeled block.
        int id;
        missingId: {
            id = R.id.icon;
            // icon is checked before text, so when both are absent the message names icon.
            AppCompatImageView icon = (AppCompatImageView) rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.text;
            MTextView text = (MTextView) rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after both lookups
            // succeeded.
            return new SwitchTabLayoutCustomViewBinding((LinearLayout) rootView, icon, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
