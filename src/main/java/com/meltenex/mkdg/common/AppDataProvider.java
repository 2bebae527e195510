/*
 * Static helpers for approval screens and WeChat payment. The approval helpers build fixed label
 * lists. cacheSpWchatType writes the pay type and intent type into default shared preferences
 * under keys from Constant. getWchatPayReq turns a JSON payment string into a PayReq.
 */
package com.meltenex.mkdg.common;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.xuexiang.xutil.data.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AppDataProvider {
    /****
     * 审批-> 我发起的
     * @return
     */
    public static List<String> getApprovalMeSubmit(){
        // Each call builds a new mutable list, so a caller can change its copy without affecting
        // later calls.
        List<String> list = new ArrayList<>();
        list.add("全部");
        return list;
    }


    /**
     * 我收到的
     * @return
     */
    public static List<String> getApprovalMakeMe(){
        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("未读");
        return list;
    }

    /**
     * Two fixed labels in this order: the first is pending items, the second is already-handled
     * items; callers index by position.
     */
    public static List<String> getApprovalNeedMe(){
        List<String> list = new ArrayList<>();
        list.add("待我审批");
        list.add("我已审批");
        return list;
    }

    /**
     * Both values go to the default shared preferences, so a later read, for example after a
     * payment callback, can tell which flow started the payment.
     */
    public static void cacheSpWchatType(String payType,String intentType){
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), Constant.WCHATPAY_PAY_TYPE, payType);
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), Constant.WCHATPAY_PAY_TYPE_INTNET, intentType);
    }

    public static PayReq getWchatPayReq(String infoStr){
        try {
            JSONObject jsonObject = new JSONObject(infoStr);
            PayReq request = new PayReq();
            // getString throws when a key is missing or null, so one absent field makes the whole
            // method return null rather than a partly filled request.
            request.appId = jsonObject.getString("appid");
            request.partnerId = jsonObject.getString("partnerid");
            request.prepayId   = jsonObject.getString("prepayid");
            request.nonceStr   = jsonObject.getString("noncestr");
            request.timeStamp  = jsonObject.getString("timestamp");
            request.packageValue = jsonObject.getString("package");
            request.sign = jsonObject.getString("sign");
            // The fixed extData string travels with the request and is not read from the JSON.
            request.extData = "app data"; // optional
            return request;
        }catch (Exception e){
            return null;
        }
    }

}
