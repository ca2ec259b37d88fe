/*
 * Wraps the tab_layout_item layout, a lone MTextView root also exposed as tabItemText, so both
 * fields refer to the same view. inflate creates the view and passes it to bind, which checks for
 * null and casts.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * A view binding class for the layout tab_layout_item.xml.
 */
public final class TabLayoutItemBinding implements ViewBinding {
    @NonNull
    private final MTextView root;

    /**
     * Same object as root, assigned from the root cast in bind.
     */
    @NonNull
    public final MTextView tabItemText;

    private TabLayoutItemBinding(@NonNull MTextView rootView, @NonNull MTextView tabItemText) {
        this.root = rootView;
        this.tabItemText = tabItemText;
    }

    @Override
    @NonNull
    public MTextView getRoot() {
        return root;
    }

    @NonNull
    public static TabLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the MTextView root itself is returned.
        View root = inflater.inflate(R.layout.tab_layout_item, parent, false);
        if (attachToParent) {
            // A null parent here throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabLayoutItemBinding bind(@NonNull View rootView) {
        // Without this, a null rootView would pass both casts and produce a binding whose fields
        // are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another type throws ClassCastException at this cast.
        MTextView tabItemText = (MTextView) rootView;

        return new TabLayoutItemBinding((MTextView) rootView, tabItemText);
    }
}
