/*
 * Three-step region picker shown in a bottom dialog. init parses the province tree from the assets
 * JSON with Gson. showCityPicker builds the dialog once and restarts at the province list. Each
 * row tap stores the chosen province or city and refills the same list with the next level, and a
 * district tap ends the pick. mLevel, mProvince and mCity are the state that the list, the tabs
 * and the callbacks share. init must run before the first show, because the dialog is built from
 * the stored context.
 */
package com.meltenex.mkdg.widght.jd_city_select;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltenex.mkdg.widght.jd_city_select.bean.CityBean;
import com.meltenex.mkdg.widght.jd_city_select.bean.DistrictBean;
import com.meltenex.mkdg.widght.jd_city_select.bean.ProvinceBean;
import com.meltenex.mkdg.widght.jd_city_select.listener.OnCityItemClickListener;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级选择弹窗: 依次在列表里选省、市、区, 选完区后回调并关闭.
 * 顶部三个标签显示已选的省市区, 点击标签回到那一级重选. 数据来自 assets/city.json
 */
public class JDCityPicker {

    private static final String CITY_FILE = "city.json";
    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_DISTRICT = 2;

    private Context mContext;
    private List<ProvinceBean> mProvinceList = new ArrayList<>();
    private OnCityItemClickListener mOnCityItemClickListener;

    private Dialog mDialog;
    private final TextView[] mTabs = new TextView[3];
    private ArrayAdapter<Object> mAdapter;
    /**
     * The current step: 0 for province, 1 for city, 2 for district. It decides how a tapped row is
     * cast and which tabs respond.
     */
    private int mLevel;
    private ProvinceBean mProvince;
    private CityBean mCity;

    public void init(Context context) {
        mContext = context;
        // The reader is closed by try-with-resources. The JSON root must be an array of provinces,
        // with city and district lists matching the bean field names.
        try (Reader reader = new InputStreamReader(context.getAssets().open(CITY_FILE), "UTF-8")) {
            List<ProvinceBean> list = new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() {
            }.getType());
            // A null parse result, which Gson gives for empty input, keeps the existing list.
            if (list != null) {
                mProvinceList = list;
            }
        } catch (Exception e) {
            mProvinceList = new ArrayList<>();
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mOnCityItemClickListener = listener;
    }

    public void showCityPicker() {
        // The dialog is built once and reused. Each show resets the list to provinces, while
        // mProvince and mCity keep their old values until new rows are tapped.
        if (mDialog == null) {
            createDialog();
        }
        showLevel(LEVEL_PROVINCE);
        mDialog.show();
    }

    private void createDialog() {
        mDialog = new Dialog(mContext);
        // Must come before setContentView further down, because Android rejects window features
        // requested after content is added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(mContext);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(mContext);
        title.setText("所在地区");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER);
        TextView cancel = new TextView(mContext);
        cancel.setId(android.R.id.button2);
        cancel.setText("取消");
        cancel.setTextColor(Color.parseColor("#999999"));
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(dp(15), 0, dp(15), 0);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        titleBar.addView(title, new LinearLayout.LayoutParams(0, dp(48), 1));
        titleBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        root.addView(titleBar);

        LinearLayout tabBar = new LinearLayout(mContext);
        tabBar.setPadding(dp(10), 0, dp(10), 0);
        for (int i = 0; i < mTabs.length; i++) {
            final int level = i;
            TextView tab = new TextView(mContext);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(dp(5), dp(10), dp(5), dp(10));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only earlier steps can be reopened. Tapping the current tab or a later one
                    // does nothing.
                    if (level < mLevel) {
                        showLevel(level);
                    }
                }
            });
            mTabs[i] = tab;
            tabBar.addView(tab);
        }
        root.addView(tabBar);

        ListView listView = new ListView(mContext);
        // ArrayAdapter labels each row with toString, which the beans override to return their
        // name. The items are the beans themselves, so onItemSelected can cast them back.
        mAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemSelected(mAdapter.getItem(position));
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(360)));

        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void onItemSelected(Object item) {
        // The cast matches mLevel because showLevel sets the level and fills the adapter with that
        // level's beans together.
        if (mLevel == LEVEL_PROVINCE) {
            mProvince = (ProvinceBean) item;
            showLevel(LEVEL_CITY);
        } else if (mLevel == LEVEL_CITY) {
            mCity = (CityBean) item;
            showLevel(LEVEL_DISTRICT);
        } else {
            // Dismissing comes before the callback, so a listener that reopens the picker is not
            // closed by this dismiss.
            mDialog.dismiss();
            if (mOnCityItemClickListener != null) {
                mOnCityItemClickListener.onSelected(mProvince, mCity, (DistrictBean) item);
            }
        }
    }

    // 显示某一级的列表, 并刷新顶部标签
    private void showLevel(int level) {
        mLevel = level;
        List<?> items;
        if (level == LEVEL_PROVINCE) {
            items = mProvinceList;
        } else if (level == LEVEL_CITY) {
            // A province or city with no list in the JSON gives null here, and the null check
            // below turns that into an empty list.
            items = mProvince.getCityList();
        } else {
            items = mCity.getDistrictList();
        }
        mAdapter.clear();
        if (items != null) {
            mAdapter.addAll(items);
        }
        // Two names are enough: tabs before the current level are at most indices 0 and 1, since
        // the level never exceeds 2.
        String[] names = {mProvince == null ? null : mProvince.getName(), mCity == null ? null : mCity.getName()};
        for (int i = 0; i < mTabs.length; i++) {
            // Example at level 1: tab 0 shows the province name in dark text, tab 1 shows the
            // prompt in blue, and tab 2 is hidden.
            if (i < level) {
                mTabs[i].setVisibility(View.VISIBLE);
                mTabs[i].setText(names[i]);
                mTabs[i].setTextColor(Color.parseColor("#333333"));
            } else if (i == level) {
                mTabs[i].setVisibility(View.VISIBLE);
                mTabs[i].setText("请选择");
                mTabs[i].setTextColor(Color.parseColor("#1E8AE8"));
            } else {
                mTabs[i].setVisibility(View.GONE);
            }
        }
    }

    private int dp(int value) {
        // Converts dp to pixels for the stored context's screen and truncates the result. 15 dp at
        // density 2.625 gives 39.375, so 39 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }
}
