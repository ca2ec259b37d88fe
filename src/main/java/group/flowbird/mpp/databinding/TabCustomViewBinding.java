/*
 * Wraps the tab_custom_view layout, whose root is a single MTextView with no children looked up.
 * inflate creates it and hands it to bind, which rejects null and casts the root.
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
 * A view binding class for the layout tab_custom_view.xml.
 */
public final class TabCustomViewBinding implements ViewBinding {
    /**
     * The only view held; getRoot returns it already typed as MTextView.
     */
    @NonNull
    private final MTextView root;

    private TabCustomViewBinding(@NonNull MTextView rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public MTextView getRoot() {
        return root;
    }

    @NonNull
    public static TabCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabCustomViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tab_custom_view, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabCustomViewBinding bind(@NonNull View rootView) {
        // The cast below would accept null, so this check stops a binding with a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any other view class throws ClassCastException.
        return new TabCustomViewBinding((MTextView) rootView);
    }
}
