/*
 * Wraps the manual zone entry layout so callers get typed, non-null references to its edit field,
 * two detail fields, info icon, container and included sub-layouts. Callers start from either
 * inflate overload or call bind directly on an existing tree. inflate builds the tree detached,
 * adds it to the parent only on request, then hands the root to bind. bind looks up each required
 * id in a fixed order, wraps included layouts in their own bindings, and throws on the first
 * absent id, so an instance only exists when every field was found.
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
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.views.viewFields.DetailField;

public final class ManualZoneEnterFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DetailField countryZoneItem;

  /**
   * Holds a binding for an included layout rather than a raw view, so callers reach the divider's
   * contents through it.
   */
  @NonNull
  public final DividerBinding dividerZoneCode;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DetailField locationZoneItem;

  @NonNull
  public final LinearLayout manualZoneContainer;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MEditText zoneCodeEditText;

  @NonNull
  public final AppCompatImageView zoneCodeInfo;

  /**
   * Private so that bind is the only way to build an instance, which keeps every NonNull field
   * backed by a view that was actually found.
   */
  private ManualZoneEnterFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull DetailField countryZoneItem, @NonNull DividerBinding dividerZoneCode,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView, @NonNull DetailField locationZoneItem,
      @NonNull LinearLayout manualZoneContainer, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MEditText zoneCodeEditText, @NonNull AppCompatImageView zoneCodeInfo) {
    this.rootView = rootView;
    this.countryZoneItem = countryZoneItem;
    this.dividerZoneCode = dividerZoneCode;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.locationZoneItem = locationZoneItem;
    this.manualZoneContainer = manualZoneContainer;
    this.toolbar = toolbar;
    this.zoneCodeEditText = zoneCodeEditText;
    this.zoneCodeInfo = zoneCodeInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualZoneEnterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualZoneEnterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done by hand below so the returned root is always
    // this layout's own top view. With attachToParent true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.manual_zone_enter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualZoneEnterFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups stop at the first failure, so the reported id depends on order: if countryZoneItem
    // and toolbar are both absent, only countryZoneItem is named.
    missingId: {
      id = R.id.countryZoneItem;
      DetailField countryZoneItem = rootView.findViewById(id);
      if (countryZoneItem == null) {
        break missingId;
      }

      id = R.id.dividerZoneCode;
      View dividerZoneCode = rootView.findViewById(id);
      if (dividerZoneCode == null) {
        break missingId;
      }
      // The included layout is found as a plain View and passed to DividerBinding.bind; the field
      // keeps that binding, not the view.
      DividerBinding dividerZoneCodeBinding = DividerBinding.bind(dividerZoneCode);

      id = R.id.floating_bottom_button;
      View floatingBottomButton = rootView.findViewById(id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding floatingBottomButtonBinding = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding headerTextViewBinding = HeaderBinding.bind(headerTextView);

      id = R.id.locationZoneItem;
      DetailField locationZoneItem = rootView.findViewById(id);
      if (locationZoneItem == null) {
        break missingId;
      }

      id = R.id.manualZoneContainer;
      LinearLayout manualZoneContainer = rootView.findViewById(id);
      if (manualZoneContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding toolbarBinding = DefaultToolbarBinding.bind(toolbar);

      id = R.id.zoneCodeEditText;
      MEditText zoneCodeEditText = rootView.findViewById(id);
      if (zoneCodeEditText == null) {
        break missingId;
      }

      id = R.id.zoneCodeInfo;
      AppCompatImageView zoneCodeInfo = rootView.findViewById(id);
      if (zoneCodeInfo == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ManualZoneEnterFragmentBinding((LinearLayout) rootView, countryZoneItem,
          dividerZoneCodeBinding, floatingBottomButtonBinding, headerTextViewBinding,
          locationZoneItem, manualZoneContainer, toolbarBinding, zoneCodeEditText, zoneCodeInfo);
    }
    // Reached only through a break, so id still holds the last id assigned, the one whose lookup
    // returned null; getResourceName turns it into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means callers never get a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
