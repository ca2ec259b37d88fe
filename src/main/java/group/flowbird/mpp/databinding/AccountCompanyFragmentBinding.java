/*
 * Typed view binding for the company account screen. That screen has a toolbar, a header, a scroll
 * view, a phone input, business fields, billing and shipping address blocks, a checkbox row for
 * adding a shipping address, and a floating bottom button. inflate creates the layout detached,
 * optionally adds it to the parent, and calls bind. bind finds each required child in a fixed
 * order. Children that are included layouts are wrapped in their own binding classes, which check
 * their own children in turn. The first missing ID found, at either level, ends the call with an
 * exception naming that ID.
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
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout;

public final class AccountCompanyFragmentBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootLayout;

	@NonNull
	public final MCheckBox addShippingAddressCheckbox;

	@NonNull
	public final LinearLayout addShippingAddressLayout;

	@NonNull
	public final MTextView addressItemSubTitleCheckbox;

	@NonNull
	public final MTextView addressItemTitleCheckbox;

	/**
	 * Billing and shipping addresses use the same binding class, so both blocks expose the same
	 * child views, found under different root IDs.
	 */
	@NonNull
	public final MyPersonalDataAddressItemLayoutBinding billingAddressLayout;

	@NonNull
	public final BusinessFieldsLayoutBinding businessFieldsLayout;

	@NonNull
	public final FloatingBottomButtonBinding floatingBottomButton;

	@NonNull
	public final HeaderBinding headerTextView;

	@NonNull
	public final PhoneTextInputLayout phoneSelectionInputField;

	@NonNull
	public final ScrollView scrollView;

	@NonNull
	public final MyPersonalDataAddressItemLayoutBinding shippingAddressLayout;

	@NonNull
	public final DefaultToolbarBinding toolbar;

	private AccountCompanyFragmentBinding(@NonNull RelativeLayout rootLayout,
			@NonNull MCheckBox addShippingAddressCheckbox,
			@NonNull LinearLayout addShippingAddressLayout,
			@NonNull MTextView addressItemSubTitleCheckbox,
			@NonNull MTextView addressItemTitleCheckbox,
			@NonNull MyPersonalDataAddressItemLayoutBinding billingAddressLayout,
			@NonNull BusinessFieldsLayoutBinding businessFieldsLayout,
			@NonNull FloatingBottomButtonBinding floatingBottomButton,
			@NonNull HeaderBinding headerTextView,
			@NonNull PhoneTextInputLayout phoneSelectionInputField, @NonNull ScrollView scrollView,
			@NonNull MyPersonalDataAddressItemLayoutBinding shippingAddressLayout,
			@NonNull DefaultToolbarBinding toolbar) {
		this.rootLayout = rootLayout;
		this.addShippingAddressCheckbox = addShippingAddressCheckbox;
		this.addShippingAddressLayout = addShippingAddressLayout;
		this.addressItemSubTitleCheckbox = addressItemSubTitleCheckbox;
		this.addressItemTitleCheckbox = addressItemTitleCheckbox;
		this.billingAddressLayout = billingAddressLayout;
		this.businessFieldsLayout = businessFieldsLayout;
		this.floatingBottomButton = floatingBottomButton;
		this.headerTextView = headerTextView;
		this.phoneSelectionInputField = phoneSelectionInputField;
		this.scrollView = scrollView;
		this.shippingAddressLayout = shippingAddressLayout;
		this.toolbar = toolbar;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootLayout;
	}

	@NonNull
	public static AccountCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		// Uses no parent, so the root gets no layout params from a container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static AccountCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Never lets the inflater attach, so the returned root is the layout itself; with
		// attachToParent true, parent must be non-null for addView.
		View root = inflater.inflate(R.layout.account_company_fragment, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static AccountCompanyFragmentBinding bind(@NonNull View rootView) {
		int id;
		// id is set before every lookup so that, on break, it still holds the ID that failed; that
		// value feeds the resource name in the exception below.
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
			// Found as a plain View because it is the root of an included layout; its typed
			// children come from the nested bind call.
			View billingAddressLayout = rootView.findViewById(id);
			if (billingAddressLayout == null) {
				break missingId;
			}
			// The nested bind throws its own missing-view exception if a child inside the included
			// billing block is absent, before any later ID here is checked.
			MyPersonalDataAddressItemLayoutBinding binding_billingAddressLayout = MyPersonalDataAddressItemLayoutBinding.bind(billingAddressLayout);

			id = R.id.businessFieldsLayout;
			View businessFieldsLayout = rootView.findViewById(id);
			if (businessFieldsLayout == null) {
				break missingId;
			}
			BusinessFieldsLayoutBinding binding_businessFieldsLayout = BusinessFieldsLayoutBinding.bind(businessFieldsLayout);

			// The resource ID is floating_bottom_button, while the field is named
			// floatingBottomButton; renaming either side breaks the lookup or the API separately.
			id = R.id.floating_bottom_button;
			View floatingBottomButton = rootView.findViewById(id);
			if (floatingBottomButton == null) {
				break missingId;
			}
			FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

			id = R.id.headerTextView;
			View headerTextView = rootView.findViewById(id);
			if (headerTextView == null) {
				break missingId;
			}
			HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

			id = R.id.phoneSelectionInputField;
			PhoneTextInputLayout phoneSelectionInputField = rootView.findViewById(id);
			if (phoneSelectionInputField == null) {
				break missingId;
			}

			id = R.id.scrollView;
			ScrollView scrollView = rootView.findViewById(id);
			if (scrollView == null) {
				break missingId;
			}

			// Same binding class as the billing block, bound to a separate subtree, so the two
			// instances never share views.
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
			// The toolbar is checked last; a missing view earlier in the sequence is reported
			// first.
			DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

			// Argument order must match the private constructor's parameter order, and the root
			// must be a RelativeLayout or the cast throws ClassCastException.
			return new AccountCompanyFragmentBinding((RelativeLayout) rootView, addShippingAddressCheckbox, addShippingAddressLayout, addressItemSubTitleCheckbox, addressItemTitleCheckbox, binding_billingAddressLayout, binding_businessFieldsLayout, binding_floatingBottomButton, binding_headerTextView, phoneSelectionInputField, scrollView, binding_shippingAddressLayout, binding_toolbar);
		}
		// Reached only through a break, and id is the last ID assigned, which is the missing one.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
