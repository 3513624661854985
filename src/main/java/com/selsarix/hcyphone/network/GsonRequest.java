/*
 * Volley request that sends an optional parameter map as a JSON body and turns the JSON reply into
 * an instance of a caller-given class with Gson. A constructor fixes the method, URL, target
 * class, parameters and listeners. When Volley sends the request it calls getHeaders and getBody,
 * then passes the raw reply to parseNetworkResponse and the parsed object to deliverResponse.
 */
package com.selsarix.hcyphone.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyphone.utils.AppHelpUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GsonRequest<T> extends Request<T> {


	private static final String TAG = "GsonRequest";

	private static final String PROTOCOL_CHARSET = "utf-8";

	private final Gson gson = new Gson();
	private String LANGUAGE;
	private final Class<T> clazz;

	private final Response.Listener<T> listener;
	
	/**
	 * Body parameters. The GET constructor leaves this null, so getBody falls back to Volley's
	 * default body.
	 */
	private final Map<String, Object> params;

	/**
	 * 抽象的有body请求
	 * 
	 * @param method
	 *            请求
	 * @param url
	 *            地址
	 * @param clazz
	 *            类
	 * @param params
	 *            参数
	 * @param listener
	 *            监听
	 * @param errorListener
	 *            错误监听
	 */
	public GsonRequest(int method, String url, Class<T> clazz,
					   Map<String, Object> params, Response.Listener<T> listener,
					   Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.clazz = clazz;
		this.params = params;
		this.listener = listener;
	}

	/**
	 * 创建一个get表单参数提交的请求
	 *
	 * @param url           网络路径
	 * @param clazz         json对应的类
	 * @param listener      网络成功时候的回调
	 * @param errorListener 网络失败时候的回调
	 */
	public GsonRequest(String url, Class<T> clazz, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(Method.GET, url, errorListener);
		this.clazz = clazz;
		this.params = null;
		this.listener = listener;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {

		try {
			// The charset comes from the response Content-Type header. When the header names none,
			// UTF-8 is used.
			String json = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
			// Gson maps the JSON fields onto clazz, and the cache entry is built from the reply
			// headers. Malformed JSON raises JsonSyntaxException, which becomes a ParseError for
			// the error listener.
			return Response.success(gson.fromJson(json, clazz),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(T response) {

		// With no listener, the parsed object is dropped without notice.
		if (null != listener) {
			listener.onResponse(response);
		}
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// The language header follows Constant.isEnglish as it stands when Volley builds the
		// headers, giving either us-en or an empty value.
		if(Constant.isEnglish){
			LANGUAGE = "us-en";
		}else{
			LANGUAGE = "";
		}
		Map<String, String> headerParams = new HashMap<String, String>();
		headerParams.clear();
		headerParams.put("language", LANGUAGE);
		headerParams.put("Accept", "application/json");
		headerParams.put("Content-Type", "application/json");
		headerParams.put("version", "hcy_android_oem-oem-" + AppHelpUtils.getVersionCode());
		return headerParams;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {

		try {
			// The map is written as a JSON object in UTF-8, so params {id=5} give the bytes of
			// {"id":5}.
			if (null != params) {
				return new JSONObject(params).toString()
						.getBytes(PROTOCOL_CHARSET);
			} else {
				return super.getBody();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return super.getBody();
		}
		
	}
}
