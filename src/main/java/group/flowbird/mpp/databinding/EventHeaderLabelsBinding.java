/*
 * Wraps a LinearLayout root with one required text view, title. inflate builds event_header_labels
 * and passes its root to bind. EventListByVenueFragmentBinding also calls bind on the included
 * copy of this layout.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class EventHeaderLabelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView title;

  private EventHeaderLabelsBinding(@NonNull LinearLayout rootView, @NonNull MTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventHeaderLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventHeaderLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_header_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventHeaderLabelsBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block. A missing title throws at once, naming it in
    // package:id/title form.
    int id = R.id.title;
    MTextView title = (MTextView) rootView.findViewById(id);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException even after title was found if the root is not a
    // LinearLayout, for example when an include places this layout under a different root class.
    return new EventHeaderLabelsBinding((LinearLayout) rootView, title);
  }
}
