/*
 * Gives typed access to the views of the card registration screen under a LinearLayout root. These
 * include checkboxes, title and banner text views, a help image, a web view, scroll and frame
 * containers, and two nested bindings for the toolbar and the options panel content. inflate
 * creates the view tree and passes its root to bind, which callers may also use directly. bind
 * resolves sixteen ids in a fixed order and wraps each included layout in its own binding as soon
 * as it is found. It then either returns the complete binding or throws a NullPointerException
 * naming the first id that could not be found.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.LocaleSafeWebView;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

public final class CardRegistrationBinding implements ViewBinding {
  /**
   * Outer root; the scrollView field below is a separate child found by id, not this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MCheckBox bankCardGrantCheckBox;

  @NonNull
  public final MTextView cardRegistrationTitle;

  @NonNull
  public final LinearLayout grantCheckboxLayout;

  @NonNull
  public final AppCompatImageView helpButton;

  /**
   * Nested binding over the included options content; its views are reached through that object's
   * own fields.
   */
  @NonNull
  public final OptionsPanelContentLayoutBinding optionsContentLinearLayout;

  @NonNull
  public final MTextView optionsPanelHeaderTextView;

  @NonNull
  public final LinearLayout optionsPanelLinearLayout;

  @NonNull
  public final FrameLayout paymentFormCoverLayout;

  /**
   * Typed as LocaleSafeWebView, so the view under R.id.paymentWebView must be of that class.
   */
  @NonNull
  public final LocaleSafeWebView paymentWebView;

  @NonNull
  public final MCheckBox saveMyBankCardCheckBox;

  @NonNull
  public final LinearLayout saveMyBankCardLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MTextView termsBannerTextView;

  @NonNull
  public final MTextView titleTextView;

  /**
   * Nested binding for the included toolbar layout, wrapped from the view found under
   * R.id.toolbar.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final FrameLayout underSlideView;

  /**
   * Private constructor taking the root and sixteen children in the same order bind looks them up;
   * it only stores them.
   */
  private CardRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull MCheckBox bankCardGrantCheckBox, @NonNull MTextView cardRegistrationTitle,
      @NonNull LinearLayout grantCheckboxLayout, @NonNull AppCompatImageView helpButton,
      @NonNull OptionsPanelContentLayoutBinding optionsContentLinearLayout,
      @NonNull MTextView optionsPanelHeaderTextView,
      @NonNull LinearLayout optionsPanelLinearLayout,
      @NonNull FrameLayout paymentFormCoverLayout, @NonNull LocaleSafeWebView paymentWebView,
      @NonNull MCheckBox saveMyBankCardCheckBox, @NonNull LinearLayout saveMyBankCardLayout,
      @NonNull ScrollView scrollView, @NonNull MTextView termsBannerTextView,
      @NonNull MTextView titleTextView, @NonNull DefaultToolbarBinding toolbar,
      @NonNull FrameLayout underSlideView) {
    this.rootView = rootView;
    this.bankCardGrantCheckBox = bankCardGrantCheckBox;
    this.cardRegistrationTitle = cardRegistrationTitle;
    this.grantCheckboxLayout = grantCheckboxLayout;
    this.helpButton = helpButton;
    this.optionsContentLinearLayout = optionsContentLinearLayout;
    this.optionsPanelHeaderTextView = optionsPanelHeaderTextView;
    this.optionsPanelLinearLayout = optionsPanelLinearLayout;
    this.paymentFormCoverLayout = paymentFormCoverLayout;
    this.paymentWebView = paymentWebView;
    this.saveMyBankCardCheckBox = saveMyBankCardCheckBox;
    this.saveMyBankCardLayout = saveMyBankCardLayout;
    this.scrollView = scrollView;
    this.termsBannerTextView = termsBannerTextView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.underSlideView = underSlideView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves attaching to the caller.
   */
  @NonNull
  public static CardRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches here, so the view handed to bind is always the LinearLayout root.
   * addView on parent follows only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static CardRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRegistrationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the failed view. For
    // example, if the layout lacks both R.id.helpButton and R.id.toolbar, the lookups stop at
    // helpButton, the fourth id, and the message names only that one.
    missingId: {
      id = R.id.bankCardGrantCheckBox;
      MCheckBox bankCardGrantCheckBox = rootView.findViewById(id);
      if (bankCardGrantCheckBox == null) {
        break missingId;
      }

      id = R.id.cardRegistrationTitle;
      MTextView cardRegistrationTitle = rootView.findViewById(id);
      if (cardRegistrationTitle == null) {
        break missingId;
      }

      id = R.id.grant_checkbox_layout;
      LinearLayout grantCheckboxLayout = rootView.findViewById(id);
      if (grantCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.helpButton;
      AppCompatImageView helpButton = rootView.findViewById(id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.optionsContentLinearLayout;
      View optionsContentLinearLayout = rootView.findViewById(id);
      if (optionsContentLinearLayout == null) {
        break missingId;
      }
      // Wrapped immediately, before the later lookups run, so a missing view after this point
      // still reports its own id.
      OptionsPanelContentLayoutBinding binding_optionsContentLinearLayout = OptionsPanelContentLayoutBinding.bind(optionsContentLinearLayout);

      id = R.id.optionsPanelHeaderTextView;
      MTextView optionsPanelHeaderTextView = rootView.findViewById(id);
      if (optionsPanelHeaderTextView == null) {
        break missingId;
      }

      id = R.id.optionsPanelLinearLayout;
      LinearLayout optionsPanelLinearLayout = rootView.findViewById(id);
      if (optionsPanelLinearLayout == null) {
        break missingId;
      }

      id = R.id.paymentFormCoverLayout;
      FrameLayout paymentFormCoverLayout = rootView.findViewById(id);
      if (paymentFormCoverLayout == null) {
        break missingId;
      }

      id = R.id.paymentWebView;
      LocaleSafeWebView paymentWebView = rootView.findViewById(id);
      if (paymentWebView == null) {
        break missingId;
      }

      id = R.id.saveMyBankCardCheckBox;
      MCheckBox saveMyBankCardCheckBox = rootView.findViewById(id);
      if (saveMyBankCardCheckBox == null) {
        break missingId;
      }

      id = R.id.saveMyBankCardLayout;
      LinearLayout saveMyBankCardLayout = rootView.findViewById(id);
      if (saveMyBankCardLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.termsBannerTextView;
      MTextView termsBannerTextView = rootView.findViewById(id);
      if (termsBannerTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MTextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Second nested binding; underSlideView is the only lookup after it.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.underSlideView;
      FrameLayout underSlideView = rootView.findViewById(id);
      if (underSlideView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; the binding is built only after all sixteen lookups have
      // succeeded.
      return new CardRegistrationBinding((LinearLayout) rootView, bankCardGrantCheckBox,
          cardRegistrationTitle, grantCheckboxLayout, helpButton, binding_optionsContentLinearLayout,
          optionsPanelHeaderTextView, optionsPanelLinearLayout, paymentFormCoverLayout,
          paymentWebView, saveMyBankCardCheckBox, saveMyBankCardLayout, scrollView,
          termsBannerTextView, titleTextView, binding_toolbar, underSlideView);
    }
    // Reached only via a break; the resource name lets the message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
