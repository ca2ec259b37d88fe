/*
 * Binds a screen whose root LinearLayout holds a header text, two information item views, a
 * toolbar and two dividers; the dividers and the toolbar are included layouts wrapped in their own
 * bindings. inflate builds the tree and passes its root to bind, which looks up each ID in order
 * and throws naming the first one it cannot find. The root is stored twice, as rootView and as
 * container, so both fields refer to the same view.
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
import group.flowbird.mpp.views.InformationItemView;

/**
 * A view binding class for the layout file {@code product_and_services_fragment.xml}.
 */
public final class ProductAndServicesFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Always the same object as rootView; it is set from the cast at the start of bind, not by an
     * ID lookup.
     */
    @NonNull
    public final LinearLayout container;
    /**
     * divider1 and divider2 are two separate nested bindings of the same type, each wrapping its
     * own included view.
     */
    @NonNull
    public final DividerBinding divider1;
    @NonNull
    public final DividerBinding divider2;
    @NonNull
    public final MTextView headerTextView;
    @NonNull
    public final InformationItemView itemInfoProductOrder;
    @NonNull
    public final InformationItemView itemInfoRatePlan;
    @NonNull
    public final DefaultToolbarBinding toolbar;

    /**
     * Only bind calls this, passing the same root as both rootView and container.
     */
    private ProductAndServicesFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull DividerBinding divider1,
            @NonNull DividerBinding divider2, @NonNull MTextView headerTextView,
            @NonNull InformationItemView itemInfoProductOrder,
            @NonNull InformationItemView itemInfoRatePlan, @NonNull DefaultToolbarBinding toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.headerTextView = headerTextView;
        this.itemInfoProductOrder = itemInfoProductOrder;
        this.itemInfoRatePlan = itemInfoRatePlan;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a detached root, with no parent to supply layout params.
     */
    @NonNull
    public static ProductAndServicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductAndServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is handled by the explicit step
        // below.
        View root = inflater.inflate(R.layout.product_and_services_fragment, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast runs before any lookup, so a root that is not a LinearLayout fails with
     * ClassCastException even when every ID is present.
     */
    @NonNull
    public static ProductAndServicesFragmentBinding bind(@NonNull View rootView) {
        // The root view itself is the container layout
        LinearLayout container = (LinearLayout) rootView;
        // id is set before each lookup, so a break leaves it holding the ID of the first view that
        // is missing.
        int id;
        missingId: {
            id = R.id.divider1;
            View divider1 = rootView.findViewById(id);
            if (divider1 == null) {
                break missingId;
            }
            DividerBinding binding_divider1 = DividerBinding.bind(divider1);

            id = R.id.divider2;
            View divider2 = rootView.findViewById(id);
            if (divider2 == null) {
                break missingId;
            }
            DividerBinding binding_divider2 = DividerBinding.bind(divider2);

            // Here headerTextView names a plain text view, whereas the product list screen uses
            // the same ID for an included header layout.
            id = R.id.headerTextView;
            MTextView headerTextView = (MTextView) rootView.findViewById(id);
            if (headerTextView == null) {
                break missingId;
            }

            id = R.id.itemInfoProductOrder;
            InformationItemView itemInfoProductOrder = (InformationItemView) rootView.findViewById(id);
            if (itemInfoProductOrder == null) {
                break missingId;
            }

            id = R.id.itemInfoRatePlan;
            InformationItemView itemInfoRatePlan = (InformationItemView) rootView.findViewById(id);
            if (itemInfoRatePlan == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

            // The cast repeats the one on bind's first line, so it cannot fail here; the same root
            // object fills both the rootView and container parameters.
            return new ProductAndServicesFragmentBinding((LinearLayout) rootView, container,
                    binding_divider1, binding_divider2, headerTextView, itemInfoProductOrder,
                    itemInfoRatePlan, binding_toolbar);
        }
        // Reached only through a break, with id naming the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
