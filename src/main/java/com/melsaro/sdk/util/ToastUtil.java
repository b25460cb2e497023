/*
 * Shows a message as a toast and reuses one static Toast built on the application context. A new
 * message therefore replaces the one on screen rather than stacking, and no caller activity is
 * kept.
 */
package com.melsaro.sdk.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil
{
	// 使用单例的Toast对象
	public static Toast toast;
	/**
	 * 显示Toast
	 * 
	 * @param context
	 *            上下文
	 * @param text
	 *            文本资源id
	 */
	public static void showToast(Context context, int text)
	{
		// text is a string resource id and is resolved to a String before it is shown.
		showToast(context, context.getString(text));
	}

	/**
	 * 显示Toast
	 * 
	 * @param context
	 *            上下文
	 * @param text
	 *            文本对象
	 */
	public static void showToast(Context context, String text)
	{
		try
		{
			if (null == text || "".equals(text) || null == context)
			{
				return;
			}

			// More than 15 characters gives the long duration: 16 characters get LENGTH_LONG, 15
			// get LENGTH_SHORT.
			int mDuration = text.length() > 15 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
			if (toast == null)
			{
				toast = Toast.makeText(context.getApplicationContext(), text, mDuration);
			} else
			{
				toast.setText(text);
				toast.setDuration(mDuration);
			}

			toast.show();
		} catch (Throwable e)
		{
			e.printStackTrace();
		}
	}
}
