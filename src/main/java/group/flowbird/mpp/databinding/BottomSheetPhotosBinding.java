/*
 * Holds typed references to the photos bottom sheet: a ScrollView root containing a LinearLayout
 * of indicators and a RecyclerView of photos. inflate loads the layout without attaching it, adds
 * it to the parent when asked, and passes the root to bind. bind finds both children in a fixed
 * order and casts the root to ScrollView. The first missing child ends the search, and its
 * resource name goes into a NullPointerException.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class BottomSheetPhotosBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout indicatorsLayout;

  @NonNull
  public final RecyclerView photosRecyclerView;

  private BottomSheetPhotosBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout indicatorsLayout, @NonNull RecyclerView photosRecyclerView) {
    this.rootView = rootView;
    this.indicatorsLayout = indicatorsLayout;
    this.photosRecyclerView = photosRecyclerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root that bind expects.
    View root = inflater.inflate(R.layout.bottom_sheet_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPhotosBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported: if both children are absent,
    // indicators_layout is named because it is checked first.
    missingId: {
      id = R.id.indicators_layout;
      LinearLayout indicatorsLayout = rootView.findViewById(id);
      if (indicatorsLayout == null) {
        break missingId;
      }

      id = R.id.photos_recycler_view;
      RecyclerView photosRecyclerView = rootView.findViewById(id);
      if (photosRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view of another type, for example
      // the RecyclerView instead of its ScrollView root.
      return new BottomSheetPhotosBinding((ScrollView) rootView, indicatorsLayout,
          photosRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
