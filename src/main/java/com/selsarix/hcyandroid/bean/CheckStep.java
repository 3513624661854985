package com.selsarix.hcyandroid.bean;

/**
 * 检测步骤（血压检测页面保留的步骤列表的元素）。
 */
public class CheckStep {
}
