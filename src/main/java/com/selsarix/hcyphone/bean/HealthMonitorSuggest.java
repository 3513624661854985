package com.selsarix.hcyphone.bean;

/**
 * 保健监测建议（我的报告中的 SAS20 项），由 MeasureInfoManager 解析。
 */
public class HealthMonitorSuggest {
}
