package com.selsarix.hcyphone.okhttp;

/**
 * 静态常量数据
 *
 */
public class HttpConstant {
    //健康文章指南
    public static final String HTTP_URL_HEALTH_ARTICLE= "http://app.example/healthlm/article/healthArticleList.jhtml";
}
