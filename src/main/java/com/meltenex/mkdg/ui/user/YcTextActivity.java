/*
 * Shows a three-column grid of uploaded pictures and a set of buttons that open other screens or
 * show sample dialogs and a time picker. Adding a picture sends a picker request with code 600.
 * The result comes back in onActivityResult and goes to the presenter as files. The upload answer
 * returns through uploadPictureSuccess, which appends to mIconList. The grid's delete callback
 * removes from that same list, whose size also sets how many more pictures may be asked for. A
 * separate path stores a local path in mImagPath and runs a shared runnable on a new thread to put
 * that file into an OSS bucket.
 */
package com.meltenex.mkdg.ui.user;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.annimon.stream.Stream;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.common.PictureResultBean;
import com.meltenex.mkdg.common.Constant;
import com.meltenex.mkdg.common.adapter.UploadPictureAdapter;
import com.meltenex.mkdg.common.adapter.listener.UploadPictureListener;
import com.meltenex.mkdg.common.pv.UploadManyPicturePresenter;
import com.meltenex.mkdg.common.pv.UploadManyPictureView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.demo.CvActivity;
import com.meltenex.mkdg.ui.demo.GaActivity;
import com.meltenex.mkdg.ui.demo.NestWebActivity;
import com.meltenex.mkdg.ui.videotape.JcmActivity;
import com.meltenex.mkdg.ui.videotape.VideotapeActivity;
import com.meltenex.mkdg.utils.dialog.v3.MessageDialog;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.VBottomMenu;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDialogButtonClickListener;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnMenuItemClickListener;
import com.meltenex.mkdg.utils.dialog.v3.utils.VBaseDialog;
import com.meltenex.mkdg.utils.permission.SoulPermission;
import com.meltenex.mkdg.utils.permission.bean.Permission;
import com.meltenex.mkdg.utils.permission.bean.Permissions;
import com.meltenex.mkdg.utils.permission.callbcak.CheckRequestPermissionsListener;
import com.meltenex.mkdg.utils.picture.PictureSelectUtils;
import com.meltenex.mkdg.utils.str.ZKStringUtils;
import com.meltenex.mkdg.widght.picker.PickerDialog;
import com.meltenex.mkdg.widght.picker.picker.BasePicker;
import com.meltenex.mkdg.widght.picker.picker.TimePicker;
import com.meltenex.mkdg.widght.picker.widget.PickerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Describe:
 * <p>
 * 组件尝试示例
 */

@CreatePresenter(presenter = UploadManyPicturePresenter.class)
public class YcTextActivity extends BaseMvpActivity<UploadManyPicturePresenter> implements UploadManyPictureView {
    @BindView(R.id.rv_yc_text)
    RecyclerView mRvPicture;
    private UploadPictureAdapter mPictureAdapter;
    /**
     * Entries the grid shows; each change here is followed by notifyDataSetChanged, and its size
     * sets the quota in addItem.
     */
    private ArrayList<String> mIconList = new ArrayList<>();
    /**
     * Cached in init; onActivityResult hands the chosen files to it for upload.
     */
    private UploadManyPicturePresenter mUploadManyPicturePresenter;
    /**
     * Its label is replaced by the formatted time chosen in the picker.
     */
    @BindView(R.id.bt_jc_time1)
    Button mButtonTime1;

    @Override
    public void init() {
        // The presenter is fetched before the grid is built, so it is in place before any picker
        // result can arrive.
        mUploadManyPicturePresenter = getPresenter();
        initRvPicture();
    }

