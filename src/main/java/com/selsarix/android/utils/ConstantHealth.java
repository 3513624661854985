/*
 * Holds a single public static boolean flag, false by default, that any code can read or change.
 */
package com.selsarix.android.utils;

public class ConstantHealth {
	/**健康移动端字符串是否显示为英文*/
	public static boolean isEnglish = false;
}
