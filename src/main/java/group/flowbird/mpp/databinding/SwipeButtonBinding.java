/*
 * Binds the swipe_button layout by inflating it straight into a caller-supplied parent and then
 * binding that parent. There is no parentless inflate, and the root field is the parent container
 * rather than an inflated view. Its children button, button_background and description are found
 * under it by id, and bind throws naming the first one missing.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.MImageFilterView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * A view binding class for the layout swipe_button.xml.
 */
public final class SwipeButtonBinding implements ViewBinding {
    /**
     * Holds whatever view was passed to bind; after inflate this is the parent, so its type is
     * plain View.
     */
    @NonNull
    private final View root;

    @NonNull
    public final MImageFilterView button;

    @NonNull
    public final MImageFilterView buttonBackground;

    @NonNull
    public final MTextView description;

    private SwipeButtonBinding(@NonNull View rootView, @NonNull MImageFilterView button,
            @NonNull MImageFilterView buttonBackground, @NonNull MTextView description) {
        this.root = rootView;
        this.button = button;
        this.buttonBackground = buttonBackground;
        this.description = description;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SwipeButtonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The layout must be inflated into a parent, so a null one is rejected before reaching the
        // inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null parent attaches the layout, so its views become
        // children of parent.
        inflater.inflate(R.layout.swipe_button, parent);
        // Binds the parent, so lookups search everything under it; if parent already holds other
        // views with these ids, findViewById may return one of those.
        return bind(parent);
    }

    @NonNull
    public static SwipeButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button;
            MImageFilterView button = (MImageFilterView) rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            id = R.id.button_background;
            MImageFilterView buttonBackground = (MImageFilterView) rootView.findViewById(id);
            if (buttonBackground == null) {
                break missingId;
            }

            id = R.id.description;
            MTextView description = (MTextView) rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            // rootView is stored without a cast, so any View type is accepted as root.
            return new SwipeButtonBinding(rootView, button, buttonBackground, description);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
