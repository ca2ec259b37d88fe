/*
 * Saves and reads a push token under the key deviceToken in the private
 * push_notification_system_config preferences file.
 */
package group.flowbird.mpp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PushUtils
{

	private PushUtils() throws InstantiationException
	{
		throw new InstantiationException("You cannot instantiate me !");
	}

	public static void savePushToken(SharedPreferences prefs, String pushToken)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("deviceToken", pushToken);
		// apply() writes to disk in the background, but reads in this process see the value at
		// once.
		editor.apply();
	}

	public static String getPushToken(Context context)
	{
		// Gives an empty string, not null, when no token was saved.
		return context.getSharedPreferences("push_notification_system_config", Context.MODE_PRIVATE)
				.getString("deviceToken", "");
	}

	public static void savePushToken(Context context, String pushToken)
	{
		savePushToken(context.getSharedPreferences("push_notification_system_config",
				Context.MODE_PRIVATE),
				pushToken);
	}
}
