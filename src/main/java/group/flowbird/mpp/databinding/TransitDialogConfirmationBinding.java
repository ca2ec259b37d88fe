/*
 * Wraps the confirmation dialog layout: inflate creates the view tree and bind collects seven
 * children from it, namely four plain views, an image view, a title MTextView and one nested
 * section wrapped in TransitConfirmationInfoBinding. Callers read the children through final
 * fields, with the nested section exposed as that binding rather than as a raw View. Binding stops
 * with an exception naming the first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitDialogConfirmationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final AppCompatImageView layoutIcon;

  /**
   * Holds the binding built from the layout_recycler view, not the view itself.
   */
  @NonNull
  public final TransitConfirmationInfoBinding layoutRecycler;

  @NonNull
  public final View lineView;

  @NonNull
  public final View middleView;

  @NonNull
  public final MTextView title;

  @NonNull
  public final View topView;

  private TransitDialogConfirmationBinding(@NonNull ScrollView rootView, @NonNull View bottomView,
      @NonNull AppCompatImageView layoutIcon, @NonNull TransitConfirmationInfoBinding layoutRecycler,
      @NonNull View lineView, @NonNull View middleView, @NonNull MTextView title,
      @NonNull View topView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.layoutIcon = layoutIcon;
    this.layoutRecycler = layoutRecycler;
    this.lineView = lineView;
    this.middleView = middleView;
    this.title = title;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitDialogConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitDialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout root rather than parent; addView then attaches
    // it, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.transit_dialog_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitDialogConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Children are looked up in field order with id set first, so a break reports the first
    // missing one; if line_view is absent, middle_view, title and top_view are never searched.
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.layout_icon;
      AppCompatImageView layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.layout_recycler;
      View layoutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecycler == null) {
        break missingId;
      }
      // The nested bind runs before line_view is looked up, so anything it throws ends this bind
      // first and leaves the later views unchecked.
      TransitConfirmationInfoBinding binding_layoutRecycler = TransitConfirmationInfoBinding.bind(layoutRecycler);

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.middle_view;
      View middleView = ViewBindings.findChildViewById(rootView, id);
      if (middleView == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // rootView is cast to ScrollView here, which throws ClassCastException for any other root
      // class.
      return new TransitDialogConfirmationBinding((ScrollView) rootView, bottomView, layoutIcon,
          binding_layoutRecycler, lineView, middleView, title, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
