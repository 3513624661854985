/*
 * Wraps the app's member-related server calls: password, SMS and WeChat login, captchas and
 * registration, password reset and change, family member records, profile updates, feedback and
 * health articles. Most methods fill RequestParams from their arguments and pass them to
 * HcyHttpClient.submit or submitAutoLogin together with an anonymous HcyHttpResponseHandler, whose
 * contentParse turns the response body into the result object. The login parsers store the token,
 * JSESSIONID and Member in LoginControllor and pick the chosen family member from that Member.
 * deleteMemberChild later edits the stored member's child list. The health-article parsers cache
 * the raw JSON in SharedPreferenceTempSave and set Constants.hasInformations, while
 * getNewInformation bypasses HcyHttpClient and reports to an Android Handler instead.
 */
package com.selsarix.android.hcy.user;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.AbstractHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.asynchttp.HcyHttpResponseHandler;
import com.selsarix.android.hcy.asynchttp.HcyHttpResponseHandler2;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.hcyandroid.bean.HealthInformation;
import com.selsarix.hcyandroid.bean.HealthInformationCategory;
import com.selsarix.hcyandroid.util.AsyncHttpClientUtil;
import com.selsarix.hcyandroid.util.Md5Util;
import com.selsarix.hcyphone.event.EventUserLogin;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sourceforge.simcpux.Constants;

import cz.msebera.android.httpclient.Header;
import org.greenrobot.eventbus.EventBus;

/**
 * Declares no fields; every method builds its request only from its arguments, so one instance can
 * serve any number of calls.
 */
public class UserManager {

    /**
     * 手机号登录
     *
     * @param mobile   手机号
     * @param password 密码
     * @param callback 回调
     */
    public void login(final String mobile, String password, final AbstractHttpHandlerCallback callback) {
        // Runs before the request is sent, so whatever it clears is gone even if this login then
        // fails.
        LoginControllor.clearLastLoginInfo();
        RequestParams params = new RequestParams();
        params.put("username", mobile);
        params.put("password", password);
        HcyHttpClient.submit(1, "/login/commit.jhtml", params, new HcyHttpResponseHandler(callback) {

            @Override
            public Object contentParse(String content) {
                // The member field holds nested JSON, so it is read back out as a string and
                // parsed a second time into Member.
                JSONObject jsonObject = JSON.parseObject(content);
                Member member = JSON.parseObject(jsonObject.getString("member"), Member.class);
                // Token, session id and member are all stored before chooseLoginChild runs,
                // because that choice is made from the member just stored.
                LoginControllor.setLoginMemberToken(jsonObject.getString("token"));
                LoginControllor.setLoginMemberJSESSIONID(jsonObject.getString("JSESSIONID"));
                LoginControllor.setLoginMember(member);

                chooseLoginChild(member);

                // The useful result lives in LoginControllor, so the handler gets null rather than
                // a parsed object.
                return null;
            }
        });
    }


    /**
     * Chooses the family member whose mobile is the login name, else the first one; a member
     * without family members leaves the choice as it is.
     */
    private static void chooseLoginChild(Member member) {
        // If the list is null or empty, nothing is chosen and any earlier choice stays in
        // LoginControllor.
        List<ChildMember> children = member.getMengberchild();

        if (children != null && !children.isEmpty()) {
            // Sets the first child up front so it stays chosen when no mobile matches; with
            // children A (mobile 111) and B (mobile 222) and user name 222, A is set first and
            // then replaced by B.
            LoginControllor.setChoosedChildMember(children.get(0));
            for (ChildMember child: children) {
                // equals is called on the user name, so a child whose mobile is null simply does
                // not match.
                if (member.getUserName().equals(child.getMobile())) {
                    LoginControllor.setChoosedChildMember(child);
                    break;
                }
            }
        }
    }

