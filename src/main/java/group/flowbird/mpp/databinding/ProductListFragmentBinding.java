/*
 * Binds a LinearLayout screen that holds an included header and a RecyclerView. inflate creates
 * the root, attaches it when asked, and passes it to bind. bind first finds the included header
 * and wraps it with HeaderBinding, then finds the RecyclerView, and throws naming the first ID it
 * cannot find. The binding only stores references; filling the list is left to the code that uses
 * it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

/**
 * A view binding class for the layout file {@code product_list_fragment.xml}.
 */
public final class ProductListFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Despite its name, this is the binding of an included header layout, not a text view; the
     * header's own views are reached through it.
     */
    @NonNull
    public final HeaderBinding headerTextView;
    @NonNull
    public final RecyclerView recyclerView;

    private ProductListFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull HeaderBinding headerTextView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.headerTextView = headerTextView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is left to the step below.
        View root = inflater.inflate(R.layout.product_list_fragment, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductListFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This ID names the included layout's root, so it is looked up as a plain View and
            // then wrapped, not cast to a widget.
            id = R.id.headerTextView;
            View headerTextView = rootView.findViewById(id);
            if (headerTextView == null) {
                break missingId;
            }
            HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

            // The resource ID recycler_view fills the recyclerView field.
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, checked only after both
            // lookups have passed.
            return new ProductListFragmentBinding((LinearLayout) rootView,
                    binding_headerTextView, recyclerView);
        }
        // Reached only through a break, with id naming the view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
