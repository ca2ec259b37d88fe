/*
 * Gson-mapped push reminder flag under key "reminder", false by default.
 */
package group.flowbird.mpp.rest

import com.google.gson.annotations.SerializedName

data class PushAlert(
	@SerializedName("reminder")
	var reminder:Boolean = false)
