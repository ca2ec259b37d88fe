/*
 * Binds the garage details layout: a ScrollView root holding two included bottom-sheet sections
 * and a RecyclerView. inflate builds the tree and passes it to bind. bind finds each child by id,
 * turns the two included sections into their own binding objects, and constructs the instance once
 * the RecyclerView is also found. An absent child stops it with an exception naming that child.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class GarageDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Binding of an included layout; the section's own views are reached through it.
   */
  @NonNull
  public final BottomSheetDetailsBinding bottomSheetDetails;

  @NonNull
  public final BottomSheetPhotosBinding bottomSheetPhotos;

  @NonNull
  public final RecyclerView howToParkRecycler;

  private GarageDetailsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull BottomSheetDetailsBinding bottomSheetDetails,
      @NonNull BottomSheetPhotosBinding bottomSheetPhotos,
      @NonNull RecyclerView howToParkRecycler) {
    this.rootView = rootView;
    this.bottomSheetDetails = bottomSheetDetails;
    this.bottomSheetPhotos = bottomSheetPhotos;
    this.howToParkRecycler = howToParkRecycler;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GarageDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GarageDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. Attaching follows below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.garage_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarageDetailsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_sheet_details;
      View bottomSheetDetails = rootView.findViewById(id);
      if (bottomSheetDetails == null) {
        break missingId;
      }
      // The included section is bound right after it is found, before the next lookup runs.
      BottomSheetDetailsBinding binding_bottomSheetDetails = BottomSheetDetailsBinding.bind(bottomSheetDetails);

      id = R.id.bottom_sheet_photos;
      View bottomSheetPhotos = rootView.findViewById(id);
      if (bottomSheetPhotos == null) {
        break missingId;
      }
      BottomSheetPhotosBinding binding_bottomSheetPhotos = BottomSheetPhotosBinding.bind(bottomSheetPhotos);

      id = R.id.howToParkRecycler;
      RecyclerView howToParkRecycler = rootView.findViewById(id);
      if (howToParkRecycler == null) {
        break missingId;
      }

      // The ScrollView cast runs last, so any other root type fails here with ClassCastException.
      return new GarageDetailsFragmentBinding((ScrollView) rootView, binding_bottomSheetDetails,
          binding_bottomSheetPhotos, howToParkRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
