/*
 * Global string flags, each starting at "0", that the menu adapters overwrite with "1" or "0"
 * while binding rows, so readers see the status of the most recently bound buttons.
 */
package com.jalsato;

public class AjhMenuConstant {

	public static String JIANJING="0";
	public static String JIANJING4="0";
	public static String TUINA="0";
	public static String RUIDIAN="0";
	public static String PAIDA="0";
	public static String YAOBUGUNYA="0";
	public static String YAOTUN="0";
	public static String TAITUI="0";
	public static String XIAOTUI="0";
	public static String XIAOTUIJIARE="0";
	public static String SHOUBI="0";
	public static String QIAOJI="0";
	public static String BODY="0";
	public static String JIANGTUI="0";
	public static String ROUNIE="0";
	public static String SHENGBEI="0";
	public static String XIGAIANMO="0";
	public static String SPREADON="0";
	public static String ZHIYA="0";
	public static String DAOBEI="0";
	public static String TAKEIN="0";
	public static String ZEROG="0";
	/**
	 * BLACKHEAT and SOLEROLLER are written by AjhAdjustAdapter, at positions 0 and 1.
	 */
	public static String BLACKHEAT="0";
	public static String SOLEROLLER="0";

}
