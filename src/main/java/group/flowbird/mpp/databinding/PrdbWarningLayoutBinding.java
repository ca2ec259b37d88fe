/*
 * Wraps a warning layout whose root is a LinearLayout holding a title text view and a message text
 * view. Callers either inflate the layout, optionally attaching the new root to a parent, or bind
 * a view that already exists; both paths end in bind. bind looks up the message view and then the
 * title view, and throws naming the first one missing. The binding only stores references and does
 * not change the views.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * A view binding class for the layout file {@code prdb_warning_layout.xml}.
 */
public final class PrdbWarningLayoutBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, kept with its LinearLayout type so getRoot can
     * return it without a cast.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MTextView PRDBWaringMessageTextView;
    @NonNull
    public final MTextView PRDBWaringTitleTextView;

    private PrdbWarningLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull MTextView PRDBWaringMessageTextView,
            @NonNull MTextView PRDBWaringTitleTextView) {
        this.rootView = rootView;
        this.PRDBWaringMessageTextView = PRDBWaringMessageTextView;
        this.PRDBWaringTitleTextView = PRDBWaringTitleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Creates a detached root: there is no parent to supply layout params and nothing to attach
     * to.
     */
    @NonNull
    public static PrdbWarningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrdbWarningLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root receive layout params suited to it, while false leaves
        // attaching to the explicit step below.
        View root = inflater.inflate(R.layout.prdb_warning_layout, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrdbWarningLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.PRDBWaringMessageTextView;
            MTextView PRDBWaringMessageTextView = (MTextView) rootView.findViewById(id);
            if (PRDBWaringMessageTextView == null) {
                break missingId;
            }

            id = R.id.PRDBWaringTitleTextView;
            MTextView PRDBWaringTitleTextView = (MTextView) rootView.findViewById(id);
            if (PRDBWaringTitleTextView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type raises
            // ClassCastException here, after both lookups have succeeded.
            return new PrdbWarningLayoutBinding((LinearLayout) rootView, PRDBWaringMessageTextView,
                    PRDBWaringTitleTextView);
        }
        // Reached only through a break, when id holds the ID of the first view not found;
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
