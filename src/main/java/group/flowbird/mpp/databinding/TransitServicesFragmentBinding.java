/*
 * Wraps the transit_services_fragment layout, rooted at a RelativeLayout, holding the info text
 * view and two nested bindings for the title_for_list and toolbar views. inflate creates the tree
 * and delegates to bind, which checks the three ids in order and throws a NullPointerException
 * naming the first one missing.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitServicesFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final MTextView info;

  /**
   * Built by TitleForListBinding.bind from the view found under R.id.title_for_list, rather than
   * holding the raw view.
   */
  @NonNull
  public final TitleForListBinding titleForList;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private TransitServicesFragmentBinding(@NonNull RelativeLayout rootLayout,
      @NonNull MTextView info, @NonNull TitleForListBinding titleForList,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootLayout = rootLayout;
    this.info = info;
    this.titleForList = titleForList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TransitServicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root; the addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.transit_services_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitServicesFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break keeps id on the id being searched; bind returns from inside the block when all three
    // views are present.
    missingId: {
      id = R.id.info;
      MTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.title_for_list;
      View titleForList = ViewBindings.findChildViewById(rootView, id);
      if (titleForList == null) {
        break missingId;
      }
      TitleForListBinding binding_titleForList = TitleForListBinding.bind(titleForList);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new TransitServicesFragmentBinding((RelativeLayout) rootView, info,
          binding_titleForList, binding_toolbar);
    }
    // For example, if info is present but title_for_list is missing, the message ends in
    // ":id/title_for_list" and toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
