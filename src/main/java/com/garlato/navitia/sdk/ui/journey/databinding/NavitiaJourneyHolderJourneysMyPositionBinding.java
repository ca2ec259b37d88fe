/*
 * Binds the my-position card layout, whose CardView root holds a progress bar, an icon and a name
 * text view. inflate creates the layout and then calls bind; bind can also be called directly on
 * an existing view. bind checks the three children in a fixed order and throws a
 * NullPointerException naming the first id it cannot resolve. When all three children exist, it
 * returns an instance holding them as final fields.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;

public final class NavitiaJourneyHolderJourneysMyPositionBinding implements ViewBinding {
  /**
   * Root card returned by getRoot; private because the ViewBinding interface is the only way it is
   * exposed.
   */
  @NonNull
  private final CardView rootView;

  /**
   * bind requires this progress bar before the icon and name are looked up, so if it is absent,
   * the error names it even when the others are missing too.
   */
  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressBarHolderAutoCompletionMyPosition;

  @NonNull
  public final ImageView imageViewHolderAutoCompletionMyPositionIcon;

  @NonNull
  public final TextView textViewHolderAutoCompletionMyPositionName;

  /**
   * Reachable only from bind, so each field is non-null by construction.
   */
  private NavitiaJourneyHolderJourneysMyPositionBinding(@NonNull CardView rootView,
      @NonNull ContentLoadingProgressBar contentLoadingProgressBarHolderAutoCompletionMyPosition,
      @NonNull ImageView imageViewHolderAutoCompletionMyPositionIcon,
      @NonNull TextView textViewHolderAutoCompletionMyPositionName) {
    this.rootView = rootView;
    this.contentLoadingProgressBarHolderAutoCompletionMyPosition = contentLoadingProgressBarHolderAutoCompletionMyPosition;
    this.imageViewHolderAutoCompletionMyPositionIcon = imageViewHolderAutoCompletionMyPositionIcon;
    this.textViewHolderAutoCompletionMyPositionName = textViewHolderAutoCompletionMyPositionName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysMyPositionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysMyPositionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes LayoutInflater return the card itself, which bind
    // needs. Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.navitia_journey_holder_journeys_my_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysMyPositionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten just before each lookup, so on any break it names the view that failed.
    // For example, if the progress bar and icon are found but the name text view is not, id is the
    // name text view's id.
    missingId: {
      id = R.id.content_loading_progress_bar_holder_auto_completion_my_position;
      ContentLoadingProgressBar contentLoadingProgressBarHolderAutoCompletionMyPosition = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressBarHolderAutoCompletionMyPosition == null) {
        break missingId;
      }

      id = R.id.image_view_holder_auto_completion_my_position_icon;
      ImageView imageViewHolderAutoCompletionMyPositionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderAutoCompletionMyPositionIcon == null) {
        break missingId;
      }

      id = R.id.text_view_holder_auto_completion_my_position_name;
      TextView textViewHolderAutoCompletionMyPositionName = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderAutoCompletionMyPositionName == null) {
        break missingId;
      }

      // Casts the root to CardView; a root of another type throws ClassCastException here.
      return new NavitiaJourneyHolderJourneysMyPositionBinding((CardView) rootView,
          contentLoadingProgressBarHolderAutoCompletionMyPosition,
          imageViewHolderAutoCompletionMyPositionIcon, textViewHolderAutoCompletionMyPositionName);
    }
    // The resource name, not the raw int, goes into the message, so it shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
