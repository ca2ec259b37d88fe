package group.flowbird.mpp.utils;

import android.content.Context;

public class ResourcesUtils
{

	/**
	 * Private constructor, to discourage the instantiation of this class.
	 *
	 * @throws UnsupportedOperationException
	 */
	private ResourcesUtils()
	{
		throw new UnsupportedOperationException(
				"This is an utility class that should not be instantiated.");
	}

	/**
	 * Converts a density-independent pixel (dip) value to a pixel value based on the current device
	 * screen density.
	 *
	 * @param context Android context.
	 * @param dp      Density-independent pixels value to be converted to pixels.
	 * @return The specified <code>dp</code> value converted to pixels.
	 */
	public static int dpToPx(Context context, int dp)
	{
		if (context == null)
		{
			return 0;
		}
		// get the screen's density scale
		float scale = context.getResources().getDisplayMetrics().density;
		// convert the dp to pixels based on density scale
		return (int) (dp * scale + 0.5f);
	}

	public static int pxToDp(Context context, int px)
	{
		if (context == null)
		{
			return 0;
		}
		// get the screen's density scale
		float scale = context.getResources().getDisplayMetrics().density;
		// convert the pixels to dp based on density scale
		return (int) (px / scale + 0.5f);
	}

	/**
	 * Converts a density-independent pixel (dip) value to a pixel value based on the current device
	 * screen density, after rounding it to the nearest integer.
	 *
	 * @param context Android context.
	 * @param dp      Density-independent pixels value to be converted to pixels.
	 * @return The specified <code>dp</code> value converted to pixels.
	 */
	public static int dpToPx(Context context, float dp)
	{
		// The float is rounded to whole dp before scaling, so 1.4 dp becomes 1 dp and then pixels.
		return dpToPx(context, Math.round(dp));
	}

}
