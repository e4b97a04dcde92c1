/*
 * Describes one firmware upgrade package and sorts it by useType into a board kind: Master or BP
 * for the main board, GD for the display board, Slave for the M2 board and CO for the
 * co-processor. Each is…Upper method takes a reported version and returns true only when the
 * package is of that kind and the version is non-empty and differs from the package version.
 * useTypeToLabel turns the same kind into a localized label through the application context.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import java.io.Serializable

data class BlePackageEntity(
	val deviceModel: String,
	val id: String,
	val subTypeCode: String,
	val typeCode: String,
	val updateCombinatId: String,
	val updatePackageInfoId: String,
	val updateWeight: Int,
	val useType: String,
	val version: String
) : Serializable {
	val isCoVersion: Boolean
		/**
		 * 协处理标识
		 */
		get() = "CO".equals(this.useType)

	/**
	 * 是否需要协处理升级
	 */
	fun isCoVersionUpper(upperVersion: String?): Boolean {
		val version = AppTools.textNull(upperVersion)
		// For example, with useType CO and version 2.0, a reported 1.9 gives true, while a
		// reported 2.0 or an empty string gives false.
		return this.isCoVersion&&!TextUtils.isEmpty(version)&&!version.equals(this.version)
	}

	val isVersionCo: Boolean
		get() = "CO".equals(this.useType)

	val isM2SwVer: Boolean
		/**
		 * 副板 M2 标识
		 */
		get() = "Slave".equals(this.useType)

	/**
	 * 是否需要副板 M2 升级
	 */
	fun isM2SwVerUpper(upperVersion: String?): Boolean {
		val version = AppTools.textNull(upperVersion)
		return this.isM2SwVer&&!TextUtils.isEmpty(version)&&!version.equals(this.version)
	}

	/**
	 * 主板标识
	 */
	fun isMaster(): Boolean {
		return "Master".equals(this.useType)||"BP".equals(this.useType)
	}

	/**
	 * 是否主板升级
	 */
	fun isMasterUpper(upperVersion: String?): Boolean {
		val version = AppTools.textNull(upperVersion)
		return this.isMaster()&&!TextUtils.isEmpty(version)&&!version.equals(this.version)
	}

	val isDSwVer: Boolean
		/**
		 * 显示板标识
		 */
		get() = "GD".equals(this.useType)

	/**
	 * 是否显示板版本升级
	 */
	fun isDSwVerUpper(upperVersion: String?): Boolean {
		val version = AppTools.textNull(upperVersion)
		return this.isDSwVer&&!TextUtils.isEmpty(version)&&!version.equals(this.version)
	}

	/**
	 * 升级标识
	 */
	fun useTypeToLabel(): String {
		// The checks run in this order, so the first matching kind wins, and an unrecognized
		// useType gives an empty label.
		if (this.isMaster()) return BaseApplication.getContext().getString(R.string.view_device_detail_control_version)
		if (this.isDSwVer) return BaseApplication.getContext().getString(R.string.view_device_detail_show_version)
		if (this.isM2SwVer) return BaseApplication
			.getContext()
			.getString(R.string.view_device_detail_slave_version)
		return if (this.isCoVersion)
			BaseApplication.getContext().getString(R.string.view_module_version)
		else ""
	}
}
