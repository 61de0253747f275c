/*
 * Loads TrueType fonts from the app's assets and caches each Typeface in a static map, so a repeat
 * lookup by name skips the asset load.
 */
package com.miralor;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontsHelper
{
	static Map<String, Typeface>	fontsMap	= new HashMap<String, Typeface>();

	public static Typeface getTypeface(final Context context, final String name)
	{
		Typeface tf = fontsMap.get(name);
		if (tf == null)
		{
			// Name "Roboto" becomes asset path fonts/Roboto.ttf.
			tf = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s.ttf", name));
			fontsMap.put(name, tf);
		}
		return tf;
	}

	public static Typeface getTypeface(final Context context, final int nameResId)
	{
		// Resolves the string resource to a font name, then shares the same cache.
		return getTypeface(context, context.getResources().getString(nameResId));
	}
}
