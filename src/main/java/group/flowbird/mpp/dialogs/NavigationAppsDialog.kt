/*
 * Shows a dialog that lists the installed navigation apps from a fixed list of four, so the user
 * can pick one to route to a stored destination. The list of choices comes from
 * buildNavigationAppModels. It keeps each intent whose package is installed and fills that intent
 * with the destination in the form that app reads. Each kept intent is wrapped in a model that the
 * nested adapter shows as a row. Tapping a row starts the app when it is enabled. Otherwise it
 * opens a second dialog that leads to the app's system settings page.
 */
package group.flowbird.mpp.dialogs

import android.app.Dialog
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.analytics.FATrackManager
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import javax.inject.Inject

/**
 * The destination and mode are kept in the arguments, so the framework can rebuild the dialog
 * with its no-argument constructor after a rotation or a process restore.
 */
class NavigationAppsDialog() : DialogFragment() {

	/**
	 * Stores the destination and mode in the arguments bundle under the keys that the getters
	 * below read back.
	 */
	constructor(latitude: Double, longitude: Double, navigationMode: NavigationUtils.NavigationMode) : this() {
		arguments = Bundle().apply {
			putDouble("latitude", latitude)
			putDouble("longitude", longitude)
			putSerializable("navigationMode", navigationMode)
		}
	}

	/**
	 * These getters read the arguments again on each access, so they also work after a restore.
	 * requireArguments throws if the dialog was made with the no-argument constructor and never
	 * given arguments.
	 */
	private val latitude: Double get() = requireArguments().getDouble("latitude")
	private val longitude: Double get() = requireArguments().getDouble("longitude")
	private val navigationMode get() = requireArguments().getSerializable("navigationMode") as NavigationUtils.NavigationMode

	@Inject
	lateinit var faTrackManager: FATrackManager

	/**
	 * The order of this array is the order of the rows. Each intent is built once per dialog
	 * instance, and buildNavigationAppModels changes it in place.
	 */
	private val navigationIntents: Array<Intent> = arrayOf(
		Intent(Intent.ACTION_VIEW).setPackage("com.google.android.apps.maps"),
		Intent(Intent.ACTION_VIEW).setPackage("com.waze"),
		Intent("com.mapswithme.maps.pro.action.BUILD_ROUTE").setPackage("com.mapswithme.maps.pro"),
		Intent(Intent.ACTION_VIEW).setPackage("net.osmand")
	)

	/**
	 * Returns null when the intent has no package or the fragment has no activity.
	 */
	private fun resolveApplicationInfo(intent: Intent): ApplicationInfo? =
		intent.`package`?.let { packageName -> activity?.packageManager?.getApplicationInfo(packageName, PackageManager.GET_META_DATA) }

	/**
	 * Skips packages that are not installed, and keeps the order of navigationIntents.
	 */
	private fun buildNavigationAppModels(activity: AbstractActivity): ArrayList<NavigationAppModel> {
		val navigationAppModels = arrayListOf<NavigationAppModel>()
		for (intent in navigationIntents) {
			if (!isPackageInstalled(intent)) {
				continue
			}

			// Shared by Google Maps and OsmAnd. For latitude 48.85, longitude 2.35 it gives
			// "google.navigation:q=48.85,2.35&mode=" followed by the mode's string form.
			val data = Uri.parse("google.navigation:q=$latitude,$longitude&mode=$navigationMode")
			val model = when (intent.`package`) {
				"com.google.android.apps.maps" -> {
					intent.setData(data)
					NavigationAppModel(
						activity.getTranslatedString(R.string.navigation_app_google_maps),
						R.drawable.ic_google_maps,
						intent
					)
				}
				"com.waze" -> {
					intent.setData(Uri.parse("waze://?ll=$latitude,$longitude&navigate=yes"))
					NavigationAppModel(
						activity.getTranslatedString(R.string.navigation_app_waze),
						R.drawable.ic_waze,
						intent
					)
				}
				"com.mapswithme.maps.pro" -> {
					// This app gets no data URI. The destination and routing profile go in as the
					// extras lat_to, lon_to and router.
					val model = NavigationAppModel(
						activity.getTranslatedString(R.string.navigation_app_mapsme),
						R.drawable.ic_maps_me,
						intent
					)
					model.intent.putExtra("lat_to", latitude)
					model.intent.putExtra("lon_to", longitude)
					// Maps the mode to a TravelMode key. Any mode other than these three falls
					// back to "vehicle".
					model.intent.putExtra("router",  when(navigationMode) {
						NavigationUtils.NavigationMode.DRIVING -> TravelMode.VEHICLE.key
						NavigationUtils.NavigationMode.BICYCLING -> TravelMode.BICYCLE.key
						NavigationUtils.NavigationMode.WALKING -> TravelMode.PEDESTRIAN.key
						else -> TravelMode.VEHICLE.key
					})
					model
				}
				"net.osmand" -> {
					intent.setData(data)
					NavigationAppModel(
						activity.getTranslatedString(R.string.navigation_app_osmand),
						R.drawable.ic_osmand,
						intent
					)
				}
				else -> null
			}
			// A null model comes only from a package with no branch above, and it adds no row.
			model?.let {
				navigationAppModels.add(it)
			}
		}
		return navigationAppModels
	}

