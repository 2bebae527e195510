/*
 * Lets the user pick one office document or text file, uploads it, then creates a file record
 * under the folder id passed in the intent. Tapping the picker row asks for storage permissions
 * and opens a filtered picker. The chosen file comes back through onActivityResult and goes to the
 * presenter's upload call. The server's reply to that upload fills the name fields and adds the
 * stored path to mListIcon, which submit reads, so an upload must finish before a submit can pass.
 * A successful submit shows the server message and closes the screen.
 */
package com.meltenex.mkdg.ui.work.file;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.orhanobut.logger.Logger;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.permission.SoulPermission;
import com.meltenex.mkdg.utils.permission.bean.Permission;
import com.meltenex.mkdg.utils.permission.bean.Permissions;
import com.meltenex.mkdg.utils.permission.callbcak.CheckRequestPermissionsListener;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.round.RoundTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.rosuh.filepicker.bean.FileItemBeanImpl;
import me.rosuh.filepicker.config.AbstractFileFilter;
import me.rosuh.filepicker.config.FilePickerManager;

@CreatePresenter(presenter = AddFilePresenter.class)
public class AddFileActivity extends BaseMvpActivity<AddFilePresenter> implements AddFileView {
    @BindView(R.id.common_title)
    TextView mTvTitle;
    /**
     * Cached from getPresenter in init; submit and onActivityResult use it, so they rely on init
     * having run.
     */
    private AddFilePresenter presenter;

