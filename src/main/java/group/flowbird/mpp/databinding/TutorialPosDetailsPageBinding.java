/*
 * Wraps the tutorial_pos_details_page layout and hands out its root and six child views as final
 * fields. Calls flow from either inflate overload into bind, or straight into bind for a tree that
 * is already inflated. bind checks the IDs one after another and returns a new instance only if
 * all six are found; otherwise it throws, so every field of a built object refers to a view that
 * is really in the tree.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialPosDetailsPageBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout when building the instance, so getRoot always
   * returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetContainer;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final MTextView textDirection;

  @NonNull
  public final MTextView textParkHere;

  @NonNull
  public final MTextView titleDirection;

  @NonNull
  public final MTextView titleParkHere;

  private TutorialPosDetailsPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomSheetContainer, @NonNull LinearLayout indicatorContainer,
      @NonNull MTextView textDirection, @NonNull MTextView textParkHere,
      @NonNull MTextView titleDirection, @NonNull MTextView titleParkHere) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.indicatorContainer = indicatorContainer;
    this.textDirection = textDirection;
    this.textParkHere = textParkHere;
    this.titleDirection = titleDirection;
    this.titleParkHere = titleParkHere;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPosDetailsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and without layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPosDetailsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; a non-null parent only provides layout parameters, and the
    // optional attach follows below.
    View root = inflater.inflate(R.layout.tutorial_pos_details_page, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPosDetailsPageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, so when several views are absent the error always reports the
    // earliest one in this sequence; findViewById searches the root and its descendants.
    missingId: {
      id = R.id.bottom_sheet_container;
      FrameLayout bottomSheetContainer = (FrameLayout) rootView.findViewById(id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = (LinearLayout) rootView.findViewById(id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.text_direction;
      MTextView textDirection = (MTextView) rootView.findViewById(id);
      if (textDirection == null) {
        break missingId;
      }

      id = R.id.text_park_here;
      MTextView textParkHere = (MTextView) rootView.findViewById(id);
      if (textParkHere == null) {
        break missingId;
      }

      id = R.id.title_direction;
      MTextView titleDirection = (MTextView) rootView.findViewById(id);
      if (titleDirection == null) {
        break missingId;
      }

      id = R.id.title_park_here;
      MTextView titleParkHere = (MTextView) rootView.findViewById(id);
      if (titleParkHere == null) {
        break missingId;
      }

      return new TutorialPosDetailsPageBinding((ConstraintLayout) rootView, bottomSheetContainer,
          indicatorContainer, textDirection, textParkHere, titleDirection, titleParkHere);
    }
    // Reached only through a break: for example, if text_direction and title_park_here are both
    // missing, the bottom sheet and indicator lookups succeed, the text_direction lookup stops the
    // block, and the message names text_direction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
