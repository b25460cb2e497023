/*
 * Asks at runtime for the phone-state and storage permissions through EasyPermissions. Both checks
 * first stop early when ADSetting turns permission checks off or the device runs Android 10 (Q) or
 * higher. The request codes let the host activity's permission result callback tell the two
 * requests apart. Any exception during a check is logged and reported to
 * AdController.handleAdError as error 101.
 */
package com.melsaro.sdk.util;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import com.melsaro.sdk.core.AdController;
import com.melsaro.sdk.core.config.ADSetting;
import com.melsaro.sdk.permission.EasyPermissions;

import java.util.ArrayList;
import java.util.Arrays;

public class PermissionUtil
{
	//1. 检查一下读取手机权限
	public static final int RC_PHONE_PERM = 112;
	/**
	 * The whole array goes to hasPermissions, so storage only counts as granted when both entries
	 * are granted.
	 */
	public static final String[] STORAGE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
			"android.permission.READ_EXTERNAL_STORAGE"};

	/**
	 * Same as GPS, plus background location.
	 */
	public static final String[] GPSQ = new String[]{"android.permission.ACCESS_COARSE_LOCATION","android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_BACKGROUND_LOCATION"};
	public static final String[] GPS = new String[]{"android.permission.ACCESS_COARSE_LOCATION","android.permission.ACCESS_FINE_LOCATION"};

	public static final int RC_STORAGE_PERM = 114;

	/**
	 * Returns false when it chooses not to check or ask. Returns true when the permission is
	 * already granted, when a request was issued, or when an exception was caught.
	 */
	public static boolean checkPhonePermission(Activity activity)
	{
		try
		{
			if (!ADSetting.getInstance().permissionCheck)
			{
				ADLog.high("设置了SDK不进行权限申请");
				return false;
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
			{
				ADLog.high("android 10 及以上设备不再校验电话权限");
				return false;
			}

			if (EasyPermissions.hasPermissions(activity, Manifest.permission.READ_PHONE_STATE))
			{
				ADLog.max("电话权限已开启。");
			} else
			{
				// When an OAID is already available, the phone permission is never requested.
				if (!ADStringUtil.isEmpty(DeviceInfoUtil.getOAID(activity)))
				{
					ADLog.high("已有oaid，不再申请电话权限");
					return false;
				}
				ADLog.high("电话权限未获取。");
				boolean has = EasyPermissions.permissionPermanentlyDenied(activity, Manifest.permission.READ_PHONE_STATE);
				// The request is only made when permissionPermanentlyDenied returned true;
				// otherwise the method returns false without asking.
				if (!has)
				{
					ADLog.high("电话权限已被拒绝过，不再申请电话权限");
					return false;
				}
				// Ask for one permission
				EasyPermissions.requestPermissions(activity, "", RC_PHONE_PERM,
						Manifest.permission.READ_PHONE_STATE);
			}
		} catch (Throwable throwable)
		{
			throwable.printStackTrace();
			ADLog.high("校验电话权限异常。");
			AdController.handleAdError(activity, ADError.parseErr(101));
		}
		return true;
	}

	/**
	 * 检查一下是否有读写手机的权限
	 * @param activity
	 */
	public static void checkStoragePermission(Activity activity)
	{
		try
		{
			//直接返回
			if (!ADSetting.getInstance().permissionCheck)
			{
				ADLog.high("设置了SDK不进行权限申请");
				return;
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
			{
				ADLog.high("android 10 及以上设备不再校验存储权限");
				return;
			}



			//检查一下权限
			if (EasyPermissions.hasPermissions(activity, PermissionUtil.STORAGE))
			{
				ADLog.max("存储权限已开启。");
				return;
			}
			ADLog.high("存储权限未获取。");
			// somePermissionPermanentlyDenied needs a List, so the array is wrapped into a new
			// ArrayList.
			boolean has = EasyPermissions.somePermissionPermanentlyDenied(activity, new ArrayList<>(Arrays.asList(PermissionUtil.STORAGE)));
			if (!has)
			{
				ADLog.high("存储权限已被拒绝过，不再进行获取操作");
				return;
			}
			// Ask for both permissions
			EasyPermissions.requestPermissions(activity, "", RC_STORAGE_PERM,
					PermissionUtil.STORAGE);
		} catch (Throwable throwable)
		{
			throwable.printStackTrace();
			ADLog.high("校验存储权限异常");
			AdController.handleAdError(activity, ADError.parseErr(101));
		}
	}

	/**
	 * An exception during the check counts as granted, because the method returns true.
	 */
	public static boolean hasPhonePermission(Activity activity) {
		try {
			return EasyPermissions.hasPermissions(activity, Manifest.permission.READ_PHONE_STATE);
		} catch (Throwable e) {
			e.printStackTrace();
			return true;
		}
	}
}
