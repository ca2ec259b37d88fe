/*
 * Exposes the three child views of the status_element layout, an expiration date text, a left
 * image and a status label, under a LinearLayout root. inflate builds the tree and hands it to
 * bind. bind finds each child by id and either returns a complete holder or throws a
 * NullPointerException naming the first missing id.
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
 * A view binding class for the layout status_element.xml.
 */
public final class StatusElementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final MTextView expirationDateTextView;

    @NonNull
    public final AppCompatImageView leftImageView;

    @NonNull
    public final MTextView statusLabelTextView;

    private StatusElementBinding(@NonNull LinearLayout rootView,
            @NonNull MTextView expirationDateTextView, @NonNull AppCompatImageView leftImageView,
            @NonNull MTextView statusLabelTextView) {
        this.root = rootView;
        this.expirationDateTextView = expirationDateTextView;
        this.leftImageView = leftImageView;
        this.statusLabelTextView = statusLabelTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static StatusElementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatusElementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater returning the layout root; parent only informs its layout
        // parameters.
        View root = inflater.inflate(R.layout.status_element, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatusElementBinding bind(@NonNull View rootView) {
        int id;
        // Any break below jumps past the return to the exception, so the constructor only ever
        // receives non-null views.
        missingId: {
            id = R.id.expirationDateTextView;
            // A null rootView throws on this first call; a view of the wrong class throws
            // ClassCastException instead of reaching the missing-id path.
            MTextView expirationDateTextView = (MTextView) rootView.findViewById(id);
            if (expirationDateTextView == null) {
                break missingId;
            }

            id = R.id.leftImageView;
            AppCompatImageView leftImageView = (AppCompatImageView) rootView.findViewById(id);
            if (leftImageView == null) {
                break missingId;
            }

            id = R.id.statusLabelTextView;
            MTextView statusLabelTextView = (MTextView) rootView.findViewById(id);
            if (statusLabelTextView == null) {
                break missingId;
            }

            // The root cast happens last, so a root that is not a LinearLayout is detected only
            // after all three children were found.
            return new StatusElementBinding((LinearLayout) rootView, expirationDateTextView,
                leftImageView, statusLabelTextView);
        }
        // id still holds the value set just before the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
