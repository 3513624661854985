/*
 * Supplies suggested doctors without a network call: it builds two fixed Doctor entries and posts
 * them as message 1001 to a Handler driven by the given callback.
 */
package com.selsarix.hcyphone.manager;

import android.os.Handler;
import android.os.Message;

import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.hcyphone.bean.Doctor;

import java.util.ArrayList;
import java.util.List;

public class HelpHospitalManager {
    /**
     * 发送一条消息 获取推荐的医生
     *
     * @param deptId 科室id
     * @param callback 回调
     */
    public void getSuggestDoctor(int deptId,AbstractDefaultHttpHandlerCallback callback){
        Doctor doctor = new Doctor("李大夫","http://10.1.71.35/doctor.png","内科","教授","友谊医院");
        Doctor doctor2 = new Doctor("李大夫","http://10.1.71.35/doctor.png","内科","教授","友谊医院");
        List<Doctor> list = new ArrayList<>();
        list.add(doctor);
        list.add(doctor2);

        // The callback becomes the Handler's Callback on the current thread's looper, so delivery
        // happens on a later loop pass rather than inside this call.
        Handler handler = new Handler(callback);
        Message message = handler.obtainMessage();
        message.what=1001;
        message.obj = list;
        handler.sendMessage(message);
    }




}
