/*
 * Loads health reading content: the category list and the article list. Article replies are saved
 * under the informations key, and after a successful parse Constants.hasInformations is set.
 * getNewInformation runs the login flow first and submits only from its completion callback.
 * getNewInformationBeforeLogin uses the plain client with no login step. Parse exceptions are
 * caught and printed, and the parser still returns.
 */
package com.selsarix.hcyphone.manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.asynchttp.HcyHttpResponseHandler;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.user.SharedPreferenceTempSave;
import com.selsarix.hcyandroid.bean.HealthInformation;
import com.selsarix.hcyandroid.bean.HealthInformationCategory;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.simcpux.Constants;

/**
 * 关于阅读信息的Manager
 */
public class ReadInfoManager {
    /**
     * 获取阅读咨询的初始分类列表
     * @param callback 默认的http请求回调方法
     */
    public void getHealthInformationCategory(AbstractDefaultHttpHandlerCallback callback) {

        HcyHttpClient.submitAutoLogin(0, "/article/healthCategoryList.jhtml", new RequestParams(),
                new HcyHttpResponseHandler(callback) {
                    @Override
                    protected Object contentParse(String response) {
                        // If parsing throws, the empty list made here is returned.
                        List<HealthInformationCategory> list=new ArrayList<>();
                        try {
                             list = JSON.parseArray(response, HealthInformationCategory.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return list;
                    }
                }, "memberId", callback.getContext());
    }

    /**
     * 准备获取新的一页数据
     *
     * @param callback         默认的http请求回调方法
     */
    public void getNewInformation(final Context context, final AbstractDefaultHttpHandlerCallback callback) {
        // The parameters are final because the request is built inside the login callback, and the
        // request is sent only from onComplete.
        final RequestParams params = new RequestParams();
        LoginControllor.requestLogin(context, new OnCompleteListener() {
            @Override
            public void onComplete() {
                HcyHttpClient.submitAutoLogin(0, "/article/healthArticleList.jhtml", params,
                        new HcyHttpResponseHandler(callback) {
                            @Override
                            protected Object contentParse(String response) {
                                List<HealthInformation> list = new ArrayList<>();
                                try {
                                    // The raw reply is saved before parsing, so it is cached even
                                    // when parsing fails, while hasInformations is set only after
                                    // parseArray returns.
                                    SharedPreferenceTempSave.saveString("informations", response);
                                    list = JSON.parseArray(response, HealthInformation.class);
                                    Constants.hasInformations = true;//缓存数据保存标记
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return list;
                            }
                        }, "memberId", callback.getContext());
            }
        });
    }

    /**
     * 准备获取新的一页数据
     * @param callback 默认的http请求回调方法
     */
    public void getNewInformationBeforeLogin(final AbstractDefaultHttpHandlerCallback callback) {
        final RequestParams params = new RequestParams();
        // Unlike getNewInformation, there is no login step, and the submit call takes no key or
        // context.
        HcyHttpClient.submit(0, "/article/healthArticleList.jhtml", params,
                new HcyHttpResponseHandler(callback) {
                    @Override
                    protected Object contentParse(String response) {
                        List<HealthInformation> list = new ArrayList<>();
                        try {
                            // Same order as in getNewInformation: the reply is saved first, and
                            // the flag is set only after parsing.
                            SharedPreferenceTempSave.saveString("informations", response);
                            list = JSON.parseArray(response, HealthInformation.class);
                            Constants.hasInformations = true;//缓存数据保存标记
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return list;
                    }
                });
    }
}
