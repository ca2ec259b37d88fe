/*
 * Binds the transit_profile_configuration layout: a toolbar, a step title, two description texts,
 * a parameter container, a ticket card and a validate button under a LinearLayout root. inflate
 * inflates the layout and passes its root to bind, which checks each required id in turn. Two
 * children are included layouts, and bind wraps them in their own bindings,
 * TransitTicketCardBinding and DefaultToolbarBinding, so their inner views are reached as nested
 * fields. If a view at this level is missing, bind throws NullPointerException naming its id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.transit.customview.ContainerTitleParameterView;

public final class TransitProfileConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView btnValidate;

  /**
   * Found and stored like any other child. bind only checks that it exists.
   */
  @NonNull
  public final ContainerTitleParameterView containerParameters;

  @NonNull
  public final MTextView description;

  @NonNull
  public final MTextView descriptionTitle;

  /**
   * Holds the nested binding of the included ticket card, not the card view itself, and the card's
   * views are reached through this object.
   */
  @NonNull
  public final TransitTicketCardBinding layoutTicketToBuy;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final MTextView titleStep;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private TransitProfileConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView btnValidate, @NonNull ContainerTitleParameterView containerParameters,
      @NonNull MTextView description, @NonNull MTextView descriptionTitle,
      @NonNull TransitTicketCardBinding layoutTicketToBuy,
      @NonNull ConstraintLayout linearLayout, @NonNull MTextView titleStep,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.containerParameters = containerParameters;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.layoutTicketToBuy = layoutTicketToBuy;
    this.linearLayout = linearLayout;
    this.titleStep = titleStep;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitProfileConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitProfileConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.transit_profile_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitProfileConfigurationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and id is updated before each one, so a break leaves id on the
    // lookup that failed. Example: if description_title is absent, id is R.id.description_title
    // when the block is left, and layout_ticket_to_buy, linear_layout, title_step and toolbar are
    // never searched.
    missingId: {
      id = R.id.btn_validate;
      MTextView btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.id.container_parameters;
      ContainerTitleParameterView containerParameters = ViewBindings.findChildViewById(rootView, id);
      if (containerParameters == null) {
        break missingId;
      }

      id = R.id.description;
      MTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_title;
      MTextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.layout_ticket_to_buy;
      // Found as a plain View because it is an included layout. The ticket card binding's bind
      // then resolves the card's own children from this view.
      View layoutTicketToBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketToBuy == null) {
        break missingId;
      }
      TransitTicketCardBinding binding_layoutTicketToBuy = TransitTicketCardBinding.bind(layoutTicketToBuy);

      id = R.id.linear_layout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.title_step;
      MTextView titleStep = ViewBindings.findChildViewById(rootView, id);
      if (titleStep == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The included toolbar is checked for null before it is wrapped, so
      // DefaultToolbarBinding.bind never receives null.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // rootView is cast to LinearLayout only here, once every lookup has passed.
      return new TransitProfileConfigurationBinding((LinearLayout) rootView, btnValidate,
          containerParameters, description, descriptionTitle, binding_layoutTicketToBuy,
          linearLayout, titleStep, binding_toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
