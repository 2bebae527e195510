/*
 * Shows a list of image addresses full screen as swipeable pages, with the view tree built in
 * code. onCreate reads the options PreviewBuilder put in the Intent, builds a black FrameLayout
 * holding the ViewPager, a bottom page indicator and, when asked, a save button, then opens the
 * requested page. Each page is an ImageView filled by Glide, with a PageTouchListener that can
 * close the screen on a tap or a long vertical drag. Saving fetches the current image through
 * Glide as a file and copies it into the device's Pictures collection.
 */
package com.meltenex.mkdg.widght.previewimage;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览页: 黑底左右滑动看图, 底部是页码, 可选保存按钮. 参数由 PreviewBuilder 传入
 */
public class ImagePreviewActivity extends Activity {

    private List<String> mImages;
    private PreviewBuilder.IndicatorType mType;
    private boolean mSingleFling;
    private boolean mDrag;
    private ViewPager mViewPager;
    private TextView mTvIndicator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which comes later in this
        // method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mImages = getIntent().getStringArrayListExtra(PreviewBuilder.KEY_IMAGES);
        if (mImages == null) {
            // A missing list becomes empty so later size() and isEmpty() calls need no null
            // checks.
            mImages = new ArrayList<>();
        }
        mSingleFling = getIntent().getBooleanExtra(PreviewBuilder.KEY_SINGLE_FLING, false);
        mDrag = getIntent().getBooleanExtra(PreviewBuilder.KEY_DRAG, false);
        mType = (PreviewBuilder.IndicatorType) getIntent().getSerializableExtra(PreviewBuilder.KEY_TYPE);
        if (mType == null) {
            // A missing type falls back to the number indicator.
            mType = PreviewBuilder.IndicatorType.Number;
        }
        int index = getIntent().getIntExtra(PreviewBuilder.KEY_INDEX, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mViewPager = new ViewPager(this);
        mViewPager.setAdapter(new ImagePagerAdapter());
        root.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTvIndicator = new TextView(this);
        mTvIndicator.setTextColor(Color.WHITE);
        mTvIndicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(30);
        root.addView(mTvIndicator, indicatorParams);

        // The button is added only for a non-empty list, so mImages.get in the click handler has
        // an item to read.
        if (getIntent().getBooleanExtra(PreviewBuilder.KEY_LOAD_PICTURE, false) && !mImages.isEmpty()) {
            TextView save = new TextView(this);
            save.setText("保存");
            save.setTextColor(Color.WHITE);
            save.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            save.setPadding(dp(15), dp(8), dp(15), dp(8));
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    savePicture(mImages.get(mViewPager.getCurrentItem()));
                }
            });
            FrameLayout.LayoutParams saveParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            saveParams.bottomMargin = dp(22);
            saveParams.rightMargin = dp(10);
            root.addView(save, saveParams);
        }
        setContentView(root);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // Clamps the requested page: index 9 with 3 images opens page 2, and an empty list gives
        // 0.
        int current = Math.max(0, Math.min(index, mImages.size() - 1));
        mViewPager.setCurrentItem(current, false);
        // The opening page's indicator is set here; later pages update it through the listener
        // above.
        showIndicator(current);
    }

    // 只有一张图时不显示页码
    private void showIndicator(int position) {
        // With zero or one image the indicator is hidden.
        if (mImages.size() <= 1) {
            mTvIndicator.setVisibility(View.GONE);
            return;
        }
        if (mType == PreviewBuilder.IndicatorType.Dot) {
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < mImages.size(); i++) {
                // Dot mode marks the current page with a filled dot, e.g. position 1 of 4 shows
                // ○●○○; number mode shows 2/5 for position 1 of 5.
                dots.append(i == position ? "●" : "○");
            }
            mTvIndicator.setText(dots);
        } else {
            mTvIndicator.setText((position + 1) + "/" + mImages.size());
        }
    }

    private void savePicture(String url) {
        // asFile makes Glide deliver the image as a local file, fetching it if needed; the
        // callbacks show a toast with the result of copyToGallery or the load failure.
        Glide.with(this).asFile().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                Toast.makeText(ImagePreviewActivity.this, copyToGallery(resource) ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Toast.makeText(ImagePreviewActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }

            // Nothing is held from the file, so there is nothing to release when the target is
            // cleared.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private boolean copyToGallery(File source) {
        // The file name is built from the current time in milliseconds.
        String name = "IMG_" + System.currentTimeMillis() + ".jpg";
        File target = null;
        Uri uri = null;
        try (InputStream in = new FileInputStream(source)) {
            OutputStream out;
            // From Q on, the file goes through MediaStore into the Pictures relative path; earlier
            // versions write straight into the public Pictures directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // A null uri from insert leads to a null stream and a false result.
                out = uri == null ? null : getContentResolver().openOutputStream(uri);
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                target = new File(dir, name);
                out = new FileOutputStream(target);
            }
            if (out == null) {
                // Returning here still closes the input stream through the outer try.
                return false;
            }
            // The inner try closes the output stream whichever branch opened it; the copy moves 8
            // KB at a time until read returns -1.
            try (OutputStream o = out) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    o.write(buffer, 0, len);
                }
            }
        } catch (Exception e) {
            // Removes the MediaStore row inserted above so a failed copy leaves no entry behind.
            if (uri != null) {
                getContentResolver().delete(uri, null, null);
            }
            return false;
        }
        // target is only set on the pre-Q branch; the scan makes the new file visible to media
        // apps, while on the MediaStore branch insert already registered it.
        if (target != null) {
            MediaScannerConnection.scanFile(this, new String[]{target.getPath()}, null, null);
        }
        return true;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so identity comparison matches page to
            // view.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each page gets its own listener, so each one tracks its own down position.
            imageView.setOnTouchListener(new PageTouchListener());
            Glide.with(ImagePreviewActivity.this).load(mImages.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 单击图片: singleFling 时关闭; 上下拖动: drag 时图片跟手, 拖过高度的五分之一松手即关闭
     */
    private class PageTouchListener implements View.OnTouchListener {

        private float mDownX;
        private float mDownY;
        private final int mTouchSlop = ViewConfiguration.get(ImagePreviewActivity.this).getScaledTouchSlop();

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Raw screen coordinates are used because setTranslationY moves the view, which would
            // shift view-relative coordinates during a drag. On ACTION_DOWN these deltas use the
            // previous gesture's values and are not read.
            float dx = event.getRawX() - mDownX;
            float dy = event.getRawY() - mDownY;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mDrag) {
                        v.setTranslationY(dy);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The drag check wins over the tap check: on a 1000-high page, a release more
                    // than 200 pixels from the down point closes the screen. A tap must stay
                    // inside the touch slop on both axes.
                    if (mDrag && Math.abs(dy) > v.getHeight() / 5f) {
                        finish();
                    } else if (Math.abs(dx) < mTouchSlop && Math.abs(dy) < mTouchSlop && mSingleFling) {
                        finish();
                    }
                    // The page snaps back whether or not the screen closes.
                    v.setTranslationY(0);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    v.setTranslationY(0);
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}
