/*
 * Gives typed access to the offstreet_header layout's three required children, a decorative
 * background view, a MapView and an image view, under a FrameLayout root. inflate builds the tree,
 * and bind checks decorate_bg, map_view and photo_image_view in that order, throwing on the first
 * one that is absent.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.libraries.maps.MapView;

import group.flowbird.mpp.R;

public final class OffstreetHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View decorateBg;

    /**
     * The binding only holds the MapView and forwards no lifecycle calls, so whoever owns this
     * binding must drive the map's own lifecycle methods.
     */
    @NonNull
    public final MapView mapView;

    @NonNull
    public final AppCompatImageView photoImageView;

    private OffstreetHeaderBinding(@NonNull FrameLayout rootView, @NonNull View decorateBg,
                                   @NonNull MapView mapView, @NonNull AppCompatImageView photoImageView) {
        this.rootView = rootView;
        this.decorateBg = decorateBg;
        this.mapView = mapView;
        this.photoImageView = photoImageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OffstreetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OffstreetHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the FrameLayout itself is returned; it is added to parent
        // only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.offstreet_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OffstreetHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.decorate_bg;
            View decorateBg = rootView.findViewById(id);
            if (decorateBg == null) {
                break missingId;
            }

            id = R.id.map_view;
            MapView mapView = rootView.findViewById(id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.photo_image_view;
            AppCompatImageView photoImageView = rootView.findViewById(id);
            if (photoImageView == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the FrameLayout cast fails with
            // ClassCastException if bind was given a root of another class.
            return new OffstreetHeaderBinding((FrameLayout) rootView, decorateBg, mapView,
                    photoImageView);
        }
        // If map_view is missing, id still holds R.id.map_view here and its resource name goes
        // into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
