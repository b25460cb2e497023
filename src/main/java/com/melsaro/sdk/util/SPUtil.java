/*
 * Reads and writes strings in one SharedPreferences file named by spFileName, opened in private
 * mode (0). Errors are printed and swallowed.
 */
package com.melsaro.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
	public static String spFileName = "mercury_setting_sp";

	public static String getSavedString(Context context, String key) {
		try {
			SharedPreferences sharedPreferences = context.getSharedPreferences(spFileName, 0);
			// A missing key and a failed read both give "", so callers cannot tell them apart.
			return sharedPreferences.getString(key,"");
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
		return "";
	}

	public static void saveString(Context context, String key ,String value){
		try {
			SharedPreferences sharedPreferences = context.getSharedPreferences(spFileName, 0);
			// commit writes synchronously and blocks the calling thread until the write finishes.
			sharedPreferences.edit().putString(key,value).commit();
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}

	}
}