    /**
     * The same limit of 3 is given to setMaxPicture and used in addItem's quota, so changing one
     * without the other lets the two disagree.
     */
    private void initRvPicture() {
        mPictureAdapter = new UploadPictureAdapter(mIconList, this);
        mRvPicture.setLayoutManager(new GridLayoutManager(this, 3));
        mPictureAdapter.setUploadPictureListener(new UploadPictureListener() {
            @Override
            public void delItem(int position) {
                // A position past the end, e.g. 3 on a list of size 3, is skipped, but the grid is
                // still refreshed.
                if (mIconList.size() > position) {
                    mIconList.remove(position);
                }
                mPictureAdapter.notifyDataSetChanged();
            }

            @Override
            public void bigItem(int position) {
            }

            @Override
            public void addItem() {
                // Asks for up to 3 minus the current count, e.g. 2 already listed gives 1. Request
                // code 600 must match the check in onActivityResult or the result is dropped.
                PictureSelectUtils.selectPicture(YcTextActivity.this, 3 - mIconList.size(), 600);
            }
        });
        mPictureAdapter.setMaxPicture(3);
        mRvPicture.setAdapter(mPictureAdapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_yc_text;
    }


    @OnClick({R.id.bt_video, R.id.bt_jc_video, R.id.bt_jc_m, R.id.bt_jc_time1, R.id.bt_net_palt_video,
            R.id.bt_net_nest_web, R.id.bt_jc_cv, R.id.bt_zhihu, R.id.bt_jc_ga, R.id.bt_jc_v1,
            R.id.bt_jc_v2, R.id.bt_jc_v3, R.id.bt_jc_v4})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.bt_video:
                // The recording screen opens only when all four storage, audio and camera
                // permissions are granted; any refusal shows a short toast instead.
                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        , new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                startActivity(new Intent(YcTextActivity.this, VideotapeActivity.class));
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                Toast.makeText(YcTextActivity.this, "无权限", Toast.LENGTH_SHORT).show();
                            }
                        });

                break;
            case R.id.bt_net_palt_video:
                break;
            case R.id.bt_net_nest_web:
                startActivity(new Intent(this, NestWebActivity.class));
                break;
            case R.id.bt_jc_video:
                break;
            case R.id.bt_jc_m:
                startActivity(new Intent(this, JcmActivity.class));
                break;
            case R.id.bt_jc_time1: {
                // The range comes from Constant and the initial selection is the current time; on
                // confirm the date is formatted as yyyy-MM-dd HH:mm:ss, logged, and written onto
                // the time button.
                TimePicker picker = new TimePicker.Builder(this, 31, new TimePicker.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(TimePicker picker, Date date) {
                        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String time = sf.format(date);
                        Logger.d("时间选择-->" + time);
                        Logger.d("时间选择-->" + date);
                        mButtonTime1.setText(time);
                    }
                })
                        .setRangDate(Constant.PICKERSTARTTIME,
                                Constant.PICKERENDTIME)//参数：开始时间戳，结束时间戳

                        // 设置默认选中的时间
                        .setSelectedDate(System.currentTimeMillis())
                        .setInterceptor(new BasePicker.Interceptor() {
                            @Override
                            public void intercept(PickerView pickerView, LinearLayout.LayoutParams params) {
                                // 每列显示5个条目
                                pickerView.setVisibleItemCount(5);
                                // The tag is cast to Integer and unboxed, so every column must
                                // carry an Integer tag; a missing tag would throw on unboxing.
                                // Only columns tagged 1 and 2 wrap around.
                                int index = (Integer) pickerView.getTag();
                                if (index == 1 || index == 2) {
                                    // 循环显示
                                    pickerView.setIsCirculation(true);
                                }
                            }
                        })
                        .setFormatter(new TimePicker.DefaultFormatter() {
                            @Override
                            public CharSequence format(TimePicker picker, int type, int index, long data) {
                                // Years are labelled relative to the current calendar year: an
                                // offset of -1, 0 or 1 gives the word for last, this or next year,
                                // and any other offset, e.g. 2, shows the number with the year
                                // suffix. Months show their value with a month suffix, and other
                                // columns use the default formatter.
                                if (type == Calendar.YEAR) {
                                    //自定义后缀名称
                                    long yearOffset = data - Calendar.getInstance().get(Calendar.YEAR);
                                    if (yearOffset == -1L) {
                                        return "去年";
                                    } else if (yearOffset == 0) {
                                        return "今年";
                                    } else if (yearOffset == 1) {
                                        return "明年";
                                    }
                                    return data + "年";
                                } else if (type == Calendar.MONTH) {
                                    return String.format("%d月", data);
                                }
                                return super.format(picker, type, index, data);
                            }
                        }).create();
                ((PickerDialog) picker.dialog()).getTitleView().setText("请选择时间");
                picker.show();
            }

            break;
            //知乎
            case R.id.bt_zhihu: {
            }
            break;
            //组件尝试示例
            case R.id.bt_jc_cv: {
                startActivity(new Intent(this, CvActivity.class));

            }
            break;
            //空吧布局示例
            case R.id.bt_jc_ga: {
                startActivity(new Intent(this, GaActivity.class));
            }
            break;
            //V3UI 弹出成组件示例
            case R.id.bt_jc_v1: {
                TipDialog.show(this, "TipDialog开发领导力发快递犯的接口时间段开始贷款贷款困了的", TipDialog.TYPE.SUCCESS);
            }
            break;
            case R.id.bt_jc_v2: {
                WaitDialog.show(this, "加载中...");
                // The RecyclerView serves only as a handle for posting; after 3000 ms the success
                // tip runs on the main thread while the wait dialog is already showing.
                mRvPicture.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TipDialog.show(YcTextActivity.this, "加载成功", TipDialog.TYPE.SUCCESS);
                    }
                }, 3000);
            }
            break;
            case R.id.bt_jc_v3: {
                ArrayList<String> list = new ArrayList<>();
                list.add("拍照");
                list.add("相册");
                // The toast echoes the text and index the menu passes back for the tapped entry.
                VBottomMenu.show(this, list, new VOnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        Toast.makeText(YcTextActivity.this, "点击->" + text + "--" + index, Toast.LENGTH_SHORT).show();
                    }
                });
            }
            break;
            case R.id.bt_jc_v4: {
                // Only the OK button gets a listener here, and it just shows a toast.
                MessageDialog.show(this, "提示", "是否确定", "确定", "取消")
                        .setOnOkButtonClickListener(new VOnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(VBaseDialog baseDialog, View v) {
                                Toast.makeText(YcTextActivity.this, "确定", Toast.LENGTH_SHORT).show();
                                return false;
                            }
                        });

            }
            break;

        }
    }

    //OnActivityResult处理选取图片路径
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 600 with RESULT_OK is handled; a cancelled pick or any other code does
        // nothing after the super call.
        if (requestCode == 600 && resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            List<String> pathList = new ArrayList<>();
            // Each selected item contributes its real path, so the list has one entry per picture,
            // in selection order.
            for (LocalMedia media : selectList) {
                String path = media.getRealPath();
                pathList.add(path);
            }
            // All paths become File objects and go to the presenter in one call; an empty
            // selection still makes the call with an empty list.
            mUploadManyPicturePresenter.uploadManyPicture(Stream.of(pathList).map(File::new).toList());
        }
    }

    /**
     * Built anew on every run of the runnable, using the configuration made there.
     */
    private OSSClient mOss;

    /**
     * Carries the path from ossUpload to the runnable, which reads it only when its thread runs.
     */
    private String mImagPath;

    // oss图片上传，imagePath 为本地图片路径
    private void ossUpload(String imagePath) {
        // Each call starts a new thread, but all of them run the same shared runnable, which reads
        // the path from this field.
        mImagPath = imagePath;
        new Thread(runnable).start();
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            String accessKeyId = "YOUR_ACCESS_KEY_ID";
            String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
            String securityToken = "YOUR_SECURITY_TOKEN";
            // The key id, secret and security token together make an STS credential provider for
            // the client.
            OSSCredentialProvider credentialCmProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            ClientConfiguration cc = new ClientConfiguration();
            // The setters take milliseconds, so 15 * 1000 gives the 15000 ms noted in the comment.
            cc.setConnectionTimeout(15 * 1000); // 连接超时15秒
            cc.setSocketTimeout(15 * 1000); // socket超时15秒
            cc.setMaxConcurrentRequest(8); // 最大并发请求数
            cc.setMaxErrorRetry(2); // 失败后最大重试次数

            String endpoint = "http://oss-cn-qingdao.aliyuncs.com";
            mOss = new OSSClient(getApplicationContext(), endpoint, credentialCmProvider, cc);

            // The arguments are bucket name, object key and local file path; the key is fixed, so
            // every run writes to the same object.
            PutObjectRequest put = new PutObjectRequest("schoolkinder", "jkdsjk", mImagPath);
            // The upload is asynchronous, so the outcome arrives in one of the two callbacks
            // rather than as a return value.
            mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // On success, the result itself, its ETag and its request id are logged.
                    Log.d("PutObject", "UploadSuccess");
                    Log.d("PutObject", "UploadSuccess--result--->" + (result));
                    Log.d("ETag", result.getETag());
                    Log.d("RequestId", result.getRequestId());
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // 请求异常
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                    }
                    // Either exception may be null, so each is checked separately: client-side
                    // ones are printed, and service ones log their code, request id, host id and
                    // raw message.
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }
                }
            });
        }
    };

    @Override
    public void uploadPictureSuccess(Response<List<PictureResultBean>> result) {
        Logger.d("图片上传成功-->" + result);
        // Null data leaves the list unchanged, but the grid is still refreshed. Returned entries
        // are appended after the existing ones; nothing here enforces the limit of 3, which rests
        // on the quota in addItem.
        if (result.getData() != null) {
            mIconList.addAll(ZKStringUtils.pictureBeanToList(result.getData()));
        }
        mPictureAdapter.notifyDataSetChanged();

    }

    @Override
    public void uploadPictureFail(ApiException apiException) {
        Logger.d("图片上传失败-->" + apiException);
        // The list and grid are left untouched; only a toast shows the error message after a dash.
        Toast.makeText(this, "-" + apiException.getMsg(), Toast.LENGTH_SHORT).show();
    }
}
