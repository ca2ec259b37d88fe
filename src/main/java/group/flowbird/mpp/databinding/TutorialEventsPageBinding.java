/*
 * Binds the views of the tutorial_events_page layout to typed fields so callers can reach them
 * without their own id lookups. inflate builds the view tree from the layout and passes it to
 * bind. bind looks up each required child by id and either builds the holder or throws with the
 * name of the first absent id. The fields are final and set only by the private constructor, so a
 * holder exists only when every lookup succeeded, and getRoot returns the ConstraintLayout that
 * was passed to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialEventsPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomNavigationContainer;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final FrameLayout mapChoosersContainer;

  @NonNull
  public final MTextView textOnstreet;

  @NonNull
  public final MTextView titleEventParking;

  private TutorialEventsPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomNavigationContainer, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout indicatorContainer, @NonNull FrameLayout mapChoosersContainer,
      @NonNull MTextView textOnstreet, @NonNull MTextView titleEventParking) {
    this.rootView = rootView;
    this.bottomNavigationContainer = bottomNavigationContainer;
    this.icon = icon;
    this.indicatorContainer = indicatorContainer;
    this.mapChoosersContainer = mapChoosersContainer;
    this.textOnstreet = textOnstreet;
    this.titleEventParking = titleEventParking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialEventsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters from the layout file are not resolved
    // against any container, and the new view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialEventsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent is used only to resolve the root's layout
    // parameters; attaching is done by hand below, and passing attachToParent as true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.tutorial_events_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialEventsPageBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Any lookup that returns null breaks out of this block, which skips the return and reaches
    // the throw while id still holds the failing id. Lookups run in a fixed order, so if both icon
    // and text_onstreet were absent, icon is the one reported.
    missingId: {
      id = R.id.bottom_navigation_container;
      FrameLayout bottomNavigationContainer = rootView.findViewById(id);
      if (bottomNavigationContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = rootView.findViewById(id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.map_choosers_container;
      FrameLayout mapChoosersContainer = rootView.findViewById(id);
      if (mapChoosersContainer == null) {
        break missingId;
      }

      id = R.id.text_onstreet;
      MTextView textOnstreet = rootView.findViewById(id);
      if (textOnstreet == null) {
        break missingId;
      }

      id = R.id.title_event_parking;
      MTextView titleEventParking = rootView.findViewById(id);
      if (titleEventParking == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a ConstraintLayout; any other root
      // type fails here with a ClassCastException.
      return new TutorialEventsPageBinding((ConstraintLayout) rootView, bottomNavigationContainer,
          icon, indicatorContainer, mapChoosersContainer, textOnstreet, titleEventParking);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // names the missing view instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
