/*
 * Wraps the fragment_parkbee_start_session layout in a ViewBinding that gives typed access to its
 * address and title texts, car row, doors recycler, swipe button and three included sub-layouts.
 * Callers either inflate the layout through one of the two inflate overloads or pass an already
 * inflated view to bind. Both paths end in bind, which finds every required ID under the root and
 * only then builds the instance. A binding therefore exists only once all required views have been
 * found, so its public fields are never null after construction.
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

public final class FragmentParkbeeStartSessionBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView address;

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

  /**
   * Holds a nested binding built from the offstreet_header view, not the view itself; toolbar and
   * warningMessage work the same way.
   */
  @NonNull
  public final OffstreetHeaderBinding offstreetHeader;

  @NonNull
  public final SwipeButton swipeButton;

  @NonNull
  public final MTextView title;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final WarningMessageBinding warningMessage;

  /**
   * Private so that bind is the only way to make an instance, which keeps the non-null guarantee
   * on every field.
   */
  private FragmentParkbeeStartSessionBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView address, @NonNull LinearLayout carRoot,
      @NonNull AppCompatImageView currentCarIcon, @NonNull MTextView currentCarLabel,
      @NonNull DoorsButtonRecycler doorsRecycler, @NonNull MTextView doorsTitle,
      @NonNull OffstreetHeaderBinding offstreetHeader, @NonNull SwipeButton swipeButton,
      @NonNull MTextView title, @NonNull DefaultToolbarBinding toolbar,
      @NonNull WarningMessageBinding warningMessage) {
    this.rootView = rootView;
    this.address = address;
    this.carRoot = carRoot;
    this.currentCarIcon = currentCarIcon;
    this.currentCarLabel = currentCarLabel;
    this.doorsRecycler = doorsRecycler;
    this.doorsTitle = doorsTitle;
    this.offstreetHeader = offstreetHeader;
    this.swipeButton = swipeButton;
    this.title = title;
    this.toolbar = toolbar;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkbeeStartSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkbeeStartSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // attaching it, and it returns the layout root itself; attaching is done by hand below, so
    // bind runs on the same root either way.
    View root = inflater.inflate(R.layout.fragment_parkbee_start_session, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkbeeStartSessionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The labeled block lets any failed lookup skip the rest; id always holds the ID last tried,
    // so the error names the first missing view even if others are missing too.
    missingId: {
      id = R.id.address;
      MTextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.carRoot;
      LinearLayout carRoot = rootView.findViewById(id);
      if (carRoot == null) {
        break missingId;
      }

      id = R.id.currentCarIcon;
      AppCompatImageView currentCarIcon = rootView.findViewById(id);
      if (currentCarIcon == null) {
        break missingId;
      }

      id = R.id.currentCarLabel;
      MTextView currentCarLabel = rootView.findViewById(id);
      if (currentCarLabel == null) {
        break missingId;
      }

      id = R.id.doorsRecycler;
      DoorsButtonRecycler doorsRecycler = rootView.findViewById(id);
      if (doorsRecycler == null) {
        break missingId;
      }

      id = R.id.doorsTitle;
      MTextView doorsTitle = rootView.findViewById(id);
      if (doorsTitle == null) {
        break missingId;
      }

      id = R.id.offstreet_header;
      View offstreetHeader = rootView.findViewById(id);
      if (offstreetHeader == null) {
        break missingId;
      }
      OffstreetHeaderBinding binding_offstreetHeader = OffstreetHeaderBinding.bind(offstreetHeader);

      id = R.id.swipeButton;
      SwipeButton swipeButton = rootView.findViewById(id);
      if (swipeButton == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = rootView.findViewById(id);
      if (title == null) {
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
      WarningMessageBinding binding_warningMessage = WarningMessageBinding.bind(warningMessage);

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new FragmentParkbeeStartSessionBinding((LinearLayout) rootView, address, carRoot,
          currentCarIcon, currentCarLabel, doorsRecycler, doorsTitle, binding_offstreetHeader,
          swipeButton, title, binding_toolbar, binding_warningMessage);
    }
    // Only reached by a break; getResourceName turns the numeric ID into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
