/*
 * Shows the signed-in user's profile and lets each item be edited, keeping the server and a
 * locally stored User in step. onCreate reads the stored User into mUser and fills the labels.
 * onClick routes each row to a dialog, a date picker or another screen, and onResume and
 * onActivityResult pick up what those screens chose. On success, each edit copies mUser into the
 * stored User with the one changed field replaced, stores it and makes it the new mUser. An avatar
 * change first uploads a compressed JPEG through ImageService, then sends the returned image id to
 * UserService.
 */
package com.zenlevio.common.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.App;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.ImageService;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.models.entities.Department;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Hospital;
import com.zenlevio.common.models.entities.Image;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.CustomDialog;
import com.zenlevio.common.utilities.ImageUtils;
import com.zenlevio.common.utilities.StorageUtils;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

/**
 * 个人详细信息页面activity
 */
public class AccountDetailActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener{

    /**
     * Filled by the generated injector from these ids; onCreate uses them right after
     * setContentView, so injection must have run by then.
     */
    @InjectView(R.id.person_occupation_info)
    LinearLayout mDoctorContainer;
    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView mAvatarView;
    @InjectView(R.id.text_user_name)
    TextView mUserNameTextView;
    @InjectView(R.id.text_user_no)
    TextView mUserNoTextView;
    @InjectView(R.id.text_birthday)
    TextView mBirthdayTextView;
    @InjectView(R.id.text_user_sex)
    TextView mUserSexTextView;
    @InjectView(R.id.text_user_region)
    TextView mCityTextView;
    @InjectView(R.id.text_address)
    TextView  mAddressTextView;
    @InjectView(R.id.text_user_cartId)
    TextView mIdCardTextView;
    @InjectView(R.id.text_unit_phone)
    TextView mUserUnitPhone;
    @InjectView(R.id.text_hospital_name)
    TextView mHospitalName;
    @InjectView(R.id.text_doctor_title)
    TextView mOccupationTextView;
    @InjectView(R.id.text_dept)
    TextView mDeptTextView;
    @InjectView(R.id.container_account_patient_city)
    FrameLayout mPatientCityFrame;
    @InjectView(R.id.container_account_cartId)
    FrameLayout mIdCardFrame;
    @InjectView(R.id.text_user_city)
    TextView mCityPatientTextView;
    /**
     * Set in onCreate, while onResume and onClick call App.getInstance() directly instead of
     * reading this field.
     */
    private App mApp;

    /**
     * mUser is read in onCreate and replaced by each User this page stores. The fields each edit
     * on this page copies into the stored User come from it.
     */
    User mUser;
    /**
     * Selections read from App on each onResume. doBase, doHospital and doDepartment and their
     * success callbacks read these fields when they run, so a later onResume can change what a
     * pending callback stores.
     */
    Region region;
    Hospital hospital;
    Department department;
    UserService mUserService;
    private ImageService mImageService;
    /**
     * Id from the last successful upload; it stays null until then, which doChangePhoto checks
     * before sending.
     */
    private Integer mImageId;
    /**
     * -1 until a sex is picked here, then 1 or 2; the occupation update treats -1 as keep
     * mUser.sex.
     */
    private int mSex = -1;
    /**
     * These hold the value last returned by a dialog or another screen so the success callback can
     * copy it into the stored User. A callback reads the field when it runs, so a newer value set
     * before the reply arrives is the one stored.
     */
    private String idCardNumber;
    private String comLinkNumber;
    private  String birthday;
    private Uri mUri;//本地图片uri
    private Occupation mOccupation;//职称
    CustomDialog customDialog = new CustomDialog(this);
    /**
     * Label text for mUser.sex; it stays null when sex is null or outside 0 to 2, and
     * setText(null) then shows an empty label.
     */
    String sexUser;
    private String appId;
    private String userName;
    private String address;
    private int index;
    /**
     * Today as year*10000 + zero-based month*100 + day of month. showBirthday sets it before the
     * picker opens, and onDateSet compares against it.
     */
    private int dayNum;//今天时间
    /**
     * Local database helper that keeps, per user id, the name change counter read by onClick and
     * written after a successful name update.
     */
    MedicalDbAdapter medicalDbAdapter;
    /**
     * 0 means the name may still be changed; the name flow raises it by one after the server
     * accepts a new name.
     */
    private int flag;//姓名修改次数标示符

