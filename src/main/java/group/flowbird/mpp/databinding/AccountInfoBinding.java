/*
 * Typed view binding for the account information screen. That screen has a toolbar, a header, a
 * login row with icon and text, mail and phone inputs, a RecyclerView, a delete button and a
 * floating bottom button. inflate inflates the layout detached, optionally attaches it, and
 * delegates to bind. bind checks each required child in a fixed order, wrapping included layouts
 * in their own bindings. It throws with the resource name of the first ID it cannot find. The
 * resulting object holds non-null references to every child for the screen's lifetime.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout;

public final class AccountInfoBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootLayout;

	@NonNull
	public final MButton deleteButton;

	@NonNull
	public final FloatingBottomButtonBinding floatingBottomButton;

	@NonNull
	public final HeaderBinding headerTextView;

	@NonNull
	public final AppCompatImageView loginImageView;

	@NonNull
	public final LinearLayout loginLinearLayout;

	@NonNull
	public final MTextView loginTextView;

	@NonNull
	public final MTextInputLayout mailInputField;

	@NonNull
	public final PhoneTextInputLayout phoneNumberInputField;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final DefaultToolbarBinding toolbar;

	private AccountInfoBinding(@NonNull RelativeLayout rootLayout, @NonNull MButton deleteButton,
			@NonNull FloatingBottomButtonBinding floatingBottomButton,
			@NonNull HeaderBinding headerTextView,
			@NonNull AppCompatImageView loginImageView,
			@NonNull LinearLayout loginLinearLayout, @NonNull MTextView loginTextView,
			@NonNull MTextInputLayout mailInputField,
			@NonNull PhoneTextInputLayout phoneNumberInputField, @NonNull RecyclerView recyclerView,
			@NonNull DefaultToolbarBinding toolbar) {
		this.rootLayout = rootLayout;
		this.deleteButton = deleteButton;
		this.floatingBottomButton = floatingBottomButton;
		this.headerTextView = headerTextView;
		this.loginImageView = loginImageView;
		this.loginLinearLayout = loginLinearLayout;
		this.loginTextView = loginTextView;
		this.mailInputField = mailInputField;
		this.phoneNumberInputField = phoneNumberInputField;
		this.recyclerView = recyclerView;
		this.toolbar = toolbar;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootLayout;
	}

	@NonNull
	public static AccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent, so no parent layout params are applied to the root.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static AccountInfoBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attach stays false here so bind always receives the inflated root; a true attachToParent
		// with a null parent fails at addView.
		View root = inflater.inflate(R.layout.account_info, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static AccountInfoBinding bind(@NonNull View rootView) {
		int id;
		// The label block lets any failed lookup jump straight to the error path with id still set
		// to the ID that was not found.
		missingId: {
			id = R.id.deleteButton;
			MButton deleteButton = rootView.findViewById(id);
			if (deleteButton == null) {
				break missingId;
			}

			// Shares the floating_bottom_button ID with other screens' layouts; the nested binding
			// checks the button's own children and may throw first.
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

			id = R.id.loginImageView;
			AppCompatImageView loginImageView = rootView.findViewById(id);
			if (loginImageView == null) {
				break missingId;
			}

			id = R.id.loginLinearLayout;
			LinearLayout loginLinearLayout = rootView.findViewById(id);
			if (loginLinearLayout == null) {
				break missingId;
			}

			id = R.id.loginTextView;
			MTextView loginTextView = rootView.findViewById(id);
			if (loginTextView == null) {
				break missingId;
			}

			id = R.id.mailInputField;
			MTextInputLayout mailInputField = rootView.findViewById(id);
			if (mailInputField == null) {
				break missingId;
			}

			id = R.id.phoneNumberInputField;
			PhoneTextInputLayout phoneNumberInputField = rootView.findViewById(id);
			if (phoneNumberInputField == null) {
				break missingId;
			}

			// The ID is recycler_view, differing from the field name recyclerView.
			id = R.id.recycler_view;
			RecyclerView recyclerView = rootView.findViewById(id);
			if (recyclerView == null) {
				break missingId;
			}

			id = R.id.toolbar;
			View toolbar = rootView.findViewById(id);
			if (toolbar == null) {
				break missingId;
			}
			DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

			// Constructor arguments follow the declared parameter order; a root that is not a
			// RelativeLayout makes the cast throw ClassCastException.
			return new AccountInfoBinding((RelativeLayout) rootView, deleteButton, binding_floatingBottomButton, binding_headerTextView, loginImageView, loginLinearLayout, loginTextView, mailInputField, phoneNumberInputField, recyclerView, binding_toolbar);
		}
		// getResourceName turns the failing numeric ID into its full resource name for the
		// message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
