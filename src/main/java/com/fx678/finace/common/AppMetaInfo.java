/*
 * Reads the package name, version and manifest meta-data through the PackageManager; the instance
 * methods use the context captured from MyApplication.instance at construction.
 */
package com.fx678.finace.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.fx678.finace.MyApplication;

/**
 * 应用的包名、版本与清单中的 meta-data
 */
public class AppMetaInfo {
	/**
	 * Taken when the object is created, so MyApplication.onCreate must already have run.
	 */
	private Context context = MyApplication.instance;

	/**
	 * 清单 application 下 meta-data 的值，没有时返回null
	 */
	public static String getMetaData(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(name) != null) {
				// Any value type is returned through toString, so a numeric entry comes back as
				// its string.
				return info.metaData.get(name).toString();
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	private PackageInfo getPackageInfo() throws NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	}

	public int getVersionCode() {
		try {
			return getPackageInfo().versionCode;
		} catch (NameNotFoundException e) {
			// A failed lookup gives 0 here and an empty name in getVersionName.
			return 0;
		}
	}

	public String getPackageName() {
		return context.getPackageName();
	}

	public String getVersionName() {
		try {
			return getPackageInfo().versionName;
		} catch (NameNotFoundException e) {
			return "";
		}
	}
}