    /**
     * Runs before onResume, so the labels first show the stored User and onResume may then
     * overwrite the city, hospital and department labels.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any injected view is touched below.
        setContentView(R.layout.activity_account_detail);
        mApp = (App) App.getInstance();
        mImageService = ServiceUtils.getApiService().imageService();
        mUserService = ServiceUtils.getApiService().userService();
        // Later handlers read mUser's fields, such as userId and token, so they expect a signed-in
        // user.
        mUser = AccountManager.getCurrentUser();

        medicalDbAdapter = new MedicalDbAdapter(this);
        // When not logged in, the labels keep their layout text.
        if(AccountManager.isLoggedIn()){
            mUserNameTextView.setText(mUser.userName);
            Log.v("LCB", "userName:" + mUser.userName);
            mUserNoTextView.setText(mUser.appId);
            mBirthdayTextView.setText(mUser.birthday);
            mCityTextView.setText(mUser.baseRegionName);
            // The city goes into both labels because onResume decides later which of the two rows
            // is visible.
            mCityPatientTextView.setText(mUser.baseRegionName);
            // Sex 1 shows 男, and both 0 and 2 show 女; 2 is also the code showSexDialog sends for
            // 女, so a value set on this page reads back the same.
            if(mUser.sex !=null){
                switch (mUser.sex){
                    case 0:
                        sexUser = "女";
                        break;
                    case 1:
                        sexUser = "男";
                        break;
                    case 2:
                        sexUser = "女";
                        break;
                }
            }
            mUserSexTextView.setText(sexUser);
            mIdCardTextView.setText(mUser.idCard);
            mUserUnitPhone.setText(mUser.comLink);
            mAddressTextView.setText(mUser.address);
            mHospitalName.setText(mUser.hospitalName);
            mDeptTextView.setText(mUser.departmentName);
            mOccupationTextView.setText(mUser.occupationName);
            // The avatar is loaded by id: photoId is appended as the id query parameter of a fixed
            // image address, and a null photoId is appended as the text null.
            mAvatarView.setImageURI(Uri.parse("http://203.0.113.10:8080/app/imageController/img/getById?id=" + mUser.photoId));
        }
    }
    /**
     * Runs on first show and again after each picker screen returns, which is how region, hospital
     * and department choices reach this page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The current region, hospital and department come from App. Each non-null one is sent to
        // the server on a resume only while it differs from the account's.
        region = ((App) App.getInstance()).getCurrentRegionZ();
        hospital = ((App) App.getInstance()).getCurrentHospitalZ();
        department = ((App) App.getInstance()).getCurrentDepartmentZ();
        // Doctor builds show the hospital, department and occupation block and hide the patient
        // city row; other builds show that row and hide both the doctor block and the ID card row.
        if (Utils.isDoctorFlavor()) {
            UiUtilities.setVisibilitySafe(mDoctorContainer, View.VISIBLE);
            UiUtilities.setVisibilitySafe(mPatientCityFrame, View.GONE);
            // equals is called on the selection's id, so a null id on mUser counts as different
            // and triggers an update. The label changes before the request and is not reverted if
            // it fails.
            if (region != null && !region.regionId.equals(mUser.baseRegionId)) {
                mCityTextView.setText(region.localName);
                doBase();
            }
            if (hospital != null && !hospital.id.equals(mUser.hospitalId)) {
                mHospitalName.setText(hospital.hosName);
                doHospital();
            }
            if (department != null && !department.deptId.equals(mUser.departmentId)) {
                mDeptTextView.setText(department.departmentName);
                doDepartment();
            }
        } else {
            // Patient builds act only on the region, and show it in the patient city label instead
            // of mCityTextView.
            if (region != null && !region.regionId.equals(mUser.baseRegionId)) {
                mCityPatientTextView.setText(region.localName);
                doBase();
            }
            UiUtilities.setVisibilitySafe(mPatientCityFrame,View.VISIBLE);
            UiUtilities.setVisibilitySafe(mDoctorContainer, View.GONE);
            UiUtilities.setVisibilitySafe(mIdCardFrame,View.GONE);
        }
    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * One handler for the 15 clickable rows; the injector wraps each of them in a debouncing
     * listener that calls this method.
     */
    @OnClick({R.id.container_account_avatar, R.id.container_account_name, R.id.container_account_barcode,
            R.id.container_account_birthday, R.id.container_account_sex, R.id.container_account_cartId,R.id.container_account_patient_city,
            R.id.container_imageview_avatar,
            R.id.container_account_address,R.id.container_account_city,R.id.container_account_hospital_name,
            R.id.container_account_dept,R.id.container_account_occupation,R.id.container_account_nuit_phone,
            R.id.container_account_license})
    public void onClick(final View view) {
        // Rows that open another screen get their result back through onActivityResult or, for
        // region, hospital and department, through App in onResume.
        switch (view.getId()) {
            case R.id.container_account_avatar://头像
                showPhotoDialog(view);
                break;
            case R.id.container_account_name://姓名
                // The counter is looked up with the user id turned into a string.
                flag = medicalDbAdapter.selectFlag(mUser.userId+"");
                Log.v("LCB","flag onClick:"+flag);
                // A count of 0 opens the editor; any other count shows the refusal dialog instead.
                if(flag == 0){
                    showNameDialog();
                }else{
                    showNameNODialog();
                }
                break;
            case R.id.container_account_barcode://条形码
                // Shows the same fixed drawable for every user; nothing from mUser is used.
                ImageView imageView = new ImageView(this);
                imageView.setImageResource(R.drawable.erweima);
                new AlertDialog.Builder(this).setView(imageView).show();
                break;
            case R.id.container_account_birthday://生日
                showBirthday();
                break;
            case R.id.container_account_sex://性别
                showSexDialog();
                break;
            case R.id.container_account_cartId://身份证号

                Navigator.startIdCardActivity(this);
                break;
            case R.id.container_account_patient_city://城市
                // Both city rows open the same region picker; onActivityResult has no branch for
                // it, and onResume picks up the region that App then holds.
                Navigator.startRegionZ(this, null, getClass().getName(), false, true);
                break;
            case R.id.container_account_address://地址
                Navigator.startMyAddress(this);
                break;
            case R.id.container_account_city://城市
                Navigator.startRegionZ(this, null, getClass().getName(), false, true);
                break;
            case R.id.container_account_hospital_name://医院
                // A hospital needs a city first. App's current region is checked here, but the
                // region passed on is the one onResume last read into the field.
                if (((App) App.getInstance()).getCurrentRegionZ() == null) {
                    UiUtilities.showMessage(view, "请先选择城市");
                } else {
                    Navigator.startHospitalZ(this, getClass().getName(), region);
                }
                break;
            case R.id.container_account_dept://科室
                // The department picker gets no region argument; its choice is read back from App
                // in onResume like the others.
                Navigator.startDeptZ(this, getClass().getName(), null);
                break;
            case R.id.container_account_occupation://职称
                showOccupationDialog();
                break;
            case R.id.container_account_nuit_phone:
                Navigator.startComLinkActivity(this);
                break;
            case R.id.container_account_license://资格证书
                Navigator.startMedicalLicensingActivity(this);
                break;
        }
    }

