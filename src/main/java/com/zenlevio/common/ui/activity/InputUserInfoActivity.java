/*
 * Collects a new user's profile after sign-up, registers it with the server through UserService,
 * and then stores the account and connects to the Rong IM service. Sex, occupation, birthday and
 * photo source are chosen in dialogs, and ID card, company contact, address and photos come back
 * from other screens through onActivityResult. City, hospital and department are read from App in
 * onResume and again at save time rather than kept here. Photos are scaled, written to the cache
 * directory and uploaded through ImageService, and the image ids that come back are passed to the
 * register call. doRegister checks the fields in a fixed order, then calls either the doctor or
 * the non-doctor register overload depending on Utils.isDoctorFlavor.
 */
package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Image;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.ImageUtils;
import com.zenlevio.common.utilities.RongUtils;
import com.zenlevio.common.utilities.StorageUtils;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class InputUserInfoActivity extends BaseActivity
        implements DatePickerDialog.OnDateSetListener {

    @InjectView(R.id.container_doctor_info)
    LinearLayout mDoctorContainer;

    @InjectView(R.id.edit_true_name)
    AppCompatEditText mTrueNameTextView;

    @InjectView(R.id.text_sex)
    TextView mSexTextView;

    @InjectView(R.id.text_birthday)
    TextView mBirthdayTextView;

    @InjectView(R.id.text_city)
    TextView mCityTextView;

    @InjectView(R.id.image_photo)
    SimpleDraweeView mPhotoImageView;

    @InjectView(R.id.text_hospital)
    TextView mHospitalTextView;

    @InjectView(R.id.text_dept)
    TextView mDeptTextView;

    @InjectView(R.id.text_occupation)
    TextView mOccupationTextView;

    @InjectView(R.id.edit_idcard)
    TextView mIdcardEdit;

    @InjectView(R.id.edit_unit_phone)
    TextView mComLinkEdit;

    @InjectView(R.id.btn_save)
    Button btnSave;

    /**
     * -1 means no sex has been chosen. showSexDialog sets it to 1 or 2, and doRegister will not go
     * on while it is negative.
     */
    private int mSex = -1;

    /**
     * Captured from the views at save time, so the register call and the success callback both use
     * the same values.
     */
    String trueName;
    /**
     * idCard and comLink are filled only from onActivityResult. If those screens are never used,
     * they stay null and are sent as null in the doctor register call.
     */
    String idCard;

    String comLink;


    private App mApp;

    /**
     * Source of the avatar image, either a gallery content URI or a camera path parsed into a URI.
     */
    private Uri mUri;

    /**
     * Source of the medical licensing image, set the same way as mUri.
     */
    private Uri mUriLicensing;

    /**
     * Server id of the uploaded avatar. It stays null until an upload succeeds, and in that case
     * register sends null.
     */
    private Integer mImageId;

    /**
     * Server image id of the licensing photo. Only the doctor register call passes it.
     */
    private Integer mQualification;

    /**
     * Taken from the launching intent's "extra_telephone" extra. It is copied into the stored user
     * only after registration succeeds.
     */
    private String telephone;

    /**
     * Set only by showOccupationDialog. doRegister requires it on the doctor path.
     */
    private Occupation mOccupation;

    /**
     * Today's date, encoded by showBirthday in the same form that onDateSet uses for the chosen
     * date, so the two can be compared as plain ints.
     */
    private int dayNum;

    private ImageService mImageService;

    private UserService mUserService;

    @InjectView(R.id.edit_address)
    TextView mAddressTextView;
    /**
     * Text returned by the address screen. It is copied into the stored user on success but not
     * sent in either register call.
     */
    private String address;

    /**
     * The birthday label text at save time, empty if no date was ever accepted. No check requires
     * it.
     */
    String birthday;

    @InjectView(R.id.container_medical_licensing)
    LinearLayout linearLayoutMedicalLicensing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_user_info);
        mApp = (App)App.getInstance();
        // Both services are fetched once here and used for every later request from this screen.
        mUserService = ServiceUtils.getApiService().userService();
        mImageService = ServiceUtils.getApiService().imageService();
        Intent intent = getIntent();
        // telephone is null if the launcher left out the extra.
        telephone = intent.getStringExtra("extra_telephone");
        // Reads userId from AccountManager.getCurrentUser(), so a current user must already be
        // stored when this screen opens.
        Log.v("LCB","userId:"+AccountManager.getCurrentUser().userId);
    }

    @Override
    protected void onResume() {
        // This runs again each time the activity comes back from the region, hospital or
        // department screens, so the labels show whatever App holds now.
        super.onResume();
        Region region = ((App)App.getInstance()).getCurrentRegionZ();
        if (region != null) {
            mCityTextView.setText(region.localName);
        }
        // The doctor flavor shows the doctor section. Otherwise both the doctor section and the
        // licensing row are hidden, so the licensing upload is reachable only for doctors.
        if (Utils.isDoctorFlavor()) {
            UiUtilities.setVisibilitySafe(mDoctorContainer, View.VISIBLE);
            if (mApp.getCurrentHospitalZ() != null) {
                mHospitalTextView.setText(mApp.getCurrentHospitalZ().hosName);
            }
            if (mApp.getCurrentDepartmentZ() != null) {
                mDeptTextView.setText(mApp.getCurrentDepartmentZ().departmentName);
            }
        } else {
            linearLayoutMedicalLicensing.setVisibility(View.GONE);
            UiUtilities.setVisibilitySafe(mDoctorContainer, View.GONE);
        }
    }

    @OnClick({
            R.id.container_sex,
            R.id.container_birthday,
            R.id.container_city,
            R.id.container_hospital,
            R.id.container_dept,
            R.id.container_occupation,
            R.id.container_id_card,
            R.id.container_com_link,
            R.id.container_address,
            R.id.container_medical_licensing,
            R.id.container_photo,
            R.id.btn_save
    })
    public void onClick(View view) {
        // One handler serves every bound id, and the switch on the view id picks the action.
        switch (view.getId()) {
            case R.id.container_sex:
                showSexDialog();
                break;
            case R.id.container_birthday:
                showBirthday();
                break;
            case R.id.container_city:
                Navigator.startRegionZ(this, null, getClass().getName(), false, true);
                break;
            case R.id.container_hospital:
                // The hospital list is opened for the current region, so without a region only a
                // prompt is shown and nothing opens.
                if (((App)App.getInstance()).getCurrentRegionZ() == null) {
                    UiUtilities.showMessage(view, "请先选择城市");
                    return;
                }
                Navigator.startHospitalZ(this, getClass().getName(),((App)App.getInstance()).getCurrentRegionZ());
                break;
            case R.id.container_dept:
                // The department screen is opened with null as its third argument, unlike the
                // hospital screen, which gets the region.
                Navigator.startDeptZ(this, getClass().getName(), null);
                break;
            case R.id.container_occupation:
                showOccupationDialog();
                break;
            case R.id.container_id_card:
                Navigator.startIdCardActivity(this);
                break;
            case R.id.container_com_link:
                Navigator.startComLinkActivity(this);
                break;
            case R.id.container_address:
                // Before the address screen opens, the stored User is stored again with the chosen
                // region. Without a region, only a prompt is shown.
                if (((App)App.getInstance()).getCurrentRegionZ() != null) {
                    User user = AccountManager.getCurrentUser();
                    user.appId = AccountManager.getCurrentUser().appId;
                    user.userId = AccountManager.getCurrentUser().userId;
                    user.token = AccountManager.getCurrentUser().token;
                    user.baseRegionId = mApp.getCurrentRegionZ().regionId;
                    user.baseRegionName = mApp.getCurrentRegionZ().localName;
                    AccountManager.store(user);
                    Navigator.startMyAddress(this);
                }else{
                    UiUtilities.showMessage(view, "请先选择城市");
                }
                break;
            case R.id.container_medical_licensing:
                // Both photo dialogs get the clicked view, but the storage message inside them is
                // anchored to the dialog item's own view instead.
                showPhotoMedicalLicensingDialog(view);
                break;
            case R.id.container_photo:
                showPhotoDialog(view);
                break;
            case R.id.btn_save:
                doRegister();
                break;
        }
    }

    private void showOccupationDialog() {
        // The ids 1 to 5 run in step with the labels in occupationStr. The index that the dialog
        // reports selects the same position in both arrays, so the two arrays must stay in the
        // same order.
        final Occupation[] occupations = new Occupation[]{
                new Occupation(1, "主任医生"),
                new Occupation(2, "副主任医生"),
                new Occupation(3, "主治医生"),
                new Occupation(4, "住院医生"),
                new Occupation(5, "其他医护人员")
        };
        final String[] occupationStr = new String[]{"主任医生","副主任医生","主治医生","住院医生","其他医护人员"};
        new MaterialDialog.Builder(this)
                .title("选择职称")
                .items(occupationStr)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // The whole Occupation is kept: its name fills the label now, and its id
                        // and name are sent and stored at registration.
                        mOccupation = occupations[which];
                        mOccupationTextView.setText(mOccupation.name);
                    }
                })
                .show();
    }

    private void doRegister() {
        // The name and birthday are read from the views only when Save is pressed. The birthday is
        // the label text that onDateSet set, and it is empty if no date was accepted.
        trueName = mTrueNameTextView.getText().toString();
        birthday = mBirthdayTextView.getText().toString();
        // Checks run in this order: blank name, Utils.isTrueName returning true (which shows the
        // length message), no sex, no city. The first one that fails shows its message and stops
        // the save.
        if (Strings.isBlank(trueName)) {
            UiUtilities.showMessage(mTrueNameTextView, "请填写真实姓名");
        } else if(Utils.isTrueName(trueName)) {
            UiUtilities.showMessage(mTrueNameTextView, "姓名长度不能超过15个字符，请输入正确格式的姓名");
        }else if (mSex < 0) {
            UiUtilities.showMessage(mSexTextView, "请选择性别");
        } else if (mApp.getCurrentRegionZ() == null) {
            UiUtilities.showMessage(mSexTextView, "请选择城市");
        } else {
            // Doctors must also have a hospital, a department and an occupation, checked in that
            // order, before anything is sent.
            if (Utils.isDoctorFlavor()) {
                if (mApp.getCurrentHospitalZ() == null) {
                    UiUtilities.showMessage(mHospitalTextView, "请选择医院");
                } else if (mApp.getCurrentDepartmentZ() == null) {
                    UiUtilities.showMessage(mDeptTextView, "请选择科室");
                } else if (mOccupation == null) {
                    UiUtilities.showMessage(mOccupationTextView, "请选择职称");
                }else {
                    // The progress is shown before the asynchronous call, and both callbacks
                    // dismiss it first.
                    showProgress("正在注册...");
                    // The doctor overload also sends the userId as a string after the birthday,
                    // the hospital and department names and ids, the occupation name and id,
                    // comLink, idCard, and the licensing image id.
                    mUserService.register(AccountManager.getCurrentUser().userId, AccountManager.getCurrentUser().token,
                            mSex, mImageId, trueName, birthday, "" + AccountManager.getCurrentUser().userId,
                            mApp.getCurrentRegionZ().regionId, mApp.getCurrentHospitalZ().hosName,
                            mApp.getCurrentHospitalZ().id, mApp.getCurrentDepartmentZ().departmentName,
                            mApp.getCurrentDepartmentZ().deptId, mOccupation.name, mOccupation.id, comLink, idCard, mQualification, new retrofit.Callback<Entity>() {
                                @Override
                                public void success(Entity entity, Response response) {
                                    dismissProgress();
                                    // When isSuccess is false, only the progress closes and the
                                    // user stays on this screen.
                                    if (entity.isSuccess()) {
                                        // The current User is stored with the fields set
                                        // below.
                                        User user = AccountManager.getCurrentUser();
                                        user.appId = AccountManager.getCurrentUser().appId;
                                        user.userId = AccountManager.getCurrentUser().userId;
                                        // Every value sent in the request is copied into the
                                        // stored user, together with telephone and address.
                                        user.userName = trueName;
                                        user.token = AccountManager.getCurrentUser().token;
                                        user.sex = mSex;
                                        user.birthday =birthday;
                                        user.phone = telephone;
                                        user.baseRegionId = mApp.getCurrentRegionZ().regionId;
                                        user.baseRegionName = mApp.getCurrentRegionZ().localName;
                                        user.hospitalId = mApp.getCurrentHospitalZ().id;
                                        user.hospitalName = mApp.getCurrentHospitalZ().hosName;
                                        user.departmentId = mApp.getCurrentDepartmentZ().deptId;
                                        user.departmentName = mApp.getCurrentDepartmentZ().departmentName;
                                        user.occupationId = mOccupation.id;
                                        user.occupationName = mOccupation.name;
                                        user.photoId = mImageId;
                                        user.address = address;
                                        user.idCard = idCard;
                                        user.comLink = comLink;
                                        user.qualification = mQualification;
                                        Log.v("LCB","address:"+address+" idCard:"+idCard+" cmLink:"+comLink);
                                        AccountManager.store(user);

                                        Log.v("LCB", "INPUT:"+ user + user.userId +user.userName);
                                        // Puts a Rong UserInfo in the IM cache, keyed by the
                                        // userId string. Its name is userName and its portrait URI
                                        // points at the image endpoint for photoId.
                                        RongContext.getInstance().getUserInfoCache().put(""+user.userId, new UserInfo(String.valueOf(user.userId), user.userName,
                                                Uri.parse("http://203.0.113.10:8080/app/imageController/img/getById?id="+user.photoId)));
                                        // The token is saved for Rong before the connection is
                                        // started.
                                        RongUtils.saveRongToken(user.token);
                                        RongUtils.connectRong();
                                        // Doctors go on to the service settings screen. finish
                                        // removes this screen, so Back from the next screen does
                                        // not return here.
                                        Navigator.startServiceSetting(InputUserInfoActivity.this, true);
                                        finish();
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    dismissProgress();
                                    // Network failures show the generic string resource. Other
                                    // failures show the Retrofit error message.
                                    if (error.getKind() == RetrofitError.Kind.NETWORK) {
                                        UiUtilities.showMessage(mCityTextView, getString(R.string.message_network_error));
                                    } else {
                                        UiUtilities.showMessage(mCityTextView, error.getMessage());
                                    }
                                }
                            });
                }
            } else {
                showProgress("正在注册...");
                // The non-doctor overload sends only the user id, token, sex, avatar id, name,
                // birthday and region id.
                mUserService.register(AccountManager.getCurrentUser().userId,
                        AccountManager.getCurrentUser().token, mSex, mImageId, trueName, birthday, mApp.getCurrentRegionZ().regionId,
                        new retrofit.Callback<Entity>() {
                            @Override
                            public void success(Entity entity, Response response) {
                                dismissProgress();
                                if (entity.isSuccess()) {
                                    User user = AccountManager.getCurrentUser();
                                    user.appId = AccountManager.getCurrentUser().appId;
                                    user.userId = AccountManager.getCurrentUser().userId;
                                    user.userName = trueName;
                                    user.token = AccountManager.getCurrentUser().token;
                                    // This path also copies the password, and it stores the phone
                                    // number in user.telephone, whereas the doctor path uses
                                    // user.phone.
                                    user.password = AccountManager.getCurrentUser().password;
                                    user.sex = mSex;
                                    user.birthday = birthday;
                                    user.telephone = telephone;
                                    user.baseRegionId = mApp.getCurrentRegionZ().regionId;
                                    user.baseRegionName = mApp.getCurrentRegionZ().localName;
                                    user.address = address;
                                    user.photoId = mImageId;
                                    AccountManager.store(user);

                                    RongContext.getInstance().getUserInfoCache().put(""+user.userId, new UserInfo(String.valueOf(user.userId),
                                            user.userName, Uri.parse("http://203.0.113.10:8080/app/imageController/img/getById?id="+user.photoId)));
                                    RongUtils.saveRongToken(user.token);
                                    RongUtils.connectRong();
                                    // Non-doctors go straight to the main screen, and this screen
                                    // is closed.
                                    Navigator.startMainActivity(InputUserInfoActivity.this);
                                    finish();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                dismissProgress();
                                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                                    UiUtilities.showMessage(mCityTextView, getString(R.string.message_network_error));
                                } else {
                                    UiUtilities.showMessage(mCityTextView, error.getMessage());
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is 0-based, so 1 is added for the text shown.
        String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        // num uses the raw month index, just as dayNum uses Calendar.MONTH, so both are encoded
        // the same way. With month index 4 and day 3 the low digits are 0403. Month and day each
        // fit in two digits, so comparing the ints orders the dates.
        int num = year * 10000 + monthOfYear * 100 + dayOfMonth;
        // Only a date strictly before today is accepted. Today or a later date leaves the label
        // unchanged and shows a message.
        if( num< dayNum){
            mBirthdayTextView.setText(date);
        }else{
            UiUtilities.showMessage(mBirthdayTextView, "生日设置不合理，请重新设置!");
        }

    }

    private void showBirthday(){
        Calendar now = Calendar.getInstance();
        // The dialog opens at year 1980, month index 1, day 1, and reports back to this activity's
        // onDateSet.
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                InputUserInfoActivity.this,
                1980,
                1,
                1);
        // dayNum is set before the dialog is shown, so onDateSet always compares against the day
        // the dialog was opened.
        dayNum = now.get(Calendar.YEAR) * 10000 + now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH);
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    private void showSexDialog() {
        final String[] sexs = new String[]{"男", "女"};
        new MaterialDialog.Builder(this)
                .title("选择性别")
                .items(sexs)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Item 0 maps to 1 and item 1 maps to 2, so any choice lifts mSex above
                        // the unset value of -1.
                        mSex = which + 1;
                        mSexTextView.setText(sexs[which]);
                    }
                })
                .show();
    }

    private void showPhotoDialog(final View view) {
        final String[] sources = new String[]{"相册", "拍照"};
        new MaterialDialog.Builder(this)
                .title("选择照片")
                .items(sources)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Item 0 picks from the gallery. Item 1 opens the app's own camera screen,
                        // which needs mounted external storage. Each reports back with its own
                        // request code.
                        if( which == 0){
                            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, Navigator.RESULT_SELECT_PHOTO);
                        }else if( which == 1){
                            if( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                                Intent intent = new Intent(InputUserInfoActivity.this, UseCameraActivity.class);
                                ActivityCompat.startActivityForResult(InputUserInfoActivity.this, intent, Navigator.RESULT_TAKE_PHOTO, null);
                            }else{
                                UiUtilities.showMessage(view, "内存卡不存在");
                            }

                        }
                    }
                })
                .show();
    }

    /**
     * Works like showPhotoDialog, but with the licensing request codes, so the result lands in
     * mUriLicensing and uploadPhotoMedicalLicensing.
     */
    private void showPhotoMedicalLicensingDialog(final View view) {
        final String[] sources = new String[]{"相册", "拍照"};
        new MaterialDialog.Builder(this)
                .title("选择照片")
                .items(sources)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if( which == 0){
                            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, Navigator.RESULT_SELECT_PHOTO_MEDICAL_LICENSING);
                        }else if( which == 1){
                            if( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                                Intent intent = new Intent(InputUserInfoActivity.this, UseCameraActivity.class);
                                ActivityCompat.startActivityForResult(InputUserInfoActivity.this, intent, Navigator.RESULT_TAKE_PHOTO_MEDICAL_LICENSING, null);
                            }else{
                                UiUtilities.showMessage(view, "内存卡不存在");
                            }

                        }
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are matched on the request code and non-null data alone, and resultCode is not
        // read. A gallery pick delivers a content URI in getData, while the camera screen delivers
        // a path in the "extra_photo_url" extra.
        if( requestCode == Navigator.RESULT_SELECT_PHOTO && data != null){
            Uri pickedUri = data.getData();
            if (pickedUri != null) {
                try {
                    mUri = pickedUri;
                    uploadPhoto();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else if( requestCode == Navigator.RESULT_TAKE_PHOTO && data != null ){
            String photoUrl = data.getStringExtra("extra_photo_url");
            if (photoUrl != null) {
                mUri = Uri.parse(photoUrl);
                uploadPhoto();
            }
        }else if( requestCode == Navigator.RESULT_ADDRESS && data != null ){
            // The address screen returns its text under "result", and the ID card and company
            // contact screens use the keys "idCard" and "comLink".
            address = data.getStringExtra("result");
            mAddressTextView.setText(address);
        }else if( requestCode == Navigator.RESULT_ID_CARD && data != null ){
            idCard = data.getStringExtra("idCard");
            mIdcardEdit.setText(idCard);
            Log.v("LCB","comLink:"+idCard);
        }else if( requestCode == Navigator.RESULT_COM_LINK && data != null ){
            comLink = data.getStringExtra("comLink");
            mComLinkEdit.setText(comLink);
            Log.v("LCB","comLink:"+comLink);
        }else if( requestCode == Navigator.RESULT_SELECT_PHOTO_MEDICAL_LICENSING && data != null){
            Uri pickedUri = data.getData();
            if (pickedUri != null) {
                try {
                    mUriLicensing = pickedUri;
                    uploadPhotoMedicalLicensing();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else if( requestCode == Navigator.RESULT_TAKE_PHOTO_MEDICAL_LICENSING && data != null){
            String photoUrl = data.getStringExtra("extra_photo_url");
            if (photoUrl != null) {
                mUriLicensing = Uri.parse(photoUrl);
                uploadPhotoMedicalLicensing();
            }
        }
    }

    /**
     *  上传用户头像
     */
    private void uploadPhoto(){

        // The URI is resolved to a file path, the image is scaled to the screen and compressed,
        // and it is then re-encoded as JPEG at quality 30 in memory. The bitmap is recycled once
        // its bytes are copied out.
        String url = ImageUtils.getPathOfPhotoByUri(InputUserInfoActivity.this, mUri);
        Bitmap scalebmp = ImageUtils.imageZoomByScreen(InputUserInfoActivity.this,url);
        scalebmp = ImageUtils.compressImage(scalebmp);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        scalebmp.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
        scalebmp.recycle();

        // The temporary file is named after the current time in milliseconds, inside the app's
        // cache directory.
        File file = new File(StorageUtils.getCacheDirectory(this), System.currentTimeMillis() + ".jpg");

        final String filePath = file.getAbsolutePath();

        // A write failure is only printed, and the upload is still attempted with the file as it
        // stands.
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
        mImageService.updatePhoto(photo, new retrofit.Callback<Image>() {

            @Override
            public void success(Image image, Response response) {
                dismissProgress();
                // A null image only closes the progress and shows nothing.
                if ( image != null) {
                    if (image.isSuccess()) {
                        // The id is kept for the register call, and the preview is loaded from the
                        // image endpoint by that id. The temporary file is deleted only here, so
                        // it stays in the cache after a failed upload.
                        mImageId = image.imgId;
                        UiUtilities.showMessage(mPhotoImageView, "保存成功");
                        mPhotoImageView.setImageURI(Uri.parse("http://203.0.113.10:8080/app/imageController/img/getById?id="+String.valueOf(mImageId)));
                        deleteFileByPath(filePath);
                    } else {
                        UiUtilities.showMessage(mCityTextView, image.message);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgress();
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    UiUtilities.showMessage(mPhotoImageView, getString(R.string.message_network_error));
                } else {
                    UiUtilities.showMessage(mPhotoImageView, error.getMessage());
                }
            }
        });
    }

    /**
     * 上传医生执业证
     */
    private void uploadPhotoMedicalLicensing(){

        // Prepares, writes and uploads the image exactly as uploadPhoto does, but from
        // mUriLicensing.
        String url = ImageUtils.getPathOfPhotoByUri(InputUserInfoActivity.this, mUriLicensing);
        Bitmap scalebmp = ImageUtils.imageZoomByScreen(InputUserInfoActivity.this,url);
        scalebmp = ImageUtils.compressImage(scalebmp);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        scalebmp.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
        scalebmp.recycle();

        File file = new File(StorageUtils.getCacheDirectory(this), System.currentTimeMillis() + ".jpg");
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
        mImageService.updatePhoto(photo, new retrofit.Callback<Image>() {

            @Override
            public void success(Image image, Response response) {
                dismissProgress();
                if ( image != null) {
                    if (image.isSuccess()) {
                        // The id goes to mQualification and no preview is shown. The messages are
                        // anchored to the avatar view.
                        mQualification = image.imgId;
                        UiUtilities.showMessage(mPhotoImageView, "保存成功");
                        deleteFileByPath(filePath);
                    } else {
                        UiUtilities.showMessage(mCityTextView, image.message);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgress();
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    UiUtilities.showMessage(mPhotoImageView, getString(R.string.message_network_error));
                } else {
                    UiUtilities.showMessage(mPhotoImageView, error.getMessage());
                }
            }
        });
    }

    /**
     * 删除指定路径上的文件
     */
    private void deleteFileByPath(String path){
        File file = new File(path);
        // The result of delete is ignored, so a failed delete goes unnoticed.
        file.delete();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;
        // Back is consumed and only shows a prompt, so the user cannot leave this screen with Back
        // before registering. All other keys get the default handling.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                UiUtilities.showMessage(mPhotoImageView, "请完善您的个人信息");
                handled = true;
                break;
            default:
                handled = super.dispatchKeyEvent(event);
                break;
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    /**
     * An id and label pair for an occupation choice. The id is sent and stored as occupationId,
     * and the name is used as the label and as occupationName.
     */
    private class Occupation{
        public int id;
        public String name;
        public Occupation(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
