/*
 * Form for adding a contact, either as a student (type code "1") or as a teacher (type code "2").
 * init fills fixed options for the type and relation pickers and asks the presenter for teacher
 * roles, which arrive in getRoleSuccess. Each picker writes a code into a field and a label into a
 * TextView. Class choice opens ContactClaSelectActivity for a result, single pick for students and
 * multi pick otherwise, and the result is stored in mListClaId. submitData checks the fields in a
 * fixed order and then calls addData. On success, any open ContactAllActivity is finished and a
 * new one is started after the tip closes.
 */
package com.meltenex.mkdg.ui.contact;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.common.SelectOptionDataSetCommon;
import com.meltenex.mkdg.bean.result.conact.TeacherRoleBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.contact.pv.presenter.ContactEditPresenter;
import com.meltenex.mkdg.ui.contact.pv.view.ContactEditView;
import com.meltenex.mkdg.utils.act.ActivityUtils;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.utils.str.ZKStringUtils;
import com.meltenex.mkdg.widght.picker.PickerDialog;
import com.meltenex.mkdg.widght.picker.dataset.OptionDataSet;
import com.meltenex.mkdg.widght.picker.picker.OptionPicker;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = ContactEditPresenter.class)
public class ContactEditActivity extends BaseMvpActivity<ContactEditPresenter> implements ContactEditView {
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.ll_contact_add_show)
    LinearLayout mLlShow;
    @BindView(R.id.ll_contact_add_role)
    LinearLayout mLlTeacherRole;
    @BindView(R.id.ll_contact_add_relate)
    LinearLayout mLlRelate;
    @BindView(R.id.tv_contact_add_role)
    TextView mTvRole;
    @BindView(R.id.tv_contact_add_relate)
    TextView mTvRelate;
    @BindView(R.id.tv_contact_add_type)
    TextView mTvType;
    @BindView(R.id.tv_contact_add_cla_name)
    TextView mTvClaName;
    @BindView(R.id.et_contact_add_phone)
    EditText mEtPhone;
    @BindView(R.id.et_contact_add_name)
    EditText mEtName;
    private ContactEditPresenter mContactEditPresenter;
    /**
     * Filled only by getRoleSuccess; while it is empty, the role row does nothing when tapped.
     */
    private List<TeacherRoleBean> mListRole = new ArrayList<>();
    private List<SelectOptionDataSetCommon> mListType = new ArrayList<>();
    private List<SelectOptionDataSetCommon> mListRelate = new ArrayList<>();
    private String mBaby_relation = "";
    private String mRoleId = "";
    /**
     * Empty until the type picker sets it; the class row and submit both refuse to proceed while
     * it is blank.
     */
    private String mType = "";//1  学生   2  老师
    /**
     * Sent to the class selector as its preselection and replaced by the ids it returns.
     */
    private ArrayList<String> mListClaId = new ArrayList<>();

    @Override
    public void init() {
        mTvTitle.setText("添加联系人");
        // Detail rows stay hidden until a type is chosen, and showTypeDialog then shows them.
        mLlShow.setVisibility(View.GONE);
        mListType.add(new SelectOptionDataSetCommon("学生", "1"));
        mListType.add(new SelectOptionDataSetCommon("老师", "2"));
        mListRelate.add(new SelectOptionDataSetCommon("爸爸", "1"));
        mListRelate.add(new SelectOptionDataSetCommon("妈妈", "2"));
        mContactEditPresenter = getPresenter();
        mContactEditPresenter.getRole();
    }

    @OnClick({R.id.common_back, R.id.rtv_contact_add_submit,
            R.id.ll_contact_add_role, R.id.ll_contact_add_type, R.id.ll_contact_add_relate, R.id.ll_contact_add_cla})
    public void viewOnclick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.common_back:
                finish();
                break;
            case R.id.rtv_contact_add_submit:
                submitData();
                break;
            case R.id.ll_contact_add_cla:
                // The type must come first because it decides whether class selection is single or
                // multiple.
                if (StringUtils.isBlank(mType)) {
                    TipDialog.show(this, "请选择角色", TipDialog.TYPE.WARNING);
                    return;
                }
                // Students get a single class; any other type may pick several.
                if ("1".equals(mType)) {
                    Intent intent = new Intent(this, ContactClaSelectActivity.class);
                    intent.putStringArrayListExtra("cla_id_list", mListClaId);
                    intent.putExtra("select_type", "single"); //多选more  单选single
                    intent.putExtra("cla_type", "all_cla");  //all_cla  me_cla
                    // Request code 999 is the one onActivityResult matches to accept the class
                    // result.
                    startActivityForResult(intent, 999);
                } else {
                    Intent intent = new Intent(this, ContactClaSelectActivity.class);
                    intent.putStringArrayListExtra("cla_id_list", mListClaId);
                    intent.putExtra("select_type", "more"); //多选more  单选single
                    intent.putExtra("cla_type", "all_cla"); //all_cla  me_cla
                    startActivityForResult(intent, 999);
                }
                break;
            case R.id.ll_contact_add_relate:
                showRelateDialog();
                break;
            case R.id.ll_contact_add_role:
                // Ignores taps until roles have loaded, so the picker never opens with no options.
                if (mListRole.size() > 0) {
                    showTeacherRoleDialog();
                }
                break;
            case R.id.ll_contact_add_type:
                showTypeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Runs the checks in a fixed order; the first failing check shows a warning and returns
     * without sending anything.
     */
    private void submitData() {
        if (StringUtils.isBlank(mType)) {
            TipDialog.show(this, "请选择角色", TipDialog.TYPE.WARNING);
            return;
        }
        if (ZKStringUtils.inputIsEmpty(mEtName)) {
            TipDialog.show(this, "请输入姓名", TipDialog.TYPE.WARNING);
            return;
        }
        String name = mEtName.getText().toString();
        if (ZKStringUtils.inputIsEmpty(mEtPhone)) {
            TipDialog.show(this, "请输入手机号", TipDialog.TYPE.WARNING);
            return;
        }
        String phone = mEtPhone.getText().toString();
        if (!ZKStringUtils.isPhoneValid(phone)) {
            TipDialog.show(this, "请输入正确的手机号", TipDialog.TYPE.WARNING);
            return;
        }
        // Every type other than "1" needs a teacher role.
        if (!"1".equals(mType)) {
            if (StringUtils.isBlank(mRoleId)) {
                TipDialog.show(this, "请选择教师角色", TipDialog.TYPE.WARNING);
                return;
            }
        }
        if ("1".equals(mType)) {
            if (StringUtils.isBlank(mBaby_relation)) {
                TipDialog.show(this, "请选择与学生关系", TipDialog.TYPE.WARNING);
                return;
            }
        } else {
            // Teachers never send a relation, even one left from an earlier student choice.
            mBaby_relation = "";
        }
        if (mListClaId.size() == 0) {
            TipDialog.show(this, "请选择班级", TipDialog.TYPE.WARNING);
            return;
        }
        WaitDialog.show(this, "正在请求...");
        // Ids are sent as one comma-joined string, for example ["12","15"] becomes "12,15"; this
        // is the only place the list is flattened.
        String class_id = Stream.of(mListClaId).collect(Collectors.joining(","));
        mContactEditPresenter.addData(mType, name, phone, class_id, mRoleId, mBaby_relation);
    }

    private void showRelateDialog() {
        OptionPicker picker = new OptionPicker.Builder(this, 1, new OptionPicker.OnOptionSelectListener() {
            @Override
            public void onOptionSelect(OptionPicker picker, int[] position, OptionDataSet[] values) {
                // These nested checks drop callbacks that have no position or whose index falls
                // outside mListRelate.
                if (position != null) {
                    if (position.length > 0) {
                        if (position[0] < mListRelate.size()) {
                            SelectOptionDataSetCommon selectOptionDataSetCommon = mListRelate.get(position[0]);
                            mBaby_relation = selectOptionDataSetCommon.getCode();
                            mTvRelate.setText(selectOptionDataSetCommon.getName());
                        }
                    }
                }
            }
        }).create();
        picker.setData(mListRelate);
        ((PickerDialog) picker.dialog()).getTitleView().setText("请选择关系");
        picker.show();
    }

    private void showTypeDialog() {
        OptionPicker picker = new OptionPicker.Builder(this, 1, new OptionPicker.OnOptionSelectListener() {
            @Override
            public void onOptionSelect(OptionPicker picker, int[] position, OptionDataSet[] values) {
                if (position != null) {
                    if (position.length > 0) {
                        // The bound check keeps get() inside mListType.
                        if (position[0] < mListType.size()) {
                            SelectOptionDataSetCommon selectOptionDataSetCommon = mListType.get(position[0]);
                            mType = selectOptionDataSetCommon.getCode();
                            mLlShow.setVisibility(View.VISIBLE);
                            if ("1".equals(mType)) {
                                mLlTeacherRole.setVisibility(View.GONE);
                                mLlRelate.setVisibility(View.VISIBLE);
                            } else {
                                mLlTeacherRole.setVisibility(View.VISIBLE);
                                mLlRelate.setVisibility(View.GONE);
                            }
                            mTvType.setText(selectOptionDataSetCommon.getName());
                            // Changing type clears the class ids and relation, because the
                            // selection mode and the relation row both depend on the type.
                            mListClaId.clear();
                            mTvClaName.setText("");
                            mBaby_relation = "";
                            mTvRelate.setText("");
                        }
                    }
                }
            }
        }).create();
        picker.setData(mListType);
        ((PickerDialog) picker.dialog()).getTitleView().setText("请选择角色");
        picker.show();
    }

    private void showTeacherRoleDialog() {
        OptionPicker picker = new OptionPicker.Builder(this, 1, new OptionPicker.OnOptionSelectListener() {
            @Override
            public void onOptionSelect(OptionPicker picker, int[] position, OptionDataSet[] values) {
                if (position != null) {
                    if (position.length > 0) {
                        // The index is checked against mListRole, which is the same list given to
                        // setData below.
                        if (position[0] < mListRole.size()) {
                            TeacherRoleBean teacherRoleBean = mListRole.get(position[0]);
                            mRoleId = teacherRoleBean.getId();
                            mTvRole.setText(teacherRoleBean.getRole_name());
                        }
                    }
                }
            }
        }).create();
        picker.setData(mListRole);
        ((PickerDialog) picker.dialog()).getTitleView().setText("请选择教师角色");
        picker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The selection is replaced only when the result carries an id list; a cancel
                    // or missing extra keeps the earlier choice and label.
                    if (data.getStringArrayListExtra("cla_id_list") != null) {
                        String cla_name = data.getStringExtra("cla_name");
                        mListClaId.clear();
                        mListClaId.addAll(data.getStringArrayListExtra("cla_id_list"));
                        mTvClaName.setText(cla_name);
                    }
                }
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_contact_add;
    }

    @Override
    public void getRoleSuccess(Response<List<TeacherRoleBean>> response) {
        // Clearing first keeps a repeated load from duplicating roles; null data leaves the list
        // empty, which keeps the role row disabled.
        mListRole.clear();
        if (response.getData() != null) {
            mListRole.addAll(response.getData());
        }
    }

    @Override
    public void addSuccess(Response<Object> response) {
        // The existing contact list is finished first and reopened only after the success tip is
        // dismissed, so a new instance takes its place once this form closes.
        ActivityUtils.getManager().finishActivity(ContactAllActivity.class);
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS).setOnDismissListener(new VOnDismissListener() {
            @Override
            public void onDismiss() {
                startActivity(new Intent(ContactEditActivity.this, ContactAllActivity.class));
                finish();
            }
        });
    }

    @Override
    public void addFail(ApiException e) {
        // The form keeps its input after a failure, so the user can retry.
        TipDialog.show(this, e.getMsg(), TipDialog.TYPE.WARNING);
    }
}
