/*
 * Gives typed references to the required views of the layout fragment_parkbe_stop_session,
 * including the car row, the doors list, the location field and the swipe button. Three included
 * layouts, the session table, the toolbar and the warning message, each come wrapped in their own
 * binding. inflate builds the layout and optionally attaches it, then hands the root to bind. bind
 * checks each id in turn, and the constructor only stores the results, so an instance always holds
 * a complete set of views or is never created.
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
import group.flowbird.mpp.views.SwipeButton;
import group.flowbird.mpp.views.recycler.doors.DoorsButtonRecycler;
import group.flowbird.mpp.views.viewFields.DetailField;

/**
 * Every field is final and set once, so an instance describes exactly one inflated view tree.
 */
public final class FragmentParkbeStopSessionBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class. A root of any other class throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout carRoot;

  @NonNull
  public final AppCompatImageView currentCarIcon;

  @NonNull
  public final MTextView currentCarLabel;

  @NonNull
  public final DoorsButtonRecycler doorsRecycler;

  @NonNull
  public final MTextView doorsTitle;

  @NonNull
  public final DetailField locationDetailsField;

  @NonNull
  public final StartSessionTableBinding startSessionTable;

  @NonNull
  public final SwipeButton swipeButton;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final WarningMessageBinding warningMessage;

  /**
   * Private, so every instance comes from bind. Its three binding parameters must receive the
   * wrapped objects, not the raw included views.
   */
  private FragmentParkbeStopSessionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carRoot, @NonNull AppCompatImageView currentCarIcon,
      @NonNull MTextView currentCarLabel, @NonNull DoorsButtonRecycler doorsRecycler,
      @NonNull MTextView doorsTitle, @NonNull DetailField locationDetailsField,
      @NonNull StartSessionTableBinding startSessionTable, @NonNull SwipeButton swipeButton,
      @NonNull DefaultToolbarBinding toolbar, @NonNull WarningMessageBinding warningMessage) {
    this.rootView = rootView;
    this.carRoot = carRoot;
    this.currentCarIcon = currentCarIcon;
    this.currentCarLabel = currentCarLabel;
    this.doorsRecycler = doorsRecycler;
    this.doorsTitle = doorsTitle;
    this.locationDetailsField = locationDetailsField;
    this.startSessionTable = startSessionTable;
    this.swipeButton = swipeButton;
    this.toolbar = toolbar;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkbeStopSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root element are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkbeStopSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout's own root. Attaching
    // that way would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_parkbe_stop_session, parent, false);
    // attachToParent set to true requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkbeStopSessionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so the error below can name it.
    int id;
    // id stays in scope after a break, which lets the code below name the view that failed.
    missingId: {
      id = R.id.carRoot;
      LinearLayout carRoot = (LinearLayout) rootView.findViewById(id);
      if (carRoot == null) {
        break missingId;
      }

      id = R.id.currentCarIcon;
      AppCompatImageView currentCarIcon = (AppCompatImageView) rootView.findViewById(id);
      if (currentCarIcon == null) {
        break missingId;
      }

      id = R.id.currentCarLabel;
      MTextView currentCarLabel = (MTextView) rootView.findViewById(id);
      if (currentCarLabel == null) {
        break missingId;
      }

      id = R.id.doorsRecycler;
      DoorsButtonRecycler doorsRecycler = (DoorsButtonRecycler) rootView.findViewById(id);
      if (doorsRecycler == null) {
        break missingId;
      }

      id = R.id.doorsTitle;
      MTextView doorsTitle = (MTextView) rootView.findViewById(id);
      if (doorsTitle == null) {
        break missingId;
      }

      id = R.id.locationDetailsField;
      DetailField locationDetailsField = (DetailField) rootView.findViewById(id);
      if (locationDetailsField == null) {
        break missingId;
      }

      id = R.id.startSessionTable;
      View startSessionTable = rootView.findViewById(id);
      if (startSessionTable == null) {
        break missingId;
      }
      // Wrapped as soon as it is found. A failure in a later step drops this binding along with
      // the rest.
      StartSessionTableBinding binding_startSessionTable = StartSessionTableBinding.bind(startSessionTable);

      id = R.id.swipeButton;
      SwipeButton swipeButton = (SwipeButton) rootView.findViewById(id);
      if (swipeButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.warningMessage;
      View warningMessage = rootView.findViewById(id);
      if (warningMessage == null) {
        break missingId;
      }
      // Last of the three included layouts. Like the others, it is located here as a plain View
      // before being wrapped.
      WarningMessageBinding binding_warningMessage = WarningMessageBinding.bind(warningMessage);

      // Runs only when all ten lookups have returned non-null, and the root is cast only at this
      // point.
      return new FragmentParkbeStopSessionBinding((LinearLayout) rootView, carRoot, currentCarIcon,
          currentCarLabel, doorsRecycler, doorsTitle, locationDetailsField, binding_startSessionTable,
          swipeButton, binding_toolbar, binding_warningMessage);
    }
    // For example, if swipeButton is missing, id holds R.id.swipeButton and the exception names
    // that resource, in the form package:id/swipeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