    /**
     * 手机号短信登录
     *
     * @param mobile   手机号
     * @param dynamic   验证码
     * @param callback 回调
     */
    public void loginByDuanXin(final String mobile, String dynamic, final AbstractHttpHandlerCallback callback) {
        // Unlike login, this does not clear the last login info first; the stored state is only
        // overwritten once a response is parsed.
        RequestParams params = new RequestParams();
        params.put("phone", mobile);
        params.put("code", dynamic);
        HcyHttpClient.submit(1, "/weiq/sms/login.jhtml", params, new HcyHttpResponseHandler(callback) {

            @Override
            public Object contentParse(String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                Member member = JSON.parseObject(jsonObject.getString("member"), Member.class);
                LoginControllor.setLoginMemberToken(jsonObject.getString("token"));
                LoginControllor.setLoginMemberJSESSIONID(jsonObject.getString("JSESSIONID"));
                LoginControllor.setLoginMember(member);

                chooseLoginChild(member);
                // Posted after the member and chosen child are stored, so subscribers to
                // EventUserLogin read the new login state.
                EventBus.getDefault().post(new EventUserLogin());
                return null;
            }
        });
    }

    /**
     * 短信登录
     *
     * @param mobile   手机号
     * @param token   时间戳
     * @param callback 回调
     */
    public void loginByDuanXinAuto(final String mobile, Long token, final AbstractHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("phone", mobile);
        // The same Long is sent as timestamp and concatenated into the token digest below; for
        // mobile m and timestamp 42 the digest input is m, then 42, then the fixed suffix.
        params.put("timestamp", token);

        //  md5 mobile | timestamp
        params.put("token", Md5Util.stringMD5(mobile + token + "TOKEN_SALT_PLACEHOLDER"));
        // Parses the response exactly as loginByDuanXin does and posts the same login event.
        HcyHttpClient.submit(1, "/weiq/sms/relogin.jhtml", params, new HcyHttpResponseHandler(callback) {

            @Override
            public Object contentParse(String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                Member member = JSON.parseObject(jsonObject.getString("member"), Member.class);
                LoginControllor.setLoginMemberToken(jsonObject.getString("token"));
                LoginControllor.setLoginMemberJSESSIONID(jsonObject.getString("JSESSIONID"));
                LoginControllor.setLoginMember(member);

                chooseLoginChild(member);
                EventBus.getDefault().post(new EventUserLogin());
                return null;
            }
        });
    }

    /**
     * Sends the input twice, once as username and once as its MD5 hex under UserPhoneKey.
     */
    void getCaptcha(String input, final AbstractHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("username", input);
        params.put("UserPhoneKey", Md5Util.stringMD5(input));

        HcyHttpClient.submit(1, "/register/captcha.jhtml", params, new HcyHttpResponseHandler(callback) {

            @Override
            protected Object contentParse(String content) {
                // Hands back the body unchanged; the caller interprets it.
                return content;
            }
        });
    }

    /**
     * 重新获取验证码
     * @param phone 手机号
     * @param callback 回调
     */
    public void getCaptchaAgain(String phone,final AbstractHttpHandlerCallback callback) {
        // The token is the MD5 of the phone followed by the same suffix used in
        // loginByDuanXinAuto, without any timestamp.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("token", Md5Util.stringMD5(phone + "TOKEN_SALT_PLACEHOLDER"));

        HcyHttpClient.submit(1, "/weiq/sms/getsmsCode.jhtml", params, new HcyHttpResponseHandler(callback) {

            @Override
            protected Object contentParse(String content) {
                Log.d("duanxin", "contentParse: " + content);
                return content;
            }
        });
    }

    void regist(String username, String password1, String password2, String captcha, String referees, final AbstractHttpHandlerCallback callback) {
        // The referral code goes into the URL query string rather than into params, while the
        // other fields travel as request params.
        String url = "/register/commit.jhtml" + "?cashcode=" + referees;
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("password", password1);
        params.put("password2", password2);
        params.put("code", captcha);
        HcyHttpClient.submit(1, url, params, new HcyHttpResponseHandler(callback) {

            @Override
            protected Object contentParse(String content) {
                // The raw body is returned, so the caller decides what counts as a successful
                // registration.
                return content;
            }
        });
    }

