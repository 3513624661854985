/*
 * Holds integer codes for payments. The TYPE_ values are order categories and the six-digit values
 * are item ids within a category. PaySuccessActivity compares its reserveType against the first
 * group and its reserveID against the second.
 */
package com.selsarix.hcyandroid;

public class ReserveType {
	/**
	 * Categories step by ten from 10 to 70; value 10 is also matched as a bare literal in
	 * PaySuccessActivity.
	 */
	public static final int TYPE_LECTURE = 10;
	public static final int TYPE_REGISTRATION = 20;
	public static final int TYPE_VIDEO = 30;
	public static final int TYPE_CARD = 40;
	public static final int TYPE_MALL = 60;
	/**
	 * 自助体检
	 */
	public static final int TYPE_BODY_DIAGNOSE = 70;//body-diagnose
	public static final int TYPE_STATIC_RESOURCE = 50;
	
	/**
	 * 健康宣教
	 */
	public static final int LECTURE = 100001;
	/**
	 * 我的讲座
	 */
	public static final int MY_LECTURE = 100002;
	/**
	 * 挂号
	 */
	public static final int REGISTRATION = 100003;
	/**
	 * 我的挂号
	 */
	public static final int MY_REGISTRATION = 100004;
	/**
	 * 视频
	 */
	public static final int VIDEO = 100005;
	/**
	 * 我的视频
	 */
	public static final int MY_VIDEO = 100006;
	
	/**
	 * 体测
	 */
	public static final int BODY_DIAGNOSE = 100007;

	/**
	 * 我的体测
	 */
	public static final int My_BODY_DIAGNOSE = 100008;
	
	/**
	 * 养生方案
	 */
	public static final int YUEYAO = 100009;
	
	/**
	 * 我的养生方案
	 */
	public static final int MY_YUEYAO = 100010;
	/**
	 * 健康商城
	 */
	public static final int HEALTH_MALL = 100011;
}
