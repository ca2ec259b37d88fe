/*
 * Binds the offstreet_map_choosers layout, a LinearLayout holding text, image and container views
 * for event, date range, parking time, ticket and vehicle entries. Callers either inflate it or
 * bind an existing view. bind looks up each id in declaration order from clearEvent to
 * vehicle_title and constructs the binding only when all twelve are present; otherwise it throws,
 * naming the first missing id. There are no nested bindings, so every field is a view from the
 * root's own subtree.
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
 * All fields are final and filled only through bind, so holding an instance means each of the
 * twelve views was found.
 */
public final class OffstreetMapChoosersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView clearEvent;

    @NonNull
    public final MTextView dateAndVenueText;

    @NonNull
    public final MTextView fromDate;

    @NonNull
    public final MTextView parkingEventName;

    /**
     * parkingTimeBackground and vehicleBackground are typed as LinearLayout, not plain View, so
     * changing that XML element's type also requires changing the field type; otherwise the
     * assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout parkingTimeBackground;

    @NonNull
    public final MTextView parkingTimeTitle;

    @NonNull
    public final AppCompatImageView ticketIcon;

    @NonNull
    public final LinearLayout ticketRoot;

    @NonNull
    public final MTextView toDate;

    @NonNull
    public final LinearLayout vehicleBackground;

    @NonNull
    public final MTextView vehiclePlate;

    @NonNull
    public final MTextView vehicleTitle;

    /**
     * Parameters follow the field order exactly. Since many share the MTextView type, swapping two
     * arguments would still compile and bind the wrong text views, so the call in bind must stay
     * aligned with this list.
     */
    private OffstreetMapChoosersBinding(@NonNull LinearLayout rootView,
                                        @NonNull AppCompatImageView clearEvent,
                                        @NonNull MTextView dateAndVenueText,
                                        @NonNull MTextView fromDate,
                                        @NonNull MTextView parkingEventName,
                                        @NonNull LinearLayout parkingTimeBackground,
                                        @NonNull MTextView parkingTimeTitle,
                                        @NonNull AppCompatImageView ticketIcon,
                                        @NonNull LinearLayout ticketRoot,
                                        @NonNull MTextView toDate,
                                        @NonNull LinearLayout vehicleBackground,
                                        @NonNull MTextView vehiclePlate,
                                        @NonNull MTextView vehicleTitle) {
        this.rootView = rootView;
        this.clearEvent = clearEvent;
        this.dateAndVenueText = dateAndVenueText;
        this.fromDate = fromDate;
        this.parkingEventName = parkingEventName;
        this.parkingTimeBackground = parkingTimeBackground;
        this.parkingTimeTitle = parkingTimeTitle;
        this.ticketIcon = ticketIcon;
        this.ticketRoot = ticketRoot;
        this.toDate = toDate;
        this.vehicleBackground = vehicleBackground;
        this.vehiclePlate = vehiclePlate;
        this.vehicleTitle = vehicleTitle;
    }

    /**
     * Returns the LinearLayout root given to bind, typed narrowly so callers can add it to a
     * container without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OffstreetMapChoosersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OffstreetMapChoosersBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the LinearLayout itself is returned; when attachToParent is
        // true the root is added to parent afterwards, so parent must not be null in that case.
        View root = inflater.inflate(R.layout.offstreet_map_choosers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OffstreetMapChoosersBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each lookup assigns id first, so at any break below, id identifies the single view that
        // came back null.
        missingId: {
            id = R.id.clearEvent;
            AppCompatImageView clearEvent = rootView.findViewById(id);
            if (clearEvent == null) {
                break missingId;
            }

            id = R.id.dateAndVenueText;
            MTextView dateAndVenueText = rootView.findViewById(id);
            if (dateAndVenueText == null) {
                break missingId;
            }

            // Ids mix naming styles, from_date here against dateAndVenueText above, while the
            // fields are all camelCase; each lookup must use the XML id exactly as written, not
            // the field name.
            id = R.id.from_date;
            MTextView fromDate = rootView.findViewById(id);
            if (fromDate == null) {
                break missingId;
            }

            id = R.id.parkingEventName;
            MTextView parkingEventName = rootView.findViewById(id);
            if (parkingEventName == null) {
                break missingId;
            }

            id = R.id.parking_time_background;
            LinearLayout parkingTimeBackground = rootView.findViewById(id);
            if (parkingTimeBackground == null) {
                break missingId;
            }

            id = R.id.parking_time_title;
            MTextView parkingTimeTitle = rootView.findViewById(id);
            if (parkingTimeTitle == null) {
                break missingId;
            }

            id = R.id.ticketIcon;
            AppCompatImageView ticketIcon = rootView.findViewById(id);
            if (ticketIcon == null) {
                break missingId;
            }

            id = R.id.ticketRoot;
            LinearLayout ticketRoot = rootView.findViewById(id);
            if (ticketRoot == null) {
                break missingId;
            }

            id = R.id.to_date;
            MTextView toDate = rootView.findViewById(id);
            if (toDate == null) {
                break missingId;
            }

            id = R.id.vehicle_background;
            LinearLayout vehicleBackground = rootView.findViewById(id);
            if (vehicleBackground == null) {
                break missingId;
            }

            id = R.id.vehicle_plate;
            MTextView vehiclePlate = rootView.findViewById(id);
            if (vehiclePlate == null) {
                break missingId;
            }

            id = R.id.vehicle_title;
            MTextView vehicleTitle = rootView.findViewById(id);
            if (vehicleTitle == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeeded; the cast requires the bound root to
            // be a LinearLayout.
            return new OffstreetMapChoosersBinding((LinearLayout) rootView, clearEvent,
                    dateAndVenueText, fromDate, parkingEventName, parkingTimeBackground,
                    parkingTimeTitle, ticketIcon, ticketRoot, toDate, vehicleBackground, vehiclePlate,
                    vehicleTitle);
        }
        // For example, if clearEvent and dateAndVenueText are present but from_date is not, id is
        // R.id.from_date here and the message ends with its resource name, id/from_date.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
