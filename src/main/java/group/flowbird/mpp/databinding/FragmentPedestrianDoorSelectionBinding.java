/*
 * Binds the fragment_pedestrian_door_selection layout, a LinearLayout with a doors recycler, a
 * swipe button and three included sub-layouts, to a ViewBinding. Both inflate overloads inflate
 * the layout and hand the root to bind. bind finds each required ID, wraps the included layouts in
 * their own bindings, and builds the object only when all five are present. Otherwise it throws a
 * NullPointerException naming the first missing ID.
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
import group.flowbird.mpp.views.SwipeButton;
import group.flowbird.mpp.views.recycler.doors.DoorsButtonRecycler;

public final class FragmentPedestrianDoorSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DoorsButtonRecycler doorsRecycler;

  /**
   * Holds a HeaderBinding built from the view with ID headerTextView, not that view itself.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  @NonNull
  public final SwipeButton swipeButton;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private FragmentPedestrianDoorSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull DoorsButtonRecycler doorsRecycler, @NonNull HeaderBinding headerTextView,
      @NonNull SnackbarContainerLayoutBinding snackbarContainer,
      @NonNull SwipeButton swipeButton, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.doorsRecycler = doorsRecycler;
    this.headerTextView = headerTextView;
    this.snackbarContainer = snackbarContainer;
    this.swipeButton = swipeButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPedestrianDoorSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so there are no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPedestrianDoorSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than parent, so bind always receives the
    // root; with attachToParent true, a non-null parent is required for the addView below.
    View root = inflater.inflate(R.layout.fragment_pedestrian_door_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPedestrianDoorSelectionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.doorsRecycler;
      // DoorsButtonRecycler is used as found; only the included layouts get wrapped in nested
      // bindings.
      DoorsButtonRecycler doorsRecycler = rootView.findViewById(id);
      if (doorsRecycler == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.snackbarContainer;
      View snackbarContainer = rootView.findViewById(id);
      if (snackbarContainer == null) {
        break missingId;
      }
      // The snackbar container include is bound like the header, so its views are reached through
      // snackbarContainer.
      SnackbarContainerLayoutBinding binding_snackbarContainer = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      id = R.id.swipeButton;
      SwipeButton swipeButton = rootView.findViewById(id);
      if (swipeButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new FragmentPedestrianDoorSelectionBinding((LinearLayout) rootView, doorsRecycler,
          binding_headerTextView, binding_snackbarContainer, swipeButton, binding_toolbar);
    }
    // Resolves the failed numeric ID to its resource name so the message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