	/**
	 * True only when the package resolves and its ApplicationInfo.enabled flag is set. An
	 * installed but disabled app fails this check.
	 */
	private fun isNavigationAppEnabled(intent: Intent): Boolean {
		val applicationInfo = resolveApplicationInfo(intent)
		return applicationInfo != null && applicationInfo.enabled
	}

	/**
	 * Returns false when the fragment is detached, when the intent has no package, or when the
	 * package manager throws NameNotFoundException for a missing package.
	 */
	private fun isPackageInstalled(intent: Intent): Boolean {
		val packageManager = activity?.packageManager ?: return false
		return try {
			val packageName = intent.`package` ?: return false
			packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES) != null
		} catch (e: PackageManager.NameNotFoundException) {
			false
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// A null activity falls back to the default dialog. A non-null host must be an
		// AbstractActivity, or the cast throws.
		val activity = getActivity() as AbstractActivity? ?: return super.onCreateDialog(savedInstanceState)

		val theAlertDialog =
			AlertDialog.Builder(activity).setNegativeButton(activity.getTranslatedString(R.string.general_cancel)) { dialogInterface, i ->
				dialogInterface.dismiss()
			}.create()
		val navigationAppModels = buildNavigationAppModels(activity)
		// With no installed apps, the dialog shows only an error message and the cancel button.
		if (navigationAppModels.isEmpty()) {
			theAlertDialog.setMessage(activity.getTranslatedString(R.string.map_navigation_no_external_app_error_message))
		} else {
			val accountsList = RecyclerView(activity)
			accountsList.layoutParams =
				ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			accountsList.layoutManager = LinearLayoutManager(activity)
			accountsList.adapter = NavigationAppsAdapter(navigationAppModels)
			theAlertDialog.setView(accountsList)
		}
		return theAlertDialog
	}

	//--------------
	//	MODEL
	//--------------

	private data class NavigationAppModel(val name: String, @DrawableRes val iconResId: Int, val intent: Intent)

	/**
	 * The key strings are the values sent as the "router" extra to the third app.
	 */
	private enum class TravelMode(val key: String) {
		VEHICLE("vehicle"),
		PEDESTRIAN("pedestrian"),
		BICYCLE("bicycle")
	}

	//--------------
	// ADAPTER
	//--------------

	private inner class NavigationAppsAdapter(private val items: ArrayList<NavigationAppModel>) :
			RecyclerView.Adapter<NavigationAppsAdapter.ViewHolder>() {

		override fun onBindViewHolder(holder: ViewHolder, position: Int) {

			// Guards against a position outside the list before items is indexed.
			if (position < 0 || position >= itemCount) {
				return
			}

			// The item view was inflated from the parent's context, which is taken here to be the
			// host AbstractActivity.
			val activity = holder.itemView.context as AbstractActivity
			val model = items[position]

			holder.icon.setImageDrawable(AppCompatResources.getDrawable(activity, model.iconResId))
			holder.text.text = model.name
			applyTextColor(holder.text, activity.uiParams.mainTextColor)

			// Checks the enabled state on each tap, so a state change since the list was built is
			// seen. After launching, it closes this dialog with dismissAllowingStateLoss.
			holder.itemView.setOnClickListener {
				if (isNavigationAppEnabled(model.intent)) {
					startActivity(model.intent)
					dismissAllowingStateLoss()
				} else {
					showEnableServiceDialog(activity, model.intent)
				}
			}
		}

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
			return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.base_list_item, parent, false))
		}

		override fun getItemCount(): Int {
			return items.size
		}

		/**
		 * Shows nothing if the package no longer resolves. Otherwise it offers to open the system
		 * app-details screen for that package.
		 */
		private fun showEnableServiceDialog(activity: AbstractActivity, intent: Intent) {
			val applicationInfo = resolveApplicationInfo(intent)
			applicationInfo?.packageName?.let { packageName ->
				val settingIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
				settingIntent.data = Uri.parse("package:$packageName")

				val enableServiceDialog =
					AlertDialog.Builder(activity).setMessage(activity.getTranslatedString(R.string.map_navigation_navigation_service_disabled))
						.setPositiveButton(activity.getTranslatedString(R.string.general_enable)) { dialog, _ ->
							startActivity(settingIntent)
							dialog.dismiss()
						}.setNegativeButton(activity.getTranslatedString(R.string.general_cancel)) { dialog, _ -> dialog.dismiss() }
						.create()
				enableServiceDialog.show()
			}
		}

		/**
		 * The shared list-item layout's time_from_label view holds the app name.
		 */
		inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
			val icon: ImageView = itemView.findViewById(R.id.icon)
			val text: TextView = itemView.findViewById(R.id.time_from_label)
		}
	}
}
