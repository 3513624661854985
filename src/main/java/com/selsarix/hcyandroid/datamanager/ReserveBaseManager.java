/*
 * Fetches booking reference data (departments, areas, hospitals, doctors, doctor schedules) and
 * performs member booking actions (reserve, cancel, check cancel status) through BaseManager's
 * asynchronous GET helpers. Each success callback parses the JSON envelope, reads its integer
 * status and, on success, converts data into beans. It then posts a Message to the shared mHandler
 * with a distinct what code, the status in arg1 and the result in obj. When status is not a
 * success value, obj keeps a default (empty list, -1, false or empty string), so callers learn
 * both outcomes only through the handler.
 */
package com.selsarix.hcyandroid.datamanager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyandroid.bean.Area;
import com.selsarix.hcyandroid.bean.Department;
import com.selsarix.hcyandroid.bean.DoctorSchedule;
import com.selsarix.hcyandroid.bean.HospitalToBeReserve;
import com.selsarix.hcyandroid.bean.ReserveDoctor;
import com.selsarix.hcyandroid.bean.ReserveDoctorResponse;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ReserveBaseManager extends BaseManager
{
	
	/**
	 * Hands the handler to BaseManager, where it becomes the mHandler that every callback in this
	 * class and its subclasses posts to.
	 */
	public ReserveBaseManager(Handler mHandler)
	{
		super(mHandler);
	
	}

	public void getAllDepartments()
	{
		// No query parameters are sent, so the whole speciality list is requested.
		RequestParams paramsMap = null;
		String action = "/doctor/getSpecialityList.jhtml";
		queryRemoteWithoutHeader("get", action, paramsMap,
				new OnSuccessListener()
				{
					@Override
					public void onSuccess(String content)
					{
						// Starts as an empty list so the handler always receives a non-null list,
						// even when status is not 100.
						List<Department> departmentList = new ArrayList<Department>();
						JSONObject jsonObject = JSON.parseObject(content);
						int status = jsonObject.getInteger("status");
						// 100 is the success status in the envelope; any other status is still
						// forwarded in arg1 alongside the empty default.
						if (status == 100)
						{
							String data = jsonObject.getJSONArray("data")
									.toJSONString();
							departmentList = JSON.parseArray(data,
									Department.class);

						}
						Message msg = Message.obtain();
						msg.arg1 = status;
						msg.what = 27;
						msg.obj = departmentList;
						mHandler.sendMessage(msg);
					}
				});
	}

	public void getAllArea(Integer parentId, String type)
	{
		// Declared final so the callback can check which parameters were actually sent; parentId
		// and type are added only when present.
		final RequestParams paramsMap = new RequestParams();
		if (parentId != null)
		{
			paramsMap.put("parentId", parentId);
		}
		if (!TextUtils.isEmpty(type))
		{
			paramsMap.put("type", type);
		}

		queryRemoteWithoutHeader("get", "/doctor/getAreaList.jhtml",
				paramsMap, new OnSuccessListener()
				{
					@Override
					public void onSuccess(String content)
					{

						int msgType;
						// The message code follows from whether a parent id was sent:
						// getAllArea(5, null) posts what 30 and getAllArea(null, "x") posts what
						// 32, letting one handler tell the two kinds of request apart.
						if (paramsMap.has("parentId"))
						{
							msgType = 30;
						} else
						{
							msgType = 32;
						}
						List<Area> areaList = new ArrayList<Area>();
						JSONObject jsonObject = JSON.parseObject(content);
						int status = jsonObject.getInteger("status");

						if (status == 100)
						{
							String data = jsonObject.getJSONArray("data")
									.toJSONString();
							areaList = JSON.parseArray(data, Area.class);
						}

						Message msg = Message.obtain();
						msg.arg1 = status;
						msg.what = msgType;
						msg.obj = areaList;
						mHandler.sendMessage(msg);
					}
				});
	}
	public void cancle(final int subscribeId,int source)
	{
		// The subscription id goes into the path and into the id parameter; source is sent as
		// type.
		String action = "/member/doctorSubscribe/cancel/"+subscribeId+".jhtml";
		RequestParams params = new RequestParams();
		params.put("id", subscribeId);//预约的id 
		params.put("type", source);
		queryRemoteWithHeader("get", action, params, new OnSuccessListener()
		{
			@Override
			public void onSuccess(String content)
			{
				JSONObject jsonObject = JSON.parseObject(content);
				int status = jsonObject.getInteger("status");
				String response = "";
				// Cancel treats status 1 as well as 100 as carrying a data string; any other
				// status posts an empty string.
				if (status == 100 || status == 1)
				{
					response = jsonObject.getString("data");
				} 
				Message msg = Message.obtain();
				msg.arg1 = status;
				// arg2 carries the subscription id so the receiver knows which entry the result
				// belongs to.
				msg.arg2 =subscribeId;
				msg.what = 43;
				msg.obj = response;
				mHandler.sendMessage(msg);

			}
		});
		
	}
	/**
	 * 通过地区名称获取地区Id
	 */
	public void getIdByAreaName(String areaName)
	{
		RequestParams paramsMap = new RequestParams();
		paramsMap.put("name", areaName);

		queryRemoteWithoutHeader("get", "/doctor/get_area_by_name.jhtml",
				paramsMap, new OnSuccessListener()
				{
					@Override
					public void onSuccess(String content)
					{
						JSONObject jsonObject = JSON.parseObject(content);
						int status = jsonObject.getInteger("status");
						// -1 is posted when status is not 100; obj holds a boxed Integer either
						// way.
						int areaId = -1;
						if (status == 100)
						{
							areaId = jsonObject.getInteger("data");
						}
						Message msg = Message.obtain();
						msg.arg1 = status;
						msg.what = 34;
						msg.obj = areaId;
						mHandler.sendMessage(msg);
					}
				});
	}

	public void getAllHospitals(Integer areaId, Integer specialityId)
	{
		// Both filters are optional; with both null the request carries no parameters at all.
		RequestParams paramsMap = new RequestParams();
		if (areaId != null)
		{// 地区id
			paramsMap.put("areaId", areaId);
		}
		if (specialityId != null)
		{// 科室id
			paramsMap.put("specialityId", specialityId);
		}
		queryRemoteWithoutHeader("get", "/doctor/getHospitalList.jhtml",
				paramsMap, new OnSuccessListener()
				{
					@Override
					public void onSuccess(String content)
					{
						List<HospitalToBeReserve> hospitalList = new ArrayList<HospitalToBeReserve>();
						JSONObject jsonObject = JSON.parseObject(content);
						int status = jsonObject.getInteger("status");

						if (status == 100)
						{
							// Unlike the flat arrays for departments and areas, data here is a
							// page object whose content field holds the list.
							JSONObject dataObject = jsonObject
									.getJSONObject("data");

							JSONArray contentObject = dataObject
									.getJSONArray("content");

							hospitalList = JSON.parseArray(
									contentObject.toJSONString(),
									HospitalToBeReserve.class);
						}
						Message msg = Message.obtain();
						msg.arg1 = status;
						msg.what = 31;
						msg.obj = hospitalList;
						mHandler.sendMessage(msg);
					}
				});
	}

	/*
	 * type : 预约类型 areaId : 地域Id hospitalId : 医院id specialityId ：科室id
	 * isSubscribe :是否可以预约 1：true 0：false pageNumber：页数 name：模糊查询医生姓名
	 * isImportant:是否专家 1：true 0：false
	 */
	public void getDoctors(String type, Integer areaId, Integer hospitalId,
			Integer specialityId, Integer isSubscribe, int pageNumber,
			String name, Integer isImportant)
	{
		RequestParams paramsMap = new RequestParams();
		paramsMap.put("type", type);
		if (areaId != null)
		{
			paramsMap.put("areaId", areaId);
		}
		if (hospitalId != null)
		{
			paramsMap.put("hospitalId", hospitalId);
		}
		if (specialityId != null)
		{
			paramsMap.put("specialityId", specialityId);
		}
		// Only 1 and 0 map to true and false; any other value sends no isSubscribe parameter, the
		// same as null. isImportant below follows the same rule.
		if (isSubscribe != null)
		{
			if (isSubscribe == 1)
			{
				paramsMap.put("isSubscribe", true);
			} else if (isSubscribe == 0)
			{
				paramsMap.put("isSubscribe", false);
			}
		}
		// pageNumber is always sent, and type was added unconditionally above.
		paramsMap.put("pageNumber", pageNumber);

		if (name != null || "".equals(name))
		{
			// 模糊查询
			paramsMap.put("name", name);
		}
		if (isImportant != null)
		{
			if (isImportant == 1)
			{
				paramsMap.put("isImportant", true);
			} else if (isImportant == 0)
			{
				paramsMap.put("isImportant", false);
			}
		}
		queryRemoteWithoutHeader("get", "/doctor/list.jhtml",
				paramsMap, new OnSuccessListener()
				{
					@Override
					public void onSuccess(String content)
					{
						// -1 in arg2 tells the receiver no page count is known because the request
						// did not succeed.
						int totalPages = -1;
						List<ReserveDoctor> doctorList = new ArrayList<ReserveDoctor>();
						JSONObject jsonObject = JSON.parseObject(content);
						int status = jsonObject.getInteger("status");
						if (status == 100)
						{
							JSONObject dataObject = jsonObject
									.getJSONObject("data");// 获取data

							totalPages = dataObject.getInteger("totalPages");// 总页数

							JSONArray contentArray = dataObject
									.getJSONArray("content");// 内容contentArray化

							doctorList = JSON.parseArray(
									contentArray.toJSONString(),
									ReserveDoctor.class);
						}

						Message msg = Message.obtain();
						msg.arg1 = status;
						msg.arg2 = totalPages;
						msg.what = 37;
						msg.obj = doctorList;
						mHandler.sendMessage(msg);
					}
				});
	}

	/*
	 * patientName:病人姓名 patientPhone:病人手机号 patientId ：病人身份证 insuranceCard ： 是否有医保卡 1
	 * ：有 0：没有 doctorScheduleId ：预约医生排班id
	 */
	public void reserveDoctor(int doctorScheduleId, String patientName,
			String patientPhone, String patientId, Integer insuranceCard)
	{
		// The member id comes from the logged-in member, so getLoginMember() must return a
		// non-null member before this is called.
		int memberId = LoginControllor.getLoginMember().getId();

		RequestParams paramsMap = new RequestParams();
		paramsMap.put("memberId", memberId);
		paramsMap.put("doctorScheduleId", doctorScheduleId);
		if (!TextUtils.isEmpty(patientName))
		{
			paramsMap.put("patientName", patientName);

		}
		if (!TextUtils.isEmpty(patientPhone))
		{
			paramsMap.put("patientPhone", patientPhone);
		}
		if (!TextUtils.isEmpty(patientId))
		{
			paramsMap.put("patientId", patientId);

		}
		// 1 sends isInsuranceCard true and 0 sends false; other values send no parameter.
		if (insuranceCard == 1)
		{
			paramsMap.put("isInsuranceCard", true);

		} else if (insuranceCard == 0)
		{
			paramsMap.put("isInsuranceCard", false);

		}
		// Member booking actions here go through queryRemoteWithHeader, while the public lookups
		// above use queryRemoteWithoutHeader.
		queryRemoteWithHeader("get", "/member/doctorSubscribe/reserve.jhtml", paramsMap,
				new OnSuccessListener()
				{

					@Override
					public void onSuccess(String content)
					{
						ReserveDoctorResponse reserveDoctorResponse = new ReserveDoctorResponse();

						JSONObject jsonObject = JSON.parseObject(content);
						int status = jsonObject.getInteger("status");
						Message msg = Message.obtain();
						msg.arg1 = status;
						msg.what = 39;

						// obj has two types: a ReserveDoctorResponse on status 100, otherwise the
						// data field as a String, so the receiver must check arg1 before casting.
						if (status == 100)
						{
							JSONObject responseResult = jsonObject
									.getJSONObject("data");
							String reserveDoctorResponseString = responseResult
									.toJSONString();

							reserveDoctorResponse = (ReserveDoctorResponse) JSON.parseObject(reserveDoctorResponseString, ReserveDoctorResponse.class);
							msg.obj = reserveDoctorResponse;
						} else
						{
							String error = jsonObject.getString("data");
							msg.obj = error;
						}

						mHandler.sendMessage(msg);
					}

				});
	}

	/**
	 * 该回调用于判断订单是否可取消
	 * @param id:订单id
	 * @param type：用于区分订单类型
	 */
	public void checkIsCancled(int id ,int type)
	{
		// As with cancel, the id appears both in the path and in the parameters, and type
		// distinguishes the kinds of order.
		String action = "/member/doctorSubscribe/checkStatus/"+id+".jhtml";
		RequestParams params = new RequestParams();
		params.put("id", id);
		params.put("type", type);
		queryRemoteWithHeader("get", action, params, new OnSuccessListener()
		{

			@Override
			public void onSuccess(String content)
			{
				JSONObject jsonObject = JSON.parseObject(content);
				int status = jsonObject.getInteger("status");
				// Defaults to false when status is not 100; obj is posted as a boxed Boolean.
				boolean isCancled = false;
				if (status == 100)
				{
					isCancled = jsonObject.getBoolean("data");
				}
				Message msg = Message.obtain();
				msg.arg1 = status;
				msg.obj = isCancled;
				msg.what = 65;
				mHandler.sendMessage(msg);
			}
		});
	}


	/**
	 * 获取一位专家的排班 type : 预约类型 doctorId : 专家Id
	 */
	public void getScheduleList(int doctorId, String type)
	{
		RequestParams paramsMap = new RequestParams();
		Log.e("Log.e", "doctorId = " + doctorId);
		paramsMap.put("doctorId", doctorId);
		paramsMap.put("type", type);
		queryRemoteWithoutHeader("get", "/doctor/getScheduleList.jhtml", paramsMap,
				new OnSuccessListener()
				{
					@Override
					public void onSuccess(String content)
					{

						List<DoctorSchedule> scheduleList = new ArrayList<DoctorSchedule>();
						JSONObject jsonObject = JSON.parseObject(content);
						int status = jsonObject.getInteger("status");
						if (status == 100)
						{
							JSONArray contentArray = jsonObject
									.getJSONArray("data");// 内容contentArray化

							scheduleList = JSON.parseArray(
									contentArray.toJSONString(),
									DoctorSchedule.class);
							// isSubscribe is read from each raw JSON element and set on the parsed
							// schedule at the same index, which relies on parseArray keeping the
							// array order; it overrides whatever the bean mapping produced.
							for(int i = 0;i<scheduleList.size();i++)
							{
								boolean isSubscribe = contentArray.getJSONObject(i).getBoolean("isSubscribe");
								scheduleList.get(i).setSubscribe(isSubscribe);
							}
						}

						Message msg = Message.obtain();
						msg.arg1 = status;
						msg.obj = scheduleList;
						msg.what = 52;
						mHandler.sendMessage(msg);
					}
				});
	}
}
