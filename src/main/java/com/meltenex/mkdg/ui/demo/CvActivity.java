/*
 * Demo screen that exercises a custom month calendar with colored day markers and a nine-grid
 * image view. init fills a list of ten image addresses and registers a select listener that toasts
 * the chosen value. It then builds one marker per day through getSchemeCalendar and hands the map
 * to the calendar. Finally it attaches a Glide-backed adapter and the images to the grid. init
 * reads the bound view fields, so they must be set before it runs.
 */
package com.meltenex.mkdg.ui.demo;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.calendar.Calendar;
import com.meltenex.mkdg.widght.calendar.custom.CustomCalendar;
import com.meltenex.mkdg.widght.calendar.custom.CustomCalendarSelectListener;
import com.meltenex.mkdg.widght.nineimg.ItemImageClickListener;
import com.meltenex.mkdg.widght.nineimg.NineGridImageView;
import com.meltenex.mkdg.widght.nineimg.NineGridImageViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CvActivity extends BaseMvpActivity {

    @BindView(R.id.cc_cv)
    CustomCalendar mCustomCalendar;

    @BindView(R.id.ngl_images)
    NineGridImageView mNineGridImageView;

    private List<String> mListImg = new ArrayList<>();

    /**
     * Marker colors: the days that init flags as abnormal get the second color, and every other
     * day gets the first.
     */
    private int mNormalColorInt = Color.parseColor("#1E8AE8");
    private int mAbnormalColorInt = Color.parseColor("#ff0000");

    @Override
    public void init() {
        mListImg.add("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=1904888260,4249439948&fm=26&gp=0.jpg");
        mListImg.add("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=3782700830,3133877046&fm=26&gp=0.jpg");
        mListImg.add("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2802527010,4286707352&fm=26&gp=0.jpg");
        mListImg.add("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=2487474782,1423919571&fm=26&gp=0.jpg");
        mListImg.add("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3190072791,1645320916&fm=26&gp=0.jpg");
        mListImg.add("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=2521813391,4017271271&fm=26&gp=0.jpg");
        mListImg.add("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=916449616,2263030481&fm=11&gp=0.jpg");
        mListImg.add("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=2731684753,2011543131&fm=26&gp=0.jpg");
        mListImg.add("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=3983411754,4040934950&fm=26&gp=0.jpg");
        mListImg.add("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=325345144,4007723456&fm=26&gp=0.jpg");

        mCustomCalendar.setCustomCalendarSelectListener(new CustomCalendarSelectListener() {
            @Override
            public void selectData(String data) {
                Toast.makeText(CvActivity.this, "选择->" + data, Toast.LENGTH_SHORT).show();
            }
        });

        // Each key is the marker's own toString form, giving one entry per distinct day.
        // getSchemeCalendar is called twice per day, once for the key and once for an equal value.
        Map<String,Calendar> map = new HashMap<>();
        // Covers days 1 through 30 of a single fixed month, so 30 entries. Days 5, 17 and 22 take
        // the abnormal color: for example, day 17 gets a red marker while day 18 gets the normal
        // blue.
        for(int i = 1;i < 31 ; i++){
            if(i==5||i==17||i==22){
                map.put(getSchemeCalendar(2020,4,i,mAbnormalColorInt).toString(),getSchemeCalendar(2020,4,i,mAbnormalColorInt));
            } else {
                map.put(getSchemeCalendar(2020,4,i,mNormalColorInt).toString(),getSchemeCalendar(2020,4,i,mNormalColorInt));
            }
        }

        mCustomCalendar.setSchemeDate(map);

        // The adapter turns each String in the data list into a Glide load, passing ic_v_default
        // as the default image resource.
        mNineGridImageView.setAdapter(new NineGridImageViewAdapter<String>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, String s) {
                GlideUtil.showImgImageViewNotNull(context,s,imageView, R.mipmap.ic_v_default);
            }
        });
        mNineGridImageView.setImagesData(mListImg);
        mNineGridImageView.setItemImageClickListener(new ItemImageClickListener() {
            @Override
            public void onItemImageClick(Context context, ImageView imageView, int index, List list) {

            }
        });

    }

    /**
     * Builds a calendar day that uses the given color as its scheme color, with an empty scheme
     * text and one default Scheme entry. Year, month and day are stored as passed, with no range
     * check here.
     */
    private com.meltenex.mkdg.widght.calendar.Calendar getSchemeCalendar(int year, int month, int day, int color) {
        com.meltenex.mkdg.widght.calendar.Calendar calendar = new com.meltenex.mkdg.widght.calendar.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme("");
        calendar.addScheme(new com.meltenex.mkdg.widght.calendar.Calendar.Scheme());
        return calendar;
    }

    /**
     * Layout inflated by the base activity. It must contain cc_cv and ngl_images, because the
     * binding requires both.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_cv;
    }

}
