/*
 * Wraps the summary_warning_layout, whose whole content is a single MTextView root with no
 * looked-up children. inflate creates it and defers to bind, which checks for null and casts.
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
 * A view binding class for the layout summary_warning_layout.xml.
 */
public final class SummaryWarningLayoutBinding implements ViewBinding {
    /**
     * The only view this binding holds; getRoot returns it already typed as MTextView.
     */
    @NonNull
    private final MTextView root;

    private SummaryWarningLayoutBinding(@NonNull MTextView rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public MTextView getRoot() {
        return root;
    }

    @NonNull
    public static SummaryWarningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SummaryWarningLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.summary_warning_layout, parent, false);
        // Throws NullPointerException if parent is null while attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SummaryWarningLayoutBinding bind(@NonNull View rootView) {
        // Needed because casting null would succeed and leave root null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view class throws ClassCastException.
        return new SummaryWarningLayoutBinding((MTextView) rootView);
    }
}
