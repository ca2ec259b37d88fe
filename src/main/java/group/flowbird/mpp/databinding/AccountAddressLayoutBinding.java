/*
 * Typed view binding for the account address row layout: a chevron icon, a leading icon and two
 * text views under a LinearLayout root. inflate builds the layout without attaching it, optionally
 * adds it to the parent, then hands it to bind. bind looks up each required child by ID and fails
 * with the missing ID's resource name if any is absent. When it succeeds, the returned binding
 * exposes every child as a final non-null field.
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

public final class AccountAddressLayoutBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootLayout;

	@NonNull
	public final AppCompatImageView addressItemChevron;

	@NonNull
	public final AppCompatImageView addressItemIcon;

	@NonNull
	public final MTextView addressItemSubTextView;

	@NonNull
	public final MTextView addressItemTextView;

	private AccountAddressLayoutBinding(@NonNull LinearLayout rootLayout,
			@NonNull AppCompatImageView addressItemChevron,
			@NonNull AppCompatImageView addressItemIcon,
			@NonNull MTextView addressItemSubTextView, @NonNull MTextView addressItemTextView) {
		this.rootLayout = rootLayout;
		this.addressItemChevron = addressItemChevron;
		this.addressItemIcon = addressItemIcon;
		this.addressItemSubTextView = addressItemSubTextView;
		this.addressItemTextView = addressItemTextView;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootLayout;
	}

	@NonNull
	public static AccountAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		// Passes no parent, so layout params from a parent are not applied to the inflated root.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static AccountAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates with attach set to false and adds the view manually, so the root view is always
		// what bind receives. When attachToParent is true, parent must be non-null or addView
		// throws.
		View root = inflater.inflate(R.layout.account_address_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static AccountAddressLayoutBinding bind(@NonNull View rootView) {
		int id;
		// Each step stores the ID in id before its lookup, so a break leaves id holding exactly
		// the ID that was not found. Lookups run in the order written, and only the first missing
		// view is reported.
		missingId: {
			id = R.id.addressItemChevron;
			AppCompatImageView addressItemChevron = rootView.findViewById(id);
			if (addressItemChevron == null) {
				break missingId;
			}

			id = R.id.addressItemIcon;
			AppCompatImageView addressItemIcon = rootView.findViewById(id);
			if (addressItemIcon == null) {
				break missingId;
			}

			id = R.id.addressItemSubTextView;
			MTextView addressItemSubTextView = rootView.findViewById(id);
			if (addressItemSubTextView == null) {
				break missingId;
			}

			id = R.id.addressItemTextView;
			MTextView addressItemTextView = rootView.findViewById(id);
			if (addressItemTextView == null) {
				break missingId;
			}

			// The root must be a LinearLayout; any other root type makes this cast throw
			// ClassCastException.
			return new AccountAddressLayoutBinding((LinearLayout) rootView, addressItemChevron, addressItemIcon, addressItemSubTextView, addressItemTextView);
		}
		// Turns the numeric ID into its resource name so the exception message names the view; the
		// exception type is NullPointerException even though no null is dereferenced here.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