    /**
     * 微信授权登录
     *
     * @param memberUnionId
     * @param nickName
     * @param gender
     * @param avatarUrl
     * @param callback
     */
    public void loginByWeiXin(final String memberUnionId, final String nickName, final String gender, final String avatarUrl,
                              final AbstractHttpHandlerCallback callback) {

        RequestParams params = new RequestParams();
        params.put("unionid", memberUnionId);
        params.put("screen_name", nickName);
        params.put("gender", gender);
        params.put("profile_image_url", avatarUrl);

        HcyHttpClient.submit(1, "/weiq/weiq/weix/authlogin.jhtml", params, new HcyHttpResponseHandler(callback) {

            @Override
            protected Object contentParse(String content) {
                // Any parse or lookup failure is caught, so the handler gets false instead of an
                // exception; state stored before the failure stays stored.
                try {
                    JSONObject jsonObject = JSON.parseObject(content);
                    Member member = JSON.parseObject(jsonObject.getString("member"), Member.class);
                    LoginControllor.setLoginMemberToken(jsonObject.getString("token"));
                    LoginControllor.setLoginMemberJSESSIONID(jsonObject.getString("JSESSIONID"));
                    LoginControllor.setLoginMember(member);

                    // Applies the same rule as chooseLoginChild: first child by default, replaced
                    // by the child whose mobile equals the user name.
                    List<ChildMember> children = member.getMengberchild();
                    if (children != null && children.size() != 0) {

                        LoginControllor.setChoosedChildMember(children.get(0));
                        for (ChildMember child: children) {
                            if (child.getMobile().equals(member.getUserName())) {
                                LoginControllor.setChoosedChildMember(child);
                                break;
                            }
                        }
                    }
                    // Only reached when everything above succeeded, so the nickname is stored only
                    // together with a complete login.
                    LoginControllor.setWeixinNickName(nickName);
                    // Returns Boolean true on success, unlike the other login parsers, which
                    // return null.
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    /**
     * Uses plain submit, like the login and registration calls, and returns the raw body.
     */
    void createNewPassword(String mobile, String captcha, String newPassword, final AbstractHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("username", mobile);
        params.put("code", captcha);
        params.put("newPassword", newPassword);
        HcyHttpClient.submit(1, "/password/resetPassword.jhtml", params, new HcyHttpResponseHandler(callback) {

            @Override
            protected Object contentParse(String content) {
                return content;
            }
        });
    }

    /**
     * Both new-password fields are sent as given; nothing here checks that they match.
     */
    public void modifyPassword(String password, String newPassword1, String newPassword2,
                               final AbstractDefaultHttpHandlerCallback callback) {

        RequestParams params = new RequestParams();
        params.put("password", password);
        params.put("newPassword1", newPassword1);
        params.put("newPassword2", newPassword2);

        // Like every later profile call, this goes through submitAutoLogin with the memberId key
        // and the callback's context.
        HcyHttpClient.submitAutoLogin(1, "/member/memberModifi/reset.jhtml", params,
                new HcyHttpResponseHandler(callback) {

                    @Override
                    public Object contentParse(String content) {

                        return content;
                    }
                }, "memberId", callback.getContext());
    }

    /**
     * Posts the new family member's fields; the response is expected to be the member's whole
     * child list.
     */
    public void addMemberChild(String realName, String gender, String birthday,
                               String cardId, String isMedicare, String mobile,
                               final AbstractDefaultHttpHandlerCallback callback) {

        RequestParams params = new RequestParams();
        params.put("name", realName);
        params.put("gender", gender);
        params.put("birthday", birthday);
        params.put("IDCard", cardId);
        params.put("isMedicare", isMedicare);
        params.put("mobile", mobile);

        HcyHttpClient.submitAutoLogin(1, "/member/memberModifi/save.jhtml", params,
                new HcyHttpResponseHandler(callback) {

                    @Override
                    public Object contentParse(String content) {

                        // No try/catch here, unlike the health-list parsers, so a body that is not
                        // a JSON array of child records makes parseArray throw out of
                        // contentParse.
                        return JSON.parseArray(content, ChildMember.class);
                    }
                }, "memberId", callback.getContext());
    }

    /**
     * Sends only the id; the local child list is changed afterwards in contentParse.
     */
    public void deleteMemberChild(final int memberChildId,
                                  final AbstractDefaultHttpHandlerCallback callback) {

        RequestParams params = new RequestParams();
        params.put("id", memberChildId);

        HcyHttpClient.submitAutoLogin(0, "/member/memberModifi/delete.jhtml", params,
                new HcyHttpResponseHandler(callback) {

                    @Override
                    public Object contentParse(String content) {
                        // The local removal happens only after a response arrives, on the list
                        // returned by the stored login member.
                        List<ChildMember> memberChilds = LoginControllor.getLoginMember().getMengberchild();
                        for (int i = 0; i < memberChilds.size(); i++) {
                            // Matches on the int id with ==, so any entry whose id equals
                            // memberChildId is taken out.
                            if (memberChilds.get(i).getId() == memberChildId) {
                                memberChilds.remove(i);
                            }
                        }
                        return content;
                    }
                }, "memberId", callback.getContext());
    }

    // 修改家庭健康档案数据
    public void modifyMemberChild(int id, String realName, String gender, String birthday,
                                  String cardId, String isMedicare, String mobile,
                                  final AbstractDefaultHttpHandlerCallback callback) {

        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("name", realName);
        params.put("gender", gender);
        params.put("birthday", birthday);
        params.put("IDCard", cardId);
        params.put("isMedicare", isMedicare);
        params.put("mobile", mobile);

        // Same fields as addMemberChild plus the record id; the parsed response is again the full
        // child list.
        HcyHttpClient.submitAutoLogin(1, "/member/memberModifi/update.jhtml", params,
                new HcyHttpResponseHandler(callback) {

                    @Override
                    public Object contentParse(String content) {
                        return JSON.parseArray(content, ChildMember.class);
                    }
                }, "memberId", callback.getContext());
    }

    public void updateMemberInfo(String avatarImageUrl, String gender, String name, String mobile,
                                 String telePhone, String nationality,
                                 String address, Integer isMarried, String idType,
                                 String IDCard, String birthday, String email,
                                 final AbstractDefaultHttpHandlerCallback callback) {

        RequestParams params = new RequestParams();
        params.put("memberImage", avatarImageUrl);
        params.put("gender", gender);
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("phone", telePhone);
        params.put("nation", nationality);
        params.put("address", address);
        params.put("email", email);
        // Maps the Integer to a boolean param: 1 sends true, 0 sends false, and null or any other
        // value such as 2 leaves isMarried out of the request.
        if (isMarried != null && isMarried == 1) {
            params.put("isMarried", true);
        } else if (isMarried != null && isMarried == 0) {
            params.put("isMarried", false);
        }
        params.put("identityType", idType);
        params.put("idNumber", IDCard);
        params.put("birthday", birthday);

        HcyHttpClient.submitAutoLogin(1, "/member/update.jhtml", params,
                new HcyHttpResponseHandler(callback) {

                    @Override
                    protected Object contentParse(String content) {
                        // The response is parsed into a new Member for the caller; the Member
                        // stored in LoginControllor is not updated here.
                        return JSON.parseObject(content, Member.class);
                    }
                }, "memberId", callback.getContext());
    }

    public void prefectInfo(String avatarImageUrl, String name, String gender, String IDCard, String birthday,
                                 final AbstractDefaultHttpHandlerCallback callback) {

        // Hits the same endpoint as updateMemberInfo with only gender, name, ID number and
        // birthday carrying values; the other fields are sent blank, isMarried as false, and email
        // not at all.
        RequestParams params = new RequestParams();
        params.put("memberImage", "");
        params.put("gender", gender);
        params.put("name", name);
        params.put("mobile", "");
        params.put("phone", "");
        params.put("nation", "");
        params.put("address", "");
        params.put("isMarried", false);
        params.put("identityType", "");
        params.put("idNumber", IDCard);
        params.put("birthday", birthday);

        HcyHttpClient.submitAutoLogin(1, "/member/update.jhtml", params,
                new HcyHttpResponseHandler(callback) {

                    @Override
                    protected Object contentParse(String content) {
                        return JSON.parseObject(content, Member.class);
                    }
                }, "memberId", callback.getContext());
    }

    public void checkLoginStatus(final AbstractDefaultHttpHandlerCallback callback) {
        // Sends an empty RequestParams and relies on submitAutoLogin's handling for the session.
        HcyHttpClient.submitAutoLogin(0, "/login/logincheck.jhtml",
                new RequestParams(), new HcyHttpResponseHandler(callback) {

            @Override
            protected Object contentParse(String content) {

                // Only a body of exactly true yields true; null, empty, TRUE or true with trailing
                // whitespace all yield false.
                return !TextUtils.isEmpty(content) && "true".equals(content);
            }
        }, "memberId", callback.getContext());
    }



    /**
     * Returns whole years between the birthday and today, comparing month, then day; an empty
     * birthday or a non-numeric part gives 0, the same as a child under one year.
     */
    public int getAge(ChildMember member) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String birthday = member.getBirthday();
        int age = 0;
        try {
            if (!TextUtils.isEmpty(birthday)) {
                String[] year = null;
                // Accepts dot-separated birthdays, otherwise splits on hyphens; either way the
                // parts are read as year, month, day.
                if (birthday.contains(".")) {// 2010.10.21
                    year = birthday.split("\\.");
                } else {
                    year = birthday.split("-");
                }

                int year_birthday = Integer.parseInt(year[0]);
                int month_birthday = Integer.parseInt(year[1]);
                int day_birthday = Integer.parseInt(year[2]);
                long date = System.currentTimeMillis();
                SimpleDateFormat dateFormat = simpleDateFormat;
                // Today's date is formatted and split rather than read field by field, so it
                // follows the default time zone's calendar date.
                String strData = dateFormat.format(new Date(date));

                String[] year_data = strData.split("-");

                int year_now = Integer.parseInt(year_data[0]);
                int month_now = Integer.parseInt(year_data[1]);
                int day_now = Integer.parseInt(year_data[2]);

                // Example: born month 10 day 21 and today month 10 day 20, the day check gives one
                // less than the year difference; on day 21 it gives the full difference.
                if (month_now > month_birthday) {
                    age = year_now - year_birthday;
                } else if (month_now < month_birthday) {
                    age = year_now - year_birthday - 1;
                } else if (month_now == month_birthday) {
                    if (day_now < day_birthday) {
                        age = year_now - year_birthday - 1;
                    } else {
                        age = year_now - year_birthday;
                    }
                }
            }
        } catch (NumberFormatException e) {
            // Only NumberFormatException is caught here; age keeps its value of 0 when it is
            // thrown.
            e.printStackTrace();
        }
        return age;
    }

    /**
     * Posts the text as content and returns the raw body.
     */
    public void submitFeedback(String content,
                               final AbstractDefaultHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("content", content);
        HcyHttpClient.submitAutoLogin(0, "/member_suggest/commit.jhtml", params,
                new HcyHttpResponseHandler(callback) {

                    @Override
                    public Object contentParse(String content) {
                        return content;
                    }
                }, "memberId", callback.getContext());
    }

    public void getHealthInformationCategory(final AbstractDefaultHttpHandlerCallback callback) {

        HcyHttpClient.submitAutoLogin(0, "/article/healthCategoryList.jhtml", new RequestParams(),
                new HcyHttpResponseHandler(callback) {

                    @Override
                    protected Object contentParse(String content) {
                        // Starts from an empty list so a parse failure still hands back an empty
                        // list rather than throwing.
                        List<HealthInformationCategory> results = new ArrayList<>();
                        try {
                            results = JSON.parseArray(content, HealthInformationCategory.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return results;
                    }
                }, "memberId", callback.getContext());
    }

    public void getHealthListByCategory(int categoryId, int pageNumber,
                                        final AbstractDefaultHttpHandlerCallback callback) {

        // Category id goes into the path and the page number into the query, e.g. category 3, page
        // 2 builds /article/healthListByCategory/3.jhtml?pageNumber=2.
        HcyHttpClient.submitAutoLogin(0, "/article/healthListByCategory/" + categoryId + ".jhtml?pageNumber=" + pageNumber, new RequestParams(),
                new HcyHttpResponseHandler(callback) {

                    @Override
                    protected Object contentParse(String content) {
                        List<HealthInformation> results = new ArrayList<>();
                        try {

                            JSONObject jsonObject = JSON.parseObject(content);
                            String content2 = jsonObject.getString("content");
                            // The content array is cached before it is parsed, under the same keys
                            // that getNewInformation2 writes, so whichever list loaded last is
                            // what the cache holds.
                            SharedPreferenceTempSave.saveString("informations", content2);
                            SharedPreferenceTempSave.saveLong("info_date", System.currentTimeMillis());
                            // totalPages is read only for the log here; getNewInformation2 also
                            // stores it.
                            int totalPage = jsonObject.getIntValue("totalPages");
                            Log.e("retrofit", "==totalPage==" + totalPage);
                            results = JSON.parseArray(content2, HealthInformation.class);
                            // Set only after parseArray succeeds; a failed parse leaves the cache
                            // written but the flag untouched.
                            Constants.hasInformations = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return results;
                    }
                }, "memberId", callback.getContext());
    }

    public void getNewInformation2(final Context context, int page, final AbstractDefaultHttpHandlerCallback callback) {
        final String url = "/article/healthArticleList.jhtml" + "?pageNumber=" + page;

        final RequestParams params = new RequestParams();
        // The article request is sent only when requestLogin calls onComplete, so nothing goes out
        // until that completes.
        LoginControllor.requestLogin(context, new OnCompleteListener() {
            @Override
            public void onComplete() {
                HcyHttpClient.submitAutoLogin(0, url, params,
                        new HcyHttpResponseHandler(callback) {

                            @Override
                            protected Object contentParse(String content) {
                                List<HealthInformation> results = new ArrayList<>();
                                try {
                                    Log.e("retrofit", "==首页推荐阅读==" + content);
                                    JSONObject jsonObject = JSON.parseObject(content);
                                    String content2 = jsonObject.getString("content");
                                    SharedPreferenceTempSave.saveString("informations", content2);
                                    SharedPreferenceTempSave.saveLong("info_date", System.currentTimeMillis());
                                    int totalPage = jsonObject.getIntValue("totalPages");
                                    // Stores the page count through the context passed in, while
                                    // the request itself uses the callback's context.
                                    SpUtils.put(context, "totalPage",totalPage);
                                    Log.e("retrofit", "==totalPage==" + totalPage);
                                    results = JSON.parseArray(content2, HealthInformation.class);
                                    Constants.hasInformations = true;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return results;
                            }
                        }, "memberId", callback.getContext());
            }
        });
    }

    public void getNewInformation(Context context, final Handler handler) {

        RequestParams params = new RequestParams();
        // Goes straight to AsyncHttpClientUtil with an absolute URL and no page number, skipping
        // HcyHttpClient and its login handling.
        AsyncHttpClientUtil.getClient().get("http://api.example/healthlm" + "/article/healthArticleList.jhtml", params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On HTTP failure arg1 carries the status code and obj an empty list, so the
                // receiver always gets a list under what 28.
                Message message = Message.obtain();
                message.what = 28;
                message.arg1 = statusCode;
                message.obj = new ArrayList<HealthInformation>();
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                List<HealthInformation> results = new ArrayList<>();

                JSONObject jsonObject = JSON.parseObject(responseString);
                int status = jsonObject.getInteger("status");

                // Only body status 100 triggers parsing of the data array; any other status sends
                // an empty list with that status in arg1.
                if (status == 100) {
                    try {

                        String content = jsonObject.getJSONArray("data").toJSONString();
                        results = JSON.parseArray(content, HealthInformation.class);
                        // Caches the array under the same informations key as the paged calls but
                        // does not record info_date.
                        SharedPreferenceTempSave.saveString("informations", content);
                        Constants.hasInformations = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Message message = Message.obtain();
                message.what = 28;
                // Here arg1 holds the status from the body, whereas onFailure puts the HTTP status
                // code in it.
                message.arg1 = status;
                message.obj = results;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 微信授权登录，第一次需要绑定手机号
     *
     * @param phoneNumber
     * @param memberUnionId
     * @param vftCode
     * @param callback
     */
    public void bindPhoneNumber(Context context, String phoneNumber, String memberUnionId, String vftCode,
                                final AbstractDefaultHttpHandlerCallback callback) {

        // Binds the phone to the WeChat union id with the verification code; name and idCard are
        // sent blank.
        RequestParams params = new RequestParams();
        params.put("phone", phoneNumber);
        params.put("unionid", memberUnionId);
        params.put("vftcode", vftCode);
        params.put("name", "");
        params.put("idCard", "");
        Log.d("bindPhoneNumber", "bindPhoneNumber");
        // Uses HcyHttpResponseHandler2 rather than HcyHttpResponseHandler, unlike every other call
        // in this class.
        HcyHttpClient.submitAutoLogin(1, "/weiq/setUserInfo.jhtml", params,
                new HcyHttpResponseHandler2(callback) {
                    @Override
                    protected Object contentParse(String content) {
                        // Gives true only for a body that is exactly the text true, and false for
                        // anything else.
                        return "true".equals(content);
                    }
                }, "memberId", callback.getContext());
    }

}
