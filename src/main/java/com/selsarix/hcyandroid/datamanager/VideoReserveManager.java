/*
 * Adds video booking calls to ReserveBaseManager: a paged list of the member's video reservations
 * and a lookup of the video call account for a doctor record. Both follow the same status-100
 * envelope and post results to the inherited mHandler.
 */
package com.selsarix.hcyandroid.datamanager;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsarix.hcyandroid.bean.MyVideoReserve;
import com.selsarix.hcyandroid.bean.VideoAccount;
import com.selsarix.hcyandroid.util.SharedPreferenceUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class VideoReserveManager extends ReserveBaseManager
{

	public VideoReserveManager(Handler mHandler)
	{
		super(mHandler);
	}

	public void getMyVideoReserve(Integer pageNumber)
	{
		// The stored member id is placed both in the path and in the id parameter.
		String id = SharedPreferenceUtil.getMemberId();
		String action = "/member/doctorSubscribe/list_video/" + id + ".jhtml";
		RequestParams params = new RequestParams();
		params.put("id",id);
		params.put("pageNumber", pageNumber);
		queryRemoteWithHeader("get", action, params,
				new OnSuccessListener()
				{
					@Override
					public void onSuccess(String content)
					{
						int totalPages = -1;
						List<MyVideoReserve> orderList = new ArrayList<MyVideoReserve>();
						JSONObject jsonObject = JSON.parseObject(content);
						int status = jsonObject.getInteger("status");
						if (status == 100)
						{
							JSONObject paginationObject = jsonObject.getJSONObject("data");
							JSONArray orderArray = paginationObject.getJSONArray("content");
							// A missing content array leaves the list empty instead of failing;
							// totalPages is still read from the page object.
							if (orderArray != null)
							{
								orderList = JSON.parseArray(orderArray.toJSONString(), MyVideoReserve.class);
							}
							totalPages = paginationObject.getInteger("totalPages");
						}
						Message msg = Message.obtain();
						msg.arg1 = status;
						// arg2 stays -1 when status is not 100, so the receiver can tell no page
						// count was returned.
						msg.arg2 = totalPages;
						msg.what = 41;
						msg.obj = orderList;
						mHandler.sendMessage(msg);
					}
				});
	}

	public void getVideoAccount(int memberDoctorInfoId)
	{
		String action = "/video_call_account/videoAccount.jhtml";
		RequestParams params = new RequestParams();
		params.put("memberDoctorInfoId", memberDoctorInfoId);
		queryRemoteWithHeader("get", action, params,
				new OnSuccessListener()
				{
					@Override
					public void onSuccess(String content)
					{
						// A blank VideoAccount rather than null is posted when status is not 100,
						// so obj always has this type.
						VideoAccount account = new VideoAccount();
						JSONObject jsonObject = JSON.parseObject(content);
						Log.d("VideoReserveManager", "content = " + content);
						int status = jsonObject.getInteger("status");
						if (status == 100)
						{
							JSONObject dataObject = jsonObject.getJSONObject("data");
							account = JSON.parseObject(dataObject.toJSONString(), VideoAccount.class);
						}
						Message msg = Message.obtain();
						msg.arg1 = status;
						msg.what = 42;
						msg.obj = account;
						mHandler.sendMessage(msg);
					}
				});
	}
	
}
