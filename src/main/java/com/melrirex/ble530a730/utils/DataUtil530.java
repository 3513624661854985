/*
 * Scores a reading of per-part codes into two tiers from 1 to 3, one for pain and one for
 * tiredness. getPainNum remaps the codes for upload, counts the 2s, hands the remapped array to
 * uploadData and folds the count into a tier. getTiredNum only counts zeros and never uploads.
 * uploadData signs a JSON body with the app id and key from the BleManager singleton and POSTs it
 * on a new thread, so callers neither wait for nor learn the result.
 */
package com.melrirex.ble530a730.utils;

import com.clj.fastble.BleManager;
import com.clj.fastble.utils.Sign;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DataUtil530 {


    /**
     * Code 0 or 4 maps to 0, 2 to 1 and 3 to 2, and any other code keeps the array default 0. When
     * the sixth zero is seen, n becomes -1, which leaves index_n at 0 and the result at 1. For
     * example, {2,2,0,3,2,2} gives n = 4, index_n 4 and result 3.
     */
    public static int getPainNum(int[] strs721) {

        int n = 0;
        int zeroCount = 0;
        int i;
        int size;
        int[] strs721toDataBase = new int[strs721.length];//上传用的数组

        for (i = 0, size = strs721.length; i < size; i++) {

            switch (strs721[i]) {

                case 0:
                    strs721toDataBase[i] = 0;
                    break;
                case 2:
                    strs721toDataBase[i] = 1;
                    break;
                case 3:
                    strs721toDataBase[i] = 2;
                    break;
                case 4:
                    strs721toDataBase[i] = 0;
                    break;

            }
            if (strs721[i] == 0x02) {
                n++;
            }
            if (strs721[i] == 0) {
                zeroCount++;
                if (zeroCount == 6) {
                    n = -1;//六个部位都为0时，酸累指数置为-1
                }
            }
        }

        // Every call uploads before the tier is computed, and this returns at once because the
        // upload runs on its own thread.
        uploadData(strs721toDataBase);

        // 按计数换算指数，再分为1~3三档
        int index_n =0;
        if(n==0) index_n=1;
        else if(n==1) index_n=2;
        else if(n==2||n==3) index_n=3;
        else if(n==4||n==5) index_n=4;
        else if(n==6) index_n=5;
        // index_n below 2 gives 1, 2 or 3 gives 2, and 4 or more gives 3, so n = 1 yields index 2
        // and tier 2.
        return  index_n<2?1:index_n<4?2:3;
    }

    /**
     * The loop counts zeros, then size is reused as a score from 5 down to 1. No zeros or one zero
     * gives 3, two or three zeros give 2, and four or more give 1; for example, two zeros give a
     * score of 3 and a result of 2.
     */
    public static int getTiredNum(int[] strs721) {

        int countTiredNum = 0;
        int i;
        int size;

        for (i = 0, size = strs721.length; i < size; i++) {

            if (strs721[i] == 0) {
                countTiredNum++;
            }
        }

        switch (countTiredNum) {
            case 0:
                size = 5;
                break;
            case 1:
                size = 4;
                break;
            case 2:
                size = 3;
                break;
            case 3:
                size = 2;
                break;
            case 4:
            case 5:
            default:
                size = 1;
                break;
        }
        return  size<2?1:size<4?2:3;
    }

    /**
     * Reads indices 0 to 5, so the array needs at least six entries. The thread is started and not
     * joined, and failures are only printed.
     */
    private static void uploadData(int[] strs721toDataBase) {
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                URL url;
                String urlString = "https://health.example/dc/v1/healthData";

                url = new URL(urlString);

                String timestamp = "" + System.currentTimeMillis();
                String requestId = UUID.randomUUID().toString();

                connection = (HttpURLConnection) url.openConnection();

                // 设置连接超时和读取超时
                connection.setConnectTimeout(1000 * 10);
                connection.setReadTimeout(1000 * 15);

                // Array positions map to parts as neck 0, shoulderIn 1, shoulderOut 2, scapula 3,
                // back 4 and waist 5. The format arguments follow the placeholder order, not the
                // array order.
                final String template = "{\"type\":\"ache\",\"datas\":{\"back\":%s,\"neck\":%s,\"waist\":%s,\"shoulderOut\":%s,\"shoulderIn\":%s,\"scapula\":%s}}";

                // 构造要上传的 JSON 数据
                String jsonObject = String.format(template, strs721toDataBase[4], strs721toDataBase[0], strs721toDataBase[5], strs721toDataBase[2], strs721toDataBase[1], strs721toDataBase[3]);

                // The signed text joins method, path, app id, timestamp, request id and body with
                // newlines, so the body and headers sent below must use exactly these strings.
                String signatureString = "post\n/dc/v1/healthData\n" + BleManager.getInstance().getAppId() + "\n" + timestamp + "\n" + requestId + "\n" + jsonObject;

                String signature = Sign.signature(BleManager.getInstance().getKey(), signatureString);

                // 设置请求方法为POST
                connection.setRequestMethod("POST");

                // 设置Content-Type为JSON类型
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Authorization", BleManager.getInstance().getAppId());
                connection.setRequestProperty("x-timestamp", timestamp);
                connection.setRequestProperty("x-request-id", requestId);
                connection.setRequestProperty("x-signature", signature);

                // 设置是否可写
                connection.setDoOutput(true);
                connection.setUseCaches(false);

                // 获取输出流并将JSON对象写入输出流
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8));
                writer.write(jsonObject);
                writer.flush();
                writer.close();

                // 获取服务器响应
                int responseCode = connection.getResponseCode();
                // Only a 200 response has its body read; any other code ends the thread quietly.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // 响应成功，读取响应数据
                    InputStream inputStream = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }

}
