/*
 * Wraps the booking image layout, a CardView holding an image view, a plain View and two text
 * views, in an object with a field per view. Both inflate overloads delegate to bind, which looks
 * up the four ids in order and either builds the binding or throws for the first one not found.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class BookingImageBinding implements ViewBinding {
  /**
   * The root must be a CardView, because bind casts the given view to that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivPhoto;

  /**
   * Typed as a plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View photoBlur;

  @NonNull
  public final MTextView tvAddress;

  @NonNull
  public final MTextView tvName;

  private BookingImageBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivPhoto,
      @NonNull View photoBlur, @NonNull MTextView tvAddress, @NonNull MTextView tvName) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.photoBlur = photoBlur;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, and addView is done separately when requested;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.booking_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingImageBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.ivPhoto;
      AppCompatImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.photoBlur;
      View photoBlur = rootView.findViewById(id);
      if (photoBlur == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      MTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvName;
      MTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; a root that is not a CardView fails this cast.
      return new BookingImageBinding((CardView) rootView, ivPhoto, photoBlur, tvAddress, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
