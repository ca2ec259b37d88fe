/*
 * Wraps a list-item layout with a LinearLayout root and exposes its chevron image and name text
 * view as fields. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each required child by id and throws on the first one it cannot find.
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

public final class TarriffAreaCodesListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final MTextView tariffAreaCodsName;

  private TarriffAreaCodesListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull MTextView tariffAreaCodsName) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.tariffAreaCodsName = tariffAreaCodsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TarriffAreaCodesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TarriffAreaCodesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. The parent only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.tarriff_area_codes_list_item, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TarriffAreaCodesListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each break skips the constructor call and reaches the throw, with id still holding the
    // lookup that failed.
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = rootView.findViewById(id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.tariffAreaCodsName;
      MTextView tariffAreaCodsName = rootView.findViewById(id);
      if (tariffAreaCodsName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new TarriffAreaCodesListItemBinding((LinearLayout) rootView, chevron,
          tariffAreaCodsName);
    }
    // Example: if chevron is found but tariffAreaCodsName is not, id equals
    // R.id.tariffAreaCodsName, so the message gives that entry's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
