/*
 * Wraps the view tree of the spinner_custom_item layout, whose root is itself a single MTextView,
 * so the root and text1 fields hold the same object. Callers either inflate the layout through one
 * of the two inflate overloads or hand an existing view to bind; both paths end in bind, which
 * checks for null, casts the root and builds the holder.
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
 * A view binding class for the layout spinner_custom_item.xml.
 */
public final class SpinnerCustomItemBinding implements ViewBinding {
    @NonNull
    private final MTextView root;

    @NonNull
    public final MTextView text1;

    private SpinnerCustomItemBinding(@NonNull MTextView rootView, @NonNull MTextView text1) {
        this.root = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public MTextView getRoot() {
        return root;
    }

    @NonNull
    public static SpinnerCustomItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the XML root's layout parameters are
        // not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerCustomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attach so the inflater returns the layout root rather than the parent;
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.spinner_custom_item, parent, false);
        if (attachToParent) {
            // With attachToParent true and parent null this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerCustomItemBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null view would yield a binding
        // holding nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child is looked up; text1 is the root view itself, and a root of another type fails
        // here with ClassCastException.
        MTextView text1 = (MTextView) rootView;

        return new SpinnerCustomItemBinding((MTextView) rootView, text1);
    }
}