    /*
       获取最新城市
        */
    private void doBase() {
        // Sends the chosen region id. The success handler reads the region field when the reply
        // arrives, not when the request was made.
        mUserService.doUpdateBaseRegionIdInfo(mUser.userId, mUser.token,region.regionId ,new retrofit.Callback<Entity>() {
            @Override
            public void success(Entity entity, Response response) {
                Log.v("LCB","城市修改成功");
                // The stored User is read and every field listed is copied from mUser except the
                // one being changed. A field not listed keeps its stored value.
                User user = AccountManager.getCurrentUser();
                // userId and token are copied as well, so the stored User carries mUser's
                // credentials along with the change.
                user.userId = mUser.userId;
                user.token = mUser.token;
                user.password = mUser.password;
                user.userName = mUser.userName;
                user.appId = mUser.appId;
                user.sex = mUser.sex;
                user.birthday = mUser.birthday;
                user.telephone = mUser.telephone;
                user.baseRegionId = region.regionId;
                user.baseRegionName = region.localName;
                user.hospitalId = mUser.hospitalId;
                user.hospitalName = mUser.hospitalName;
                user.departmentId = mUser.departmentId;
                user.departmentName = mUser.departmentName;
                user.occupationId = mUser.occupationId;
                user.occupationName = mUser.occupationName;
                user.photoId = mUser.photoId;
                user.address = mUser.address;
                user.idCard = mUser.idCard;
                user.comLink = mUser.comLink;
                user.qualification = mUser.qualification;
                AccountManager.store(user);
                // The next edit copies from mUser, so without this swap it would write the old
                // region back.
                mUser = user;
                Log.v("LCB","region.regionId:"+region.regionId);
            }

            // A failure is ignored. The label already shows the new city while mUser keeps the old
            // id, so the next onResume sees a difference and sends it again.
            @Override
            public void failure(RetrofitError error) {

            }
        });

    }
    /*
    获取最新医院
     */
    private void doHospital() {
        // Sends both the hospital name and its id; success stores both from the hospital field as
        // it stands when the reply arrives.
        mUserService.doUpdateHospitalNameInfo(mUser.userId, mUser.token,hospital.hosName,hospital.id , new retrofit.Callback<Entity>() {
            @Override
            public void success(Entity entity, Response response) {
                Log.v("LCB", "医院修改成功");
                User user = AccountManager.getCurrentUser();
                user.userId = mUser.userId;
                user.token = mUser.token;
                user.password = mUser.password;
                user.userName = mUser.userName;
                user.appId = mUser.appId;
                user.sex = mUser.sex;
                user.birthday = mUser.birthday;
                user.telephone = mUser.telephone;
                user.baseRegionId = mUser.baseRegionId;
                user.baseRegionName = mUser.baseRegionName;
                user.hospitalId = hospital.id;
                user.hospitalName = hospital.hosName;
                user.departmentId = mUser.departmentId;
                user.departmentName = mUser.departmentName;
                user.occupationId = mUser.occupationId;
                user.occupationName = mUser.occupationName;
                user.photoId = mUser.photoId;
                user.address = mUser.address;
                user.idCard = mUser.idCard;
                user.comLink = mUser.comLink;
                user.qualification = mUser.qualification;
                AccountManager.store(user);
                mUser = user;
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }
    /*
    获取最新科室
     */
    private void doDepartment() {

        // Same flow as doHospital, for the department's name and id.
        mUserService.doUpdateDepartmentInfo(mUser.userId,mUser.token,department.departmentName,department.deptId,new Callback<Entity>() {
            @Override
            public void success(Entity entity,Response response) {
                Log.v("LCB","科室修改成功");
                User user = AccountManager.getCurrentUser();
                user.userId = mUser.userId;
                user.token = mUser.token;
                user.password = mUser.password;
                user.userName = mUser.userName;
                user.appId = mUser.appId;
                user.sex = mUser.sex;
                user.birthday = mUser.birthday;
                user.telephone = mUser.telephone;
                user.baseRegionName = mUser.baseRegionName;
                user.baseRegionId = mUser.baseRegionId;
                user.hospitalId = mUser.hospitalId;
                user.hospitalName = mUser.hospitalName;
                user.departmentId = department.deptId;
                user.departmentName = department.departmentName;
                user.occupationId = mUser.occupationId;
                user.occupationName = mUser.occupationName;
                user.photoId = mUser.photoId;
                user.address = mUser.address;
                user.idCard = mUser.idCard;
                user.comLink = mUser.comLink;
                user.qualification = mUser.qualification;
                AccountManager.store(user);
                mUser = user;
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /*
    提示只能更改一次的信息
     */
    public  void showNameNODialog(){
        // Shown instead of the editor once the per-user counter is nonzero; its button only closes
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage("名字只能修改一次,您不能再进行修改了!如要修改请联系客服!")
                .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.show();
    }
    /*
    * 修改用户姓名
    * */
    private void showNameDialog() {
        // The EditText belongs to this dialog only and is read when the positive button is
        // pressed.
        final EditText editText = new EditText(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage("名字只能修改一次,确定要修改?")
                .setView(editText)
                .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty input does nothing, and the dialog closes without a message.
                        if(!(TextUtils.isEmpty(editText.getText().toString()))){
                            userName = editText.getText().toString();
                            // When Utils.isTrueName returns true, the input is rejected with the
                            // length message and nothing is sent; only a false result goes on to
                            // the update.
                            if(Utils.isTrueName(userName) ){
                                UiUtilities.showMessage(mUserNameTextView, "姓名长度不能超过15个字符，请输入正确格式的姓名");
                            }else{
                                // The label shows the new name before the server answers and keeps
                                // it even if the call fails.
                                mUserNameTextView.setText(userName);
                                mUserService.doUpdateUserNameInfo(mUser.userId, mUser.token,userName, new Callback<Entity>() {
                                    @Override
                                    public void success(Entity entity, Response response) {
                                        // Only recode 200 counts. On any other code the stored
                                        // User and the counter stay unchanged, so the name can be
                                        // tried again.
                                        if(entity.recode==200){
                                            Log.v("LCB","姓名修改成功");
                                            User user = AccountManager.getCurrentUser();
                                            user.userId = mUser.userId;
                                            user.token = mUser.token;
                                            user.password = mUser.password;
                                            user.userName = userName;
                                            user.appId = mUser.appId;
                                            user.sex = mUser.sex;
                                            user.birthday = mUser.birthday;
                                            user.telephone = mUser.telephone;
                                            user.baseRegionId = mUser.baseRegionId;
                                            user.baseRegionName = mUser.baseRegionName;
                                            user.hospitalId = mUser.hospitalId;
                                            user.hospitalName = mUser.hospitalName;
                                            user.departmentId = mUser.departmentId;
                                            user.departmentName = mUser.departmentName;
                                            user.occupationId = mUser.occupationId;
                                            user.occupationName = mUser.occupationName;
                                            user.photoId = mUser.photoId;
                                            user.address = mUser.address;
                                            user.idCard = mUser.idCard;
                                            user.comLink = mUser.comLink;
                                            user.qualification = mUser.qualification;
                                            AccountManager.store(user);
                                            mUser = user;
                                            // The counter is raised from the value read in onClick
                                            // and written back; for example, 0 becomes 1, so the
                                            // next click on the name row shows the refusal dialog.
                                            flag++;
                                            Log.v("LCB","flag:Doal"+flag);
                                            medicalDbAdapter.changeFlag(mUser.userId+"",flag);

                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {

                                    }
                                });
                            }
                        }
                    }
                })
                .setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.show();
    }

    /*
    修改性别
     */
    private void showSexDialog() {
        // List position decides the code: position 0 (男) sends 1 and position 1 (女) sends 2,
        // matching how onCreate reads sex 1 and 2.
        final String[] sexs = new String[]{"男", "女"};
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("选择性别")
                .items(sexs)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        mSex = which + 1;
                        mUserSexTextView.setText(sexs[which]);

                        // mSex is a field, so the success handler stores the sex picked last by
                        // the time the reply arrives.
                        mUserService.doUpdateSexInfo(mUser.userId,mUser.token,mSex,new Callback<Entity>() {
                            @Override
                            public void success(Entity entity, Response response) {
                                Log.v("LCB","性别修改成功");
                                User user = AccountManager.getCurrentUser();
                                user.userId = mUser.userId;
                                user.token = mUser.token;
                                user.password = mUser.password;
                                user.userName = mUser.userName;
                                user.appId = mUser.appId;
                                user.sex = mSex;
                                user.birthday = mUser.birthday;
                                user.telephone = mUser.telephone;
                                user.baseRegionId = mUser.baseRegionId;
                                user.baseRegionName = mUser.baseRegionName;
                                user.hospitalId = mUser.hospitalId;
                                user.hospitalName = mUser.hospitalName;
                                user.departmentId = mUser.departmentId;
                                user.departmentName = mUser.departmentName;
                                user.occupationId = mUser.occupationId;
                                user.occupationName = mUser.occupationName;
                                user.photoId = mUser.photoId;
                                user.address = mUser.address;
                                user.idCard = mUser.idCard;
                                user.comLink = mUser.comLink;
                                user.qualification = mUser.qualification;
                                AccountManager.store(user);
                                mUser = user;
                            }

                            @Override
                            public void failure(RetrofitError error) {

                            }
                        });
                    }
                })
                .show();

    }

    /*
    修改生日
     */

    private void showBirthday() {
        Calendar now = Calendar.getInstance();
        // The picker calls back this activity's onDateSet, which is why the class implements
        // OnDateSetListener; it opens at the fixed initial values given here.
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                AccountDetailActivity.this,
                1980,
                1,
                1
        );
        // Year, zero-based month and day are encoded as one number whose order is date order.
        // onDateSet encodes the picked date the same way and accepts only an earlier one.
        dayNum = now.get(Calendar.YEAR)*10000+now.get(Calendar.MONTH)*100+now.get(Calendar.DATE);
        Log.v("LCB","Calendar---:"+now.get(Calendar.YEAR)+"  "+now.get(Calendar.MONTH)+"  "+now.get(Calendar.DATE));
        dpd.show(getFragmentManager(),"Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // The stored text is year-month-day with the month made one-based and no zero padding;
        // month index 2 and day 5 give Y-3-5.
        birthday = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
        Log.v("LCB","birthday---:"+birthday);
        // Same encoding as dayNum. Month index 11 and day 31 give Y*10000+1131, still below
        // (Y+1)*10000+1 for the next year's first day, because month*100+day never reaches 10000.
        int num = year*10000+monthOfYear*100+dayOfMonth;
         // Only strictly earlier dates pass: picking today makes num equal to dayNum and is
         // refused with a message.
         if(num<dayNum){
             // The label is set before the request, so a failed request leaves it showing the new
             // date.
             mBirthdayTextView.setText(birthday);
             mUserService.doUpdateBirthdayInfo(mUser.userId, mUser.token, birthday, new Callback<Entity>() {
                 @Override
                 public void success(Entity entity, Response response) {
                     Log.v("LCB","生日修改成功");
                     User user = AccountManager.getCurrentUser();
                     user.userId = mUser.userId;
                     user.token = mUser.token;
                     user.password = mUser.password;
                     user.userName = mUser.userName;
                     user.appId = mUser.appId;
                     user.sex = mUser.sex;
                     user.birthday = birthday;
                     user.telephone = mUser.telephone;
                     user.baseRegionId = mUser.baseRegionId;
                     user.baseRegionName = mUser.baseRegionName;
                     user.hospitalId = mUser.hospitalId;
                     user.hospitalName = mUser.hospitalName;
                     user.departmentId = mUser.departmentId;
                     user.departmentName = mUser.departmentName;
                     user.occupationId = mUser.occupationId;
                     user.occupationName = mUser.occupationName;
                     user.photoId = mUser.photoId;
                     user.address = mUser.address;
                     user.idCard = mUser.idCard;
                     user.comLink = mUser.comLink;
                     user.qualification = mUser.qualification;
                     AccountManager.store(user);
                     mUser = user;
                 }

                 @Override
                 public void failure(RetrofitError error) {

                 }
             });
         }else{
             UiUtilities.showMessage(mBirthdayTextView, "生日设置不合理，请重新设置!");
         }
    }

    /*
       * 修改职称
       * */
    private void showOccupationDialog() {
        // Ids 1 to 5 are sent along with the name, and this array order is the order shown in the
        // dialog.
        final Occupation[] occupations = new Occupation[]{
                new Occupation(1, "主任医生"),
                new Occupation(2, "副主任医生"),
                new Occupation(3, "主治医生"),
                new Occupation(4, "住院医生"),
                new Occupation(5, "其他医护人员")
        };
        // The names are copied out because the dialog takes strings; which in the callback indexes
        // both arrays alike.
        String[] occupationStr = new String[occupations.length];
        for (int i = 0, len = occupations.length; i < len; i++) {
            occupationStr[i] = occupations[i].name;
        }

        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("选择职称")
                .items(occupationStr)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // mOccupation keeps the pick so the success callback stores the one chosen
                        // last.
                        mOccupation = occupations[which];
                        mOccupationTextView.setText(mOccupation.name);
                        mUserService.doUpdateOccupationInfo(mUser.userId,mUser.token,mOccupation.name,mOccupation.id,new Callback<Entity>() {

                            @Override
                            public void success(Entity entity, Response response) {
                                Log.v("LCB","职称修改成功");
                                User user = AccountManager.getCurrentUser();
                                user.userId = mUser.userId;
                                user.token = mUser.token;
                                user.password = mUser.password;
                                user.userName = mUser.userName;
                                user.appId = mUser.appId;
                                // keep the stored sex unless it was changed on this page
                                user.sex = mSex != -1 ? Integer.valueOf(mSex) : mUser.sex;
                                user.birthday = mUser.birthday;
                                user.telephone = mUser.telephone;
                                user.baseRegionId = mUser.baseRegionId;
                                user.baseRegionName = mUser.baseRegionName;
                                user.hospitalId = mUser.hospitalId;
                                user.hospitalName = mUser.hospitalName;
                                user.departmentId = mUser.departmentId;
                                user.departmentName = mUser.departmentName;
                                user.occupationId = mOccupation.id;
                                user.occupationName = mOccupation.name;
                                user.photoId = mUser.photoId;
                                user.address = mUser.address;
                                user.idCard = mUser.idCard;
                                user.comLink = mUser.comLink;
                                user.qualification = mUser.qualification;
                                AccountManager.store(user);
                                mUser = user;
                            }

                            @Override
                            public void failure(RetrofitError error) {

                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Pairs the id sent to the server with the label shown; both public fields are set once by the
     * constructor.
     */
    private class Occupation {

        public Occupation(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int id;

        public String name;

    }




    /**
     * Position 0 opens the system gallery and position 1 the in-app camera screen; both return to
     * onActivityResult, where the upload starts.
     */
    private void showPhotoDialog(final View view) {
        final String[] sources = new String[]{"相册", "拍照"};
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("选择照片")
                .items(sources)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        if (which == 0) {
                            final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, Navigator.RESULT_SELECT_PHOTO);
                        } else if (which == 1) {
                            //判断sd卡是否存在
                            boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

                            // The camera screen opens only when external storage is mounted;
                            // otherwise a message is shown on the clicked row and nothing starts.
                            if (sdCardExist) {
                                ActivityCompat.startActivityForResult(AccountDetailActivity.this,
                                        new Intent(AccountDetailActivity.this, UseCameraActivity.class),
                                        Navigator.RESULT_TAKE_PHOTO,
                                        null);
                            } else {
                                UiUtilities.showMessage(view, "内存卡不存在");
                            }
                        }
                    }

                })
                .show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs a non-null Intent, so a result without data changes nothing; the first
        // matching request code wins.
        if (requestCode == Navigator.RESULT_SELECT_PHOTO && data != null) {
            Uri imageUri = data.getData();
            if (imageUri != null) {
                try {
                    // Exceptions from the local image work are caught and printed here, so a bad
                    // image leaves the page as it was; the camera branch below calls uploadPhoto
                    // without a try.
                    mUri = imageUri;
                    Log.v("LCB","mUri:"+mUri);
                    uploadPhoto();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == Navigator.RESULT_TAKE_PHOTO && data != null) {
            // The camera screen returns a string in extra_photo_url, which is parsed into mUri for
            // the same upload.
            String photoUrl = data.getStringExtra("extra_photo_url");
            if (photoUrl != null) {
                mUri = Uri.parse(photoUrl);
                uploadPhoto();
            }
        }else if(requestCode == Navigator.RESULT_ADDRESS&&data!=null){
            // The address from the result extra goes only to the label and the stored User; this
            // branch makes no UserService call.
            address = data.getStringExtra("result");
            mAddressTextView.setText(address);
            User user  = AccountManager.getCurrentUser();
            user.userId = mUser.userId;
            user.token = mUser.token;
            user.password = mUser.password;
            user.userName = mUser.userName;
            user.appId = mUser.appId;
            user.sex = mUser.sex;
            user.birthday = mUser.birthday;
            user.telephone = mUser.telephone;
            user.baseRegionId = mUser.baseRegionId;
            user.baseRegionName = mUser.baseRegionName;
            user.hospitalId = mUser.hospitalId;
            user.hospitalName = mUser.hospitalName;
            user.departmentId = mUser.departmentId;
            user.departmentName = mUser.departmentName;
            user.occupationId = mUser.occupationId;
            user.occupationName = mUser.occupationName;
            user.photoId = mUser.photoId;
            user.address = address;
            user.idCard = mUser.idCard;
            user.comLink = mUser.comLink;
            user.qualification = mUser.qualification;
            AccountManager.store(user);
            mUser = user;
        }else if(requestCode == Navigator.RESULT_ID_CARD&&data!=null){
            // The ID card value shows in the label at once; the stored User takes it only if the
            // server replies with recode 200.
            idCardNumber = data.getStringExtra("idCard");
            Log.v("LCB","idCardNumber:"+idCardNumber);
            mIdCardTextView.setText(idCardNumber);
            mUserService.doUpdateIdCard(mUser.userId, mUser.token, idCardNumber,new Callback<Entity>() {
                @Override
                public void success(Entity entity, Response response) {
                    if(entity.recode==200){
                        Log.v("LCB", "身份证修改成功");
                        User user = AccountManager.getCurrentUser();
                        user.userId = mUser.userId;
                        user.token = mUser.token;
                        user.password = mUser.password;
                        user.userName = mUser.userName;
                        user.appId = mUser.appId;
                        user.sex = mUser.sex;
                        user.birthday = mUser.birthday;
                        user.telephone = mUser.telephone;
                        user.baseRegionId = mUser.baseRegionId;
                        user.baseRegionName = mUser.baseRegionName;
                        user.hospitalId = mUser.hospitalId;
                        user.hospitalName = mUser.hospitalName;
                        user.departmentId = mUser.departmentId;
                        user.departmentName = mUser.departmentName;
                        user.occupationId = mUser.occupationId;
                        user.occupationName = mUser.occupationName;
                        user.photoId = mUser.photoId;
                        user.address = mUser.address;
                        user.idCard = idCardNumber;
                        user.comLink = mUser.comLink;
                        user.qualification = mUser.qualification;
                        AccountManager.store(user);
                        mUser = user;


                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });


        }else if(requestCode == Navigator.RESULT_COM_LINK&&data!=null){
            // Same flow for the contact number read from the comLink extra.
            comLinkNumber = data.getStringExtra("comLink");
            Log.v("LCB", "comLinkNumber:" + comLinkNumber);
            mUserUnitPhone.setText(comLinkNumber);
            mUserService.doUpdateComLink(mUser.userId, mUser.token, comLinkNumber,new Callback<Entity>() {
                @Override
                public void success(Entity entity, Response response) {

                    if(entity.recode==200){
                        User user = AccountManager.getCurrentUser();
                        user.userId = mUser.userId;
                        user.token = mUser.token;
                        user.password = mUser.password;
                        user.userName = mUser.userName;
                        user.appId = mUser.appId;
                        user.sex = mUser.sex;
                        user.birthday = mUser.birthday;
                        user.telephone = mUser.telephone;
                        user.baseRegionId = mUser.baseRegionId;
                        user.baseRegionName = mUser.baseRegionName;
                        user.hospitalId = mUser.hospitalId;
                        user.hospitalName = mUser.hospitalName;
                        user.departmentId = mUser.departmentId;
                        user.departmentName = mUser.departmentName;
                        user.occupationId = mUser.occupationId;
                        user.occupationName = mUser.occupationName;
                        user.photoId = mUser.photoId;
                        user.address = mUser.address;
                        user.idCard = mUser.idCard;
                        user.comLink = comLinkNumber;
                        user.qualification = mUser.qualification;
                        AccountManager.store(user);
                        mUser = user;

                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        }
    }

    /**
     * 修改头像
     */
    private void uploadPhoto() {
        // The picked image is turned into a path, scaled to the screen, compressed again and
        // encoded as JPEG at quality 30 of 100 before the upload.
        String url = ImageUtils.getPathOfPhotoByUri(this, mUri);
        Bitmap scaledBitmap = ImageUtils.imageZoomByScreen(this, url);
        Bitmap compressedBitmap = ImageUtils.compressImage(scaledBitmap);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
        // Recycling is possible here because the encoded bytes are already in the stream.
        compressedBitmap.recycle();
        // The temporary file sits in the app cache directory and is named by the current
        // millisecond count.
        final File file = new File(StorageUtils.getCacheDirectory(this), System.currentTimeMillis() + ".jpg");
        final String filePath = file.getAbsolutePath();
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(byteArrayOutputStream.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        TypedFile photo = new TypedFile("image/*", file);
        showProgress("正在保存图片...", false);

        mImageService.updatePhoto(photo, new Callback<Image>() {
            @Override
            public void success(Image image, Response response) {

                dismissProgress();
                // A null body leaves the page unchanged with no message, and a body that is not
                // isSuccess shows its own message.
                if (image != null) {
                    if (image.isSuccess()) {
                        mImageId = image.imgId;
                        UiUtilities.showMessage(mAvatarView, "保存成功");
                        Log.v("LCB", "照片更新成功：" + String.valueOf(mImageId));
                        mAvatarView.setImageURI(Uri.parse("http://203.0.113.10:8080/app/imageController/img/getById?id=" + String.valueOf(mImageId)));
                        // The temporary file is deleted only on this path; the other outcomes
                        // leave it in the cache directory.
                        deleteFileByPath(filePath);
                        // A second call then ties the image id to the user; the avatar already
                        // shows the new image before this call answers.
                        mUserService.doUpdatePhotoInfo(mUser.userId, mUser.token, mImageId, new Callback<Entity>() {
                            @Override
                            public void success(Entity entity, Response response) {
                                if (entity.recode == 200) {
                                    User user = AccountManager.getCurrentUser();
                                    user.userId = mUser.userId;
                                    user.token = mUser.token;
                                    user.password = mUser.password;
                                    user.userName = mUser.userName;
                                    user.appId = mUser.appId;
                                    user.sex = mUser.sex;
                                    user.birthday = mUser.birthday;
                                    user.telephone = mUser.telephone;
                                    user.baseRegionId = mUser.baseRegionId;
                                    user.baseRegionName = mUser.baseRegionName;
                                    user.hospitalId = mUser.hospitalId;
                                    user.hospitalName = mUser.hospitalName;
                                    user.departmentId = mUser.departmentId;
                                    user.departmentName = mUser.departmentName;
                                    user.occupationId = mUser.occupationId;
                                    user.occupationName = mUser.occupationName;
                                    user.photoId = mImageId;
                                    user.address = mUser.address;
                                    user.idCard = mUser.idCard;
                                    user.comLink = mUser.comLink;
                                    user.qualification = mUser.qualification;
                                    AccountManager.store(user);
                                    mUser = user;
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {

                            }
                        });
                    } else {
                        UiUtilities.showMessage(mAvatarView, image.message);
                    }


                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgress();
                // Network failures show the localized network message; other kinds show Retrofit's
                // own message.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    UiUtilities.showMessage(mAvatarView, getString(R.string.message_network_error));
                } else {
                    UiUtilities.showMessage(mAvatarView, error.getMessage());
                }
            }

        });


    }




    /**
     * 修改头像信息
     */
    public void doChangePhoto() {
        // Sends the last uploaded image id again, and does nothing until an upload has set
        // mImageId; success stores it the same way uploadPhoto's second call does.
        if (mImageId != null) {
            mUserService.doUpdatePhotoInfo(mUser.userId, mUser.token, mImageId, new Callback<Entity>() {
                @Override
                public void success(Entity entity, Response response) {
                    if (entity.recode == 200) {
                        User user = AccountManager.getCurrentUser();
                        user.userId = mUser.userId;
                        user.token = mUser.token;
                        user.password = mUser.password;
                        user.userName = mUser.userName;
                        user.appId = mUser.appId;
                        user.sex = mUser.sex;
                        user.birthday = mUser.birthday;
                        user.telephone = mUser.telephone;
                        user.baseRegionId = mUser.baseRegionId;
                        user.baseRegionName = mUser.baseRegionName;
                        user.hospitalId = mUser.hospitalId;
                        user.hospitalName = mUser.hospitalName;
                        user.departmentId = mUser.departmentId;
                        user.departmentName = mUser.departmentName;
                        user.occupationId = mUser.occupationId;
                        user.occupationName = mUser.occupationName;
                        user.photoId = mImageId;
                        user.address = mUser.address;
                        user.idCard = mUser.idCard;
                        user.comLink = mUser.comLink;
                        user.qualification = mUser.qualification;
                        AccountManager.store(user);
                        mUser = user;

                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }


            });
        }

    }

    /**
     * The boolean result of delete is ignored, so a file that cannot be removed stays without
     * notice.
     */
    private void deleteFileByPath(String path) {
        File file = new File(path);
        file.delete();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
