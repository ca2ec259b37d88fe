/*
 * Binds a layout whose two text views are placed directly into a parent supplied by the caller,
 * with no root view of its own. inflate adds the layout's contents to that parent and then passes
 * the parent to bind, so the binding's root is the parent itself. bind finds each required text
 * view by ID in turn and throws, naming the first one it cannot find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

import java.util.Objects;

/**
 * A view binding class for the layout file {@code pick_value_field.xml}.
 */
public final class PickValueFieldBinding implements ViewBinding {
    /**
     * Holds whatever view bind received; after inflate this is the caller's parent group, not a
     * newly created view.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final MTextView valueNameTextView;
    @NonNull
    public final MTextView valueTextView;

    private PickValueFieldBinding(@NonNull View rootView, @NonNull MTextView valueNameTextView,
            @NonNull MTextView valueTextView) {
        this.rootView = rootView;
        this.valueNameTextView = valueNameTextView;
        this.valueTextView = valueTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * findViewById searches the whole tree under rootView, so rootView only has to contain both
     * IDs somewhere beneath it.
     */
    @NonNull
    public static PickValueFieldBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it holding the ID of the first
        // view that was not found.
        missingId: {
            id = R.id.valueNameTextView;
            MTextView valueNameTextView = (MTextView) rootView.findViewById(id);
            if (valueNameTextView == null) {
                break missingId;
            }

            id = R.id.valueTextView;
            MTextView valueTextView = (MTextView) rootView.findViewById(id);
            if (valueTextView == null) {
                break missingId;
            }

            return new PickValueFieldBinding(rootView, valueNameTextView, valueTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PickValueFieldBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent throws NullPointerException here, with the message "parent", before
        // anything is inflated.
        Objects.requireNonNull(parent, "parent");
        // With a non-null parent, this two-argument form of inflate attaches the inflated views to
        // that parent.
        inflater.inflate(R.layout.pick_value_field, parent);
        // Binding the parent works because the new views now sit beneath it.
        return bind(parent);
    }
}
