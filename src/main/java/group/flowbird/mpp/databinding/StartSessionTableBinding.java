/*
 * Binds the start_session_table layout, a ConstraintLayout holding date, time and label text views
 * and an icon, to typed fields. Both inflate overloads produce the root and pass it to bind. bind
 * resolves the children by id in order and throws, naming the first id not found.
 * startSessionTable is the root view itself, not a looked-up child.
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

/**
 * A view binding class for the layout start_session_table.xml.
 */
public final class StartSessionTableBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final MTextView fromDateStart;

    @NonNull
    public final AppCompatImageView fromIconStart;

    @NonNull
    public final MTextView fromTimeStart;

    /**
     * Same instance as root.
     */
    @NonNull
    public final ConstraintLayout startSessionTable;

    @NonNull
    public final MTextView ticketDetailsFromLabelStart;

    private StartSessionTableBinding(@NonNull ConstraintLayout rootView,
            @NonNull MTextView fromDateStart, @NonNull AppCompatImageView fromIconStart,
            @NonNull MTextView fromTimeStart, @NonNull ConstraintLayout startSessionTable,
            @NonNull MTextView ticketDetailsFromLabelStart) {
        this.root = rootView;
        this.fromDateStart = fromDateStart;
        this.fromIconStart = fromIconStart;
        this.fromTimeStart = fromTimeStart;
        this.startSessionTable = startSessionTable;
        this.ticketDetailsFromLabelStart = ticketDetailsFromLabelStart;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static StartSessionTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StartSessionTableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root, not the parent, is returned.
        View root = inflater.inflate(R.layout.start_session_table, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StartSessionTableBinding bind(@NonNull View rootView) {
        // Tracks the id last searched for so the failure message can name it.
        int id;
        missingId: {
            // Lookups run in this order, and only the first absent view is reported: a tree
            // lacking both from_date_start and from_time_start reports from_date_start.
            id = R.id.from_date_start;
            MTextView fromDateStart = (MTextView) rootView.findViewById(id);
            if (fromDateStart == null) {
                break missingId;
            }

            id = R.id.from_icon_start;
            AppCompatImageView fromIconStart = (AppCompatImageView) rootView.findViewById(id);
            if (fromIconStart == null) {
                break missingId;
            }

            id = R.id.from_time_start;
            MTextView fromTimeStart = (MTextView) rootView.findViewById(id);
            if (fromTimeStart == null) {
                break missingId;
            }

            // No lookup here: the root doubles as startSessionTable, and a root that is not a
            // ConstraintLayout throws ClassCastException at this point, after three lookups have
            // succeeded.
            ConstraintLayout startSessionTable = (ConstraintLayout) rootView;

            id = R.id.ticket_details_from_label_start;
            MTextView ticketDetailsFromLabelStart = (MTextView) rootView.findViewById(id);
            if (ticketDetailsFromLabelStart == null) {
                break missingId;
            }

            // The root is cast again for the root field; both fields refer to the same object.
            return new StartSessionTableBinding((ConstraintLayout) rootView, fromDateStart,
                fromIconStart, fromTimeStart, startSessionTable, ticketDetailsFromLabelStart);
        }
        // Reached only by break, so id holds the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
