/*
 * Binds the support_layout views, a phone icon with title and text, under a ConstraintLayout root
 * that is also exposed as supportRoot. Callers either inflate the layout or bind an existing tree.
 * bind looks each child up by id in order and throws a NullPointerException naming the first id it
 * cannot find. As a result, every public field is non-null in any returned binding.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * A view binding class for the layout support_layout.xml.
 */
public final class SupportLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView phoneIcon;

    /**
     * Same object as root; no separate child is looked up for it.
     */
    @NonNull
    public final ConstraintLayout supportRoot;

    @NonNull
    public final MTextView supportText;

    @NonNull
    public final MTextView supportTitle;

    private SupportLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView phoneIcon, @NonNull ConstraintLayout supportRoot,
            @NonNull MTextView supportText, @NonNull MTextView supportTitle) {
        this.root = rootView;
        this.phoneIcon = phoneIcon;
        this.supportRoot = supportRoot;
        this.supportText = supportText;
        this.supportTitle = supportTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SupportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SupportLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation makes the call return the layout root to bind.
        View root = inflater.inflate(R.layout.support_layout, parent, false);
        if (attachToParent) {
            // attachToParent true demands a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SupportLayoutBinding bind(@NonNull View rootView) {
        // Set before each lookup so the error path can report which one failed.
        int id;
        missingId: {
            id = R.id.phoneIcon;
            AppCompatImageView phoneIcon = (AppCompatImageView) rootView.findViewById(id);
            if (phoneIcon == null) {
                break missingId;
            }

            // Cast between lookups: a root that is not a ConstraintLayout throws
            // ClassCastException here, after phoneIcon was already found.
            ConstraintLayout supportRoot = (ConstraintLayout) rootView;

            id = R.id.supportText;
            MTextView supportText = (MTextView) rootView.findViewById(id);
            if (supportText == null) {
                break missingId;
            }

            id = R.id.supportTitle;
            MTextView supportTitle = (MTextView) rootView.findViewById(id);
            if (supportTitle == null) {
                break missingId;
            }

            return new SupportLayoutBinding((ConstraintLayout) rootView, phoneIcon, supportRoot,
                supportText, supportTitle);
        }
        // Only reached by break; e.g. if supportTitle is absent, id is R.id.supportTitle and its
        // resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
