/*
 * Wraps the personal-data screen, the top-level layout that contains the contact section, billing
 * and shipping address sections, a checkbox area, the bottom button and the toolbar. bind walks
 * the required ids in a fixed order; for the sections, button and toolbar it finds the view and
 * immediately builds that section's own binding from it, so nested checks run in the middle of
 * this walk. After every lookup succeeds, the private constructor stores the views and nested
 * bindings. A missing id raises an exception naming it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

public final class MyPersonalDataFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MCheckBox addShippingAddressCheckbox;

  @NonNull
  public final LinearLayout addShippingAddressLayout;

  @NonNull
  public final MTextView addressItemSubTitleCheckbox;

  @NonNull
  public final MTextView addressItemTitleCheckbox;

  /**
   * The billing and shipping sections share one binding type; each instance is built from a
   * different view, found under billingAddressLayout and shippingAddressLayout.
   */
  @NonNull
  public final MyPersonalDataAddressItemLayoutBinding billingAddressLayout;

  @NonNull
  public final FloatingBottomButtonBinding button;

  /**
   * Built by MyPersonalDataContactLayoutBinding.bind on the view with id contactInfoLayout, so
   * this object's getRoot() is that view.
   */
  @NonNull
  public final MyPersonalDataContactLayoutBinding contactInfoLayout;

  /**
   * Is the root itself, identical to what getRoot() returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final MTextView headerTextView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MyPersonalDataAddressItemLayoutBinding shippingAddressLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private MyPersonalDataFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MCheckBox addShippingAddressCheckbox,
      @NonNull LinearLayout addShippingAddressLayout,
      @NonNull MTextView addressItemSubTitleCheckbox, @NonNull MTextView addressItemTitleCheckbox,
      @NonNull MyPersonalDataAddressItemLayoutBinding billingAddressLayout,
      @NonNull FloatingBottomButtonBinding button,
      @NonNull MyPersonalDataContactLayoutBinding contactInfoLayout,
      @NonNull RelativeLayout container, @NonNull MTextView headerTextView,
      @NonNull ScrollView scrollView,
      @NonNull MyPersonalDataAddressItemLayoutBinding shippingAddressLayout,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addShippingAddressCheckbox = addShippingAddressCheckbox;
    this.addShippingAddressLayout = addShippingAddressLayout;
    this.addressItemSubTitleCheckbox = addressItemSubTitleCheckbox;
    this.addressItemTitleCheckbox = addressItemTitleCheckbox;
    this.billingAddressLayout = billingAddressLayout;
    this.button = button;
    this.contactInfoLayout = contactInfoLayout;
    this.container = container;
    this.headerTextView = headerTextView;
    this.scrollView = scrollView;
    this.shippingAddressLayout = shippingAddressLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPersonalDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPersonalDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; the parent only provides layout params and
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.my_personal_data_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPersonalDataFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the message after the block names the first absent view.
    missingId: {
      id = R.id.addShippingAddressCheckbox;
      MCheckBox addShippingAddressCheckbox = rootView.findViewById(id);
      if (addShippingAddressCheckbox == null) {
        break missingId;
      }

      id = R.id.addShippingAddressLayout;
      LinearLayout addShippingAddressLayout = rootView.findViewById(id);
      if (addShippingAddressLayout == null) {
        break missingId;
      }

      id = R.id.addressItemSubTitleCheckbox;
      MTextView addressItemSubTitleCheckbox = rootView.findViewById(id);
      if (addressItemSubTitleCheckbox == null) {
        break missingId;
      }

      id = R.id.addressItemTitleCheckbox;
      MTextView addressItemTitleCheckbox = rootView.findViewById(id);
      if (addressItemTitleCheckbox == null) {
        break missingId;
      }

      id = R.id.billingAddressLayout;
      View billingAddressLayout = rootView.findViewById(id);
      if (billingAddressLayout == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found, before later ids are checked, so a
      // problem inside the section surfaces first.
      MyPersonalDataAddressItemLayoutBinding binding_billingAddressLayout = MyPersonalDataAddressItemLayoutBinding.bind(billingAddressLayout);

      id = R.id.button;
      View button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_button = FloatingBottomButtonBinding.bind(button);

      id = R.id.contactInfoLayout;
      View contactInfoLayout = rootView.findViewById(id);
      if (contactInfoLayout == null) {
        break missingId;
      }
      // Exceptions raised inside the contact binding come from its own checks; for example, if
      // genderPicker is absent from that section, the message names genderPicker rather than
      // contactInfoLayout, and headerTextView and the ids after it are never checked.
      MyPersonalDataContactLayoutBinding binding_contactInfoLayout = MyPersonalDataContactLayoutBinding.bind(contactInfoLayout);

      // The root view itself serves as the container
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.headerTextView;
      MTextView headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shippingAddressLayout;
      View shippingAddressLayout = rootView.findViewById(id);
      if (shippingAddressLayout == null) {
        break missingId;
      }
      MyPersonalDataAddressItemLayoutBinding binding_shippingAddressLayout = MyPersonalDataAddressItemLayoutBinding.bind(shippingAddressLayout);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Reached only when every lookup and nested bind succeeded; rootView fills both the root and
      // container slots.
      return new MyPersonalDataFragmentBinding((RelativeLayout) rootView, addShippingAddressCheckbox,
          addShippingAddressLayout, addressItemSubTitleCheckbox, addressItemTitleCheckbox,
          binding_billingAddressLayout, binding_button, binding_contactInfoLayout, container,
          headerTextView, scrollView, binding_shippingAddressLayout, binding_toolbar);
    }
    // Reports only ids checked directly in this method; failures inside nested bindings are raised
    // there instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
