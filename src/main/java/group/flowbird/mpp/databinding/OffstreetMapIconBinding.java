/*
 * Binds the offstreet_map_icon layout: a ConstraintLayout root with three image views and a price
 * text view. bind looks up background_drawable, parking_icon, price_label and shadow in that order
 * and builds the binding only when all four exist; otherwise it throws, naming the first missing
 * id.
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

public final class OffstreetMapIconBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backgroundDrawable;

    @NonNull
    public final AppCompatImageView parkingIcon;

    @NonNull
    public final MTextView priceLabel;

    @NonNull
    public final AppCompatImageView shadow;

    /**
     * Private, so instances come only from bind with all four views non-null. The argument order
     * must match the field order because three of them share the AppCompatImageView type.
     */
    private OffstreetMapIconBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull AppCompatImageView backgroundDrawable,
                                    @NonNull AppCompatImageView parkingIcon,
                                    @NonNull MTextView priceLabel,
                                    @NonNull AppCompatImageView shadow) {
        this.rootView = rootView;
        this.backgroundDrawable = backgroundDrawable;
        this.parkingIcon = parkingIcon;
        this.priceLabel = priceLabel;
        this.shadow = shadow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OffstreetMapIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OffstreetMapIconBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other bindings, the root is inflated unattached and added to parent only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.offstreet_map_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OffstreetMapIconBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.background_drawable;
            AppCompatImageView backgroundDrawable = rootView.findViewById(id);
            if (backgroundDrawable == null) {
                break missingId;
            }

            id = R.id.parking_icon;
            AppCompatImageView parkingIcon = rootView.findViewById(id);
            if (parkingIcon == null) {
                break missingId;
            }

            id = R.id.price_label;
            MTextView priceLabel = rootView.findViewById(id);
            if (priceLabel == null) {
                break missingId;
            }

            // shadow is looked up last, so a layout missing both price_label and shadow reports
            // price_label.
            id = R.id.shadow;
            AppCompatImageView shadow = rootView.findViewById(id);
            if (shadow == null) {
                break missingId;
            }

            // Reached only after all four lookups; the cast fails with ClassCastException if the
            // root is not a ConstraintLayout.
            return new OffstreetMapIconBinding((ConstraintLayout) rootView, backgroundDrawable,
                    parkingIcon, priceLabel, shadow);
        }
        // getResourceName turns the int id back into its full package:type/entry name for the
        // message; an id not in these resources raises Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