    /**
     * Folder id read from the intent extra "f_id" in init and passed unchanged to uploadfile; it
     * is null when the extra was not supplied.
     */
    private String f_id;

    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.rtv_approver_all_submit)
    RoundTextView sub;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.select_file)
    LinearLayout select_file;
    /**
     * Nothing here removes entries, so an empty list means no upload has succeeded yet on this
     * screen.
     */
    private List<String> mListIcon = new ArrayList<>();


    @Override
    protected int getContentView() {
        return R.layout.activity_addfile;
    }


    @Override
    public void init() {
        presenter = getPresenter();
        mTvTitle.setText("添加文件");
        f_id = getIntent().getStringExtra("f_id");

        select_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectFile();
            }
        });

        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });


    }

    /**
     * A blank file name or a missing upload blocks the submit. Otherwise the request is sent with
     * the path from the latest successful upload.
     */
    private void submit() {

        if (TextUtils.isEmpty(title.getText().toString())) {
            TipDialog.show(this, "请输入文件名", TipDialog.TYPE.ERROR);

        } else if (mListIcon.isEmpty()) {
            TipDialog.show(this, "请选择文件", TipDialog.TYPE.ERROR);

        } else {

            // The last index is the path the latest upload returned; the title text is sent as
            // typed.
            presenter.uploadfile(title.getText().toString(), f_id, mListIcon.get(mListIcon.size() - 1));
        }
    }


    /**
     * Receives clicks from the back view wired by the generated binding; only that id is handled,
     * and it closes the screen without submitting.
     */
    @OnClick({R.id.common_back})
    public void viewOnclik(View v) {
        if (v.getId() == R.id.common_back) {
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10401 is the request code selectFile passes to forResult, so only picker results are
        // handled; a cancelled pick returns another result code and is ignored.
        if (resultCode == RESULT_OK && requestCode == 10401) {
            if (null != FilePickerManager.INSTANCE.obtainData() && FilePickerManager.INSTANCE.obtainData().size() > 0) {
                List<String> resultData = FilePickerManager.INSTANCE.obtainData();
                List<File> list = new ArrayList<>();
                Logger.d("文件选择成功--->"+resultData);
                // Paths that no longer exist on disk are skipped, so this list can be shorter than
                // the picker's result.
                for (int i = 0; i < resultData.size(); i++) {
                    File file = new File(resultData.get(i));
                    if (file.exists()) {
                        list.add(file);
                    }
                }
                // Prefills the name field with the local file name; fileUploadSuccess later
                // replaces it with the name the server returns.
                title.setText(list.get(0).getName());
                // The presenter sends only the first file; with maxSelectable(1) below, the picker
                // normally returns one.
                presenter.uploadManyPicture(list);

            } else {
                TipDialog.show(this, "文件选择失败", TipDialog.TYPE.ERROR);

            }
        }
    }

    private void selectFile() {
        // Both storage permissions are requested together, and the picker opens only from
        // onAllPermissionOk, when every one is granted.
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE),
                new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {


                        FilePickerManager
                                .INSTANCE
                                .from(AddFileActivity.this)
                                .maxSelectable(1)
                                .filter(new AbstractFileFilter() {
                                    @Override
                                    public ArrayList<FileItemBeanImpl> doFilter(ArrayList<FileItemBeanImpl> fileItemBeans) {
                                        // Keeps directories so the user can browse into them, plus
                                        // files whose names end in one of the listed extensions,
                                        // ignoring case: "Plan.DOCX" stays, "photo.jpg" is
                                        // dropped.
                                        return (ArrayList<FileItemBeanImpl>) Stream.of(fileItemBeans)
                                                .filter(value -> StringUtils.endsWithIgnoreCase(value.getFileName(), ".doc")
                                                        || value.isDir()
                                                        || StringUtils.endsWithIgnoreCase(value.getFileName(), ".docx")
                                                        || StringUtils.endsWithIgnoreCase(value.getFileName(), ".xls")
                                                        || StringUtils.endsWithIgnoreCase(value.getFileName(), ".xlsx")
                                                        || StringUtils.endsWithIgnoreCase(value.getFileName(), ".ppt")
                                                        || StringUtils.endsWithIgnoreCase(value.getFileName(), ".pptx")
                                                        || StringUtils.endsWithIgnoreCase(value.getFileName(), ".pdf")
                                                        || StringUtils.endsWithIgnoreCase(value.getFileName(), ".txt"))
                                                .collect(Collectors.toList());
                                    }
                                })
                                .forResult(10401);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        // On refusal no picker opens, so mListIcon and the fields stay as they
                        // were.
                        TipDialog.show(AddFileActivity.this, "暂无读取权限", TipDialog.TYPE.WARNING);

                    }
                });
    }


    @Override
    public void fileUploadSuccess(Response<String> response) {
        // A reply without data counts as failure: nothing is added, so submit stays blocked unless
        // an earlier upload succeeded.
        if (response.getData() != null) {
            //上传完清除进度的dialog
            WaitDialog.dismiss();
            // Each successful upload is appended here, and submit reads the latest entry.
            mListIcon.add(response.getData());
            // Both the editable name and the display label take the server's file name,
            // overwriting anything the user typed.
            title.setText(response.getFile_name());
            txt.setText(response.getFile_name());
        } else {
            TipDialog.show(this, "上传图片失败", TipDialog.TYPE.WARNING);
        }
        Logger.d("上传图片成功-->" + response);
    }


    /**
     * Returns the part of s before the first occurrence of s1, e.g. ("report.pdf", ".") finds
     * index 6 and gives "report"; if s1 is absent, indexOf yields -1 and substring throws
     * StringIndexOutOfBoundsException.
     */
    public String getString(String s, String s1) {
        int start = s.indexOf(s1);
        String result = s.substring(0, start);
        return result;

    }

    /**
     * Called by the presenter after fileAdd succeeds; the screen finishes right after showing the
     * server message.
     */
    @Override
    public void filesubmit(Response<Object> response) {
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS);
        finish();
    }

    @Override
    public void filesubmitFail(ApiException e) {
        // The screen stays open with its fields and uploaded path intact, so the user can submit
        // again.
        TipDialog.show(this, e.getMsg(), TipDialog.TYPE.ERROR);
    }

    @Override
    public void fileUploadFail(ApiException e) {
        // mListIcon is left unchanged, so a path from an earlier successful upload would still be
        // used by submit.
        Logger.d("上传文件失败-->" + e);
        TipDialog.show(this, "上传文件失败", TipDialog.TYPE.ERROR);
    }

}
