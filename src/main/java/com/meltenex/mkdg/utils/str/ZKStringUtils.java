/*
 * Validates text input and phone numbers, and turns upload result lists into path lists or JSON
 * text. The phone checks trim the input first. They match the whole string against three
 * precompiled patterns.
 */
package com.meltenex.mkdg.utils.str;

import android.widget.TextView;

import com.google.gson.Gson;
import com.meltenex.mkdg.bean.common.PictureResultBean;
import com.meltenex.mkdg.common.pv.UpLoadPictureBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 输入校验与上传结果转换
 */
public class ZKStringUtils {

    /** 大陆手机号 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 座机：区号可带横线，如 010-12345678、075512345678 */
    private static final Pattern TEL = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");
    /** 400/800 服务号与短号，如 400-123-4567、95588 */
    private static final Pattern SHORT = Pattern.compile("^([48]00-?\\d{3}-?\\d{4}|\\d{3,8})$");

    private ZKStringUtils() {
    }

    /**
     * 输入框内容去掉首尾空白后为空
     */
    public static boolean inputIsEmpty(TextView input) {
        return input == null || input.getText() == null || input.getText().toString().trim().isEmpty();
    }

    public static boolean isPhoneValid(String phone) {
        // Needs eleven digits: a 1, then a digit from 3 to 9, then nine more. "13812345678" passes
        // and "12812345678" does not. Surrounding spaces are trimmed first.
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /**
     * 手机号、座机号或短号
     */
    public static boolean isPhoneOrNumberOrShort(String phone) {
        if (phone == null) {
            return false;
        }
        String s = phone.trim();
        // Patterns are tried as mobile, then landline, then short number. The \d{3,8} branch of
        // SHORT accepts any string of 3 to 8 digits, such as "123".
        return PHONE.matcher(s).matches() || TEL.matcher(s).matches() || SHORT.matcher(s).matches();
    }

    /**
     * 转成 JSON 数组文本，如 ["a.png","b.png"]
     */
    public static String listToStr(List<String> list) {
        // A null list is written as "[]", not "null".
        return new Gson().toJson(list == null ? new ArrayList<String>() : list);
    }

    /**
     * 多图上传(iconUpload)结果中的地址
     */
    public static List<String> pictureBeanToList(List<PictureResultBean> beans) {
        // Null beans are skipped. Each remaining bean's path is added as returned, which may be
        // null.
        List<String> paths = new ArrayList<>();
        if (beans != null) {
            for (PictureResultBean bean : beans) {
                if (bean != null) {
                    paths.add(bean.getPath());
                }
            }
        }
        return paths;
    }

    /**
     * 多图上传(iconMoreUpload)结果中的地址
     */
    public static List<String> imgBeanToList(List<UpLoadPictureBean> beans) {
        List<String> paths = new ArrayList<>();
        if (beans != null) {
            for (UpLoadPictureBean bean : beans) {
                if (bean != null) {
                    paths.add(bean.getPath());
                }
            }
        }
        return paths;
    }

    public static boolean fileExistsAndSizeGreaterThanZero(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        // isFile() is false for directories and missing paths, so both give false. An existing
        // empty file also gives false.
        return file.isFile() && file.length() > 0;
    }
}
