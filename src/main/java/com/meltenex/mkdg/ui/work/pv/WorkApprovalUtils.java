/*
 * Converts approval-flow data between screen rows and server payloads.
 * composeApprovalProcessResultData turns apply steps into ApprovalProcessBean rows flagged "0" and
 * appends one copy-recipient row flagged "1". getApprovalFormData serializes the "0" rows to JSON,
 * and getApprovalMakeUserFormData joins the user ids of the first "1" row. The getInfo methods
 * build ApprovedBean display rows, each kind tagged with its own layout_type from "0" to "3", and
 * getGson supplies the Gson setup used for the form JSON.
 */
package com.meltenex.mkdg.ui.work.pv;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;
import com.meltenex.mkdg.bean.result.work.ApplyProcessBean;
import com.meltenex.mkdg.bean.result.work.ApprovalProcessBean;
import com.meltenex.mkdg.bean.result.work.ApprovedBean;
import com.meltenex.mkdg.bean.result.work.ApproverBean;
import com.meltenex.mkdg.bean.result.work.ApproverWaitBean;
import com.meltenex.mkdg.bean.result.work.form.ApprovalDataForm;
import com.meltenex.mkdg.ui.work.gson_factory.AnnotationExclusion;
import com.meltenex.mkdg.ui.work.gson_factory.NullStringToEmptyAdapterFactory;
import com.meltenex.mkdg.utils.str.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkApprovalUtils {
    public  static  String getApprovalFormData(List<ApprovalProcessBean> datas){
        // Null input gives the JSON of an empty array, the same result as a list with no "0" rows.
        if(datas == null){
            return "[]";
        }
        List<ApprovalDataForm> lists = new ArrayList<>();
        for(ApprovalProcessBean bean:datas){
            //如果不是抄送人过滤出来
            if(StringUtils.equals("0",bean.getApproval_or_make())){
                ApprovalDataForm form = new ApprovalDataForm();
                // User ids are joined with commas, so users 12 and 40 give "12,40"; an empty user
                // list gives "".
                form.setUser_ids(Stream.of(bean.getList()).map(ApproverBean::getUser_id).collect(Collectors.joining(",")));
                form.setId(bean.getId());
                form.setApproval_user_type(bean.getApproval_user_type());
                form.setApproval_mode(bean.getApproval_mode());
                form.setOptional_type(bean.getOptional_type());
                form.setLevel_num(bean.getLevel_num());
                form.setPid(bean.getPid());
                form.setApproval_text(bean.getApproval_text());
                form.setUser_text(bean.getUser_text());
                form.setUser_data(bean.getList());
                form.setCondition_group(bean.getCondition_group());
                lists.add(form);
            }
        }
        // Uses getGson, so null fields are written out and fields marked MyExclus are left out.
        String gson = getGson().toJson(lists);
        Logger.d("审批流-->"+gson);
        return gson;

    }

    public static Gson getGson(){
        Gson gson ;
        GsonBuilder builtGson = new GsonBuilder();
        // Without this setting, Gson would omit null fields from the output.
        builtGson.serializeNulls();
        // Only String values go through this factory's adapter; other types keep Gson's defaults.
        builtGson.registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<String>());
        builtGson.setExclusionStrategies(new AnnotationExclusion());
        gson= builtGson.create();
        if(gson==null){
            gson=new Gson();
        }
        return gson;
    }

    public static String getApprovalMakeUserFormData(List<ApprovalProcessBean> datas){
        String s = "";
        // Only the first "1" row counts; composeApprovalProcessResultData adds exactly one.
        Optional<ApprovalProcessBean> first = Stream.of(datas).filter(t -> StringUtils.equals("1", t.getApproval_or_make())  ).findFirst();
        if(first.isPresent()){
            s = Stream.of(first.get().getList()).map(approverBean -> approverBean.getUser_id()).collect(Collectors.joining(","));
        }
        Logger.d("抄送人-->"+s);
        // Returns "" when there is no "1" row or its list is empty.
        return s;
    }

    //组装新的审批流数据
    public static List<ApprovalProcessBean>  composeApprovalProcessResultData(List<ApplyProcessBean> approvalProcess,
                                                                              List<ApproverBean> copy_user_data){
        List<ApprovalProcessBean> result  = new ArrayList<>();
        if(approvalProcess!=null){
            for(ApplyProcessBean bean:approvalProcess){
                ApprovalProcessBean bean1 = new ApprovalProcessBean();
                bean1.setApproval_or_make("0");
                bean1.setSubTitle(bean.getUser_text());
                bean1.setTitle(bean.getApproval_text());
                bean1.setList(bean.getUser_data());
                // Only approval_user_type "2" makes a step's approvers editable.
                bean1.setEdit(StringUtils.equals("2",bean.getApproval_user_type()));
                // optional_type "1" allows picking one person; any other value allows up to 20.
                bean1.setSelectMaxNum(StringUtils.equals("1",bean.getOptional_type()) ?1:20);
                bean1.setId(bean.getId());
                bean1.setApproval_user_type(bean.getApproval_user_type());;
                bean1.setApproval_mode(bean.getApproval_mode());
                bean1.setOptional_type(bean.getOptional_type());
                bean1.setLevel_num(bean.getLevel_num());
                bean1.setPid(bean.getPid());
                bean1.setCondition_group(bean.getCondition_group());
                bean1.setApproval_text(bean.getApproval_text());
                bean1.setUser_text(bean.getUser_text());
                result.add(bean1);

            }
        }
        // 加上抄送人
        ApprovalProcessBean bean2 = new ApprovalProcessBean();
        // This row is added even when approvalProcess is null, so the result always ends with
        // exactly one copy-recipient row.
        bean2.setApproval_or_make("1");
        bean2.setTitle("抄送人");
        bean2.setEdit(true);
        bean2.setSelectMaxNum(20);
        // A null copy list becomes an empty one, so this row's list is never null.
        if(copy_user_data!=null){
            bean2.setList(copy_user_data);
        }else{
            bean2.setList(new ArrayList<>());
        }
        result.add(bean2);
        return  result;
    }

    public static ApprovedBean getInfoFromUserData(ApproverBean userDatum) {
        ApprovedBean mBean = new ApprovedBean();
        // Layout "0" is the applicant row; its subtitle repeats the nickname and its time is the
        // add time.
        mBean.setLayout_type("0");
        mBean.setTitle("发起申请");
        mBean.setNickname(userDatum.getNickname());
        mBean.setPhoto(userDatum.getPhoto());
        mBean.setSubtitle(userDatum.getNickname());
        mBean.setTime(userDatum.getAdd_time());
        return  mBean;
    }

    public static  List<ApprovedBean> getInfoApproved(List<ApproverBean> copy_user_data){
        List<ApprovedBean> list = new ArrayList<>();
        // The input list must not be null; each approver becomes one "1" row with its status text,
        // refusal reason and approval time.
        for( ApproverBean bean:copy_user_data){
             ApprovedBean mBean = new ApprovedBean();
             mBean.setLayout_type("1");
             mBean.setTitle(bean.getNickname());
             mBean.setSubtitle(bean.getApproval_status_text());
             mBean.setRefuse_content(bean.getRefuse_content());
             mBean.setApproval_status(bean.getApproval_status());
             mBean.setTime(bean.getApproval_time());
             mBean.setNickname(bean.getNickname());
             mBean.setPhoto(bean.getPhoto());
             list.add(mBean);
         }
        return  list;
    }
    //待处理的人
    public static List<ApprovedBean> getInfoWaitApproval (List<ApproverWaitBean> copy_user_data) {
        List<ApprovedBean> list = new ArrayList<>();
        // The input must not be null; each waiting step becomes one "2" row holding that step's
        // users.
        for (ApproverWaitBean bean : copy_user_data) {
            ApprovedBean mBean = new ApprovedBean();
            mBean.setLayout_type("2");
            mBean.setTitle(bean.getUser_text());
            // Sub_text "A" and status text "B" give "A(B)"; a null part is printed as "null".
            mBean.setSubtitle(bean.getSub_text() + "(" + bean.getApproval_status_text() + ")");
            mBean.setBeanList(bean.getUser_data());
            list.add(mBean);
        }
        return list;
    }
    //抄送人
    public static ApprovedBean getInfoMakeUser(List<ApproverBean> copy_user_data, String title, String subtitle) {
     ApprovedBean mBean = new ApprovedBean();
     // A single "3" row holds the whole copy list under the title and subtitle the caller passes.
     mBean.setLayout_type("3");
     mBean.setTitle(title);
     mBean.setSubtitle(subtitle);
     mBean.setBeanList(copy_user_data);
     return mBean;
    }

}
