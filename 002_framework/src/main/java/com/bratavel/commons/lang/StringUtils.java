/*
 * Case helpers that change only the first char, e.g. "item" to "Item"; Character's char mapping
 * leaves a leading surrogate pair unchanged.
 */
package com.bratavel.commons.lang;

/**
 * 字符串工具：实体别名与实体名之间的转换
 */
public class StringUtils {

	/**
	 * 首字母大写，其余不变；null和""原样返回
	 */
	public static String capitalize(String str) {
		if (str == null || str.isEmpty()) {
			return str;
		}
		return Character.toUpperCase(str.charAt(0)) + str.substring(1);
	}

	/**
	 * 首字母小写，其余不变；null和""原样返回
	 */
	public static String uncapitalize(String str) {
		if (str == null || str.isEmpty()) {
			return str;
		}
		return Character.toLowerCase(str.charAt(0)) + str.substring(1);
	}
}
