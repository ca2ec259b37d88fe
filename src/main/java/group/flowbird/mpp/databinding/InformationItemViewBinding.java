/*
 * Binds an information item row: a LinearLayout root with left and right icons, a container, a
 * text view, and an included divider layout that gets its own nested binding. bind resolves each
 * ID in turn, passes the divider's view to DividerBinding.bind, and constructs the binding only
 * after every lookup succeeds. On the first missing ID it throws a NullPointerException carrying
 * that ID's resource name.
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

public final class InformationItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DividerBinding divider;

  @NonNull
  public final AppCompatImageView icLeft;

  @NonNull
  public final AppCompatImageView icRight;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final MTextView tvContent;

  private InformationItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull DividerBinding divider, @NonNull AppCompatImageView icLeft,
      @NonNull AppCompatImageView icRight, @NonNull LinearLayout itemContainer,
      @NonNull MTextView tvContent) {
    this.rootView = rootView;
    this.divider = divider;
    this.icLeft = icLeft;
    this.icRight = icRight;
    this.itemContainer = itemContainer;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.information_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformationItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // The divider is fetched as a plain View and null-checked before DividerBinding.bind
      // receives it, so a missing divider is reported under R.id.divider here.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }
      DividerBinding binding_divider = DividerBinding.bind(divider);

      id = R.id.icLeft;
      AppCompatImageView icLeft = rootView.findViewById(id);
      if (icLeft == null) {
        break missingId;
      }

      id = R.id.icRight;
      AppCompatImageView icRight = rootView.findViewById(id);
      if (icRight == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      LinearLayout itemContainer = rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.tvContent;
      MTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last, so with a root of another type every lookup
      // above still runs before ClassCastException is thrown.
      return new InformationItemViewBinding((LinearLayout) rootView, binding_divider, icLeft,
          icRight, itemContainer, tvContent);
    }
    // If icLeft and icRight exist but itemContainer does not, id holds R.id.itemContainer here,
    // and the message ends with its resource name in the form package:id/itemContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
