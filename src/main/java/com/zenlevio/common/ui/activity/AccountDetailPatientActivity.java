/*
 * Shows the logged-in patient's profile and edits it one row at a time. A tap goes through onClick
 * to a dialog, date picker or other screen; the new value is shown at once and a UserService call
 * confirms it. Success callbacks keep mUser and AccountManager's stored User in step, so later
 * requests and label restores read confirmed values, and the name, sex and birthday failures put
 * the label back from that state. The avatar takes two requests: an ImageService upload, then a
 * link of the returned id to the user. The city is sent from onResume, and the address is only
 * stored on the device.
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
import android.widget.ImageView;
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
import com.zenlevio.common.models.entities.Entity;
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
 * Profile screen for a logged-in patient. Each row edits one field: the change goes to
 * UserService, and on success the stored User is read, the fields of that callback assigned, and
 * it is passed to AccountManager.store. The assigned values are copied from mUser, which then
 * becomes the stored User; fields no callback assigns keep their stored value.
 */
public class AccountDetailPatientActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener{

    // Widgets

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

    @InjectView(R.id.text_address)
    TextView mAddressTextView;

    @InjectView(R.id.text_user_city)
    TextView mCityPatientTextView;


    // Services
    private ImageService mImageService;
    /**
     * Both services come from ServiceUtils in onCreate. Each UserService request here passes
     * mUser.userId and mUser.token, so mUser must hold the current token.
     */
    UserService mUserService;

    // Members
    private Uri mUri;
    /**
     * Id returned by the last accepted upload. It is null until uploadPhoto succeeds, and while it
     * is null doChangePhoto sends nothing.
     */
    private Integer mImageId;
    /**
     * -1 until a choice is made in the sex dialog. The dialog sets it to the item index plus one,
     * so the first item gives 1 and the second gives 2; onCreate shows the same labels for those
     * two codes.
     */
    private int mSex = -1;
    private App mApp;
    private String userName;
    /**
     * Label for the last confirmed sex. It stays null when mUser.sex is null or outside 0 to 2,
     * and the sex failure callback puts it back on the view.
     */
    String sexUser;
    private String birthday;
    private String address;
    /**
     * Today encoded as year*10000 + zero-based month*100 + day. showBirthday writes it before the
     * picker opens and onDateSet reads it, so the comparison depends on showBirthday running
     * first.
     */
    private int dayNum;
    /**
     * Name-change counter for this user, read from medicalDbAdapter on each name tap. A value of 0
     * allows one rename, and the name success callback stores the value plus one.
     */
    private int flag;
    /**
     * Working copy of the stored account. Each success callback replaces it with the User it has
     * just stored, so later requests and restores read the latest confirmed values.
     */
    User mUser;
    /**
     * Region read from App in onResume. doBase and its callback read this field when they run;
     * they do not take a copy.
     */
    Region region;
    /**
     * Local database, used here only for the name-change counter.
     */
    MedicalDbAdapter medicalDbAdapter;

    CustomDialog customDialog = new CustomDialog(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_detail_patient);

        mApp = (App) App.getInstance();

        mImageService = ServiceUtils.getApiService().imageService();
        mUserService = ServiceUtils.getApiService().userService();

        // mUser is read before the isLoggedIn check, but the labels are filled only when logged
        // in.
        mUser = AccountManager.getCurrentUser();

        medicalDbAdapter = new MedicalDbAdapter(this);

        if (AccountManager.isLoggedIn()) {
            mUserNameTextView.setText(mUser.userName);
            mUserNoTextView.setText(mUser.appId);
            mBirthdayTextView.setText(mUser.birthday);
            mCityPatientTextView.setText(mUser.baseRegionName);
            if (mUser.sex != null){
                // Codes 0 and 2 get the same label and 1 gets the other. The sex dialog only ever
                // sends 1 or 2, so a 0 can only come from the stored account.
                switch (mUser.sex){
                    case 0:
                        sexUser="女";
                        break;
                    case 1:
                        sexUser="男";
                        break;
                    case 2:
                        sexUser="女";
                        break;
                }
            }
            // setText runs even when no case matched, and in that case the label is given the null
            // sexUser.
            mUserSexTextView.setText(sexUser);
            mAddressTextView.setText(mUser.address);
            // The avatar is loaded by URL from the server's image endpoint, with the stored
            // photoId appended as the id value. uploadPhoto builds the same URL with the new id.
            mAvatarView.setImageURI(Uri.parse(
                    "http://203.0.113.1:8080/medical/imageController/img/getById?id=" + mUser.photoId));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume. Whenever the App holds a region other than the account's, the
        // label is updated and doBase sends it.
        region = ((App) App.getInstance()).getCurrentRegionZ();
        // This comparison is what stops repeated sends. After doBase succeeds, mUser carries the
        // new id, so later resumes with the same region skip the call. If the call fails, mUser
        // keeps the old id and the next resume sends it again.
        if (region != null && !region.regionId.equals(mUser.baseRegionId)){
            mCityPatientTextView.setText(region.localName);
            doBase();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }


    //响应各项的点击事件，在不同的条目里进行不同的处理
    @OnClick({R.id.container_account_avatar, R.id.container_account_name, R.id.container_account_birthday,
            R.id.container_account_address, R.id.container_account_sex, R.id.container_account_barcode,
            R.id.container_account_patient_city})
    public void onClick(View view) {
        // Dispatches on the id of the tapped container. There is no default branch, so any id
        // outside the annotated set does nothing.
        switch (view.getId()) {
            case R.id.container_account_avatar:
                showPhotoDialog(view);
                break;
            case R.id.container_account_name:
                // The counter is read fresh from the database on every tap, so a rename confirmed
                // in an earlier visit still blocks the next one. A value of 0 opens the edit
                // dialog; any other value shows the refusal message.
                flag = medicalDbAdapter.selectFlag(mUser.userId + "");
                if (flag == 0) {
                    showNameDialog();
                } else {
                    showNameNODialog();
                }
                break;
            case R.id.container_account_barcode:
                ImageView imageCode = new ImageView(this);
                // The code image is a fixed drawable shown in a plain dialog; nothing is fetched
                // for this user.
                imageCode.setImageResource(R.drawable.erweima);
                new AlertDialog.Builder(this)
                        .setView(imageCode)
                        .show();
                break;
            case R.id.container_account_birthday:
                showBirthday();
                break;
            case R.id.container_account_sex:
                showSexDialog();
                break;
            case R.id.container_account_patient_city:
                // This only starts the region screen. onActivityResult does not handle its result;
                // the new city is applied in onResume from the region that App holds.
                Navigator.startRegionZ(this, null, getClass().getName(), false, true);
                break;
            case R.id.container_account_address:
                Navigator.startMyAddress(this);
                break;
        }

    }
    /**
     * Sends the region field's id to the server for this user. On success the stored User gets
     * that region's id and name, and the other copied fields come from mUser. Failure does
     * nothing, so the label keeps the new name while mUser keeps the old id.
     */
    private void doBase(){
        mUserService.doUpdatePatientRegion(
                mUser.userId,
                mUser.token, region.regionId, new Callback<Entity>() {
                    @Override
                    public void success(Entity entity, Response response) {
                        Log.v("LCB", "城市修改成功");
                       User user = AccountManager.getCurrentUser();
                        user.userId = mUser.userId;
                        user.token = mUser.token;
                        user.password = mUser.password;
                        user.userName = mUser.userName;
                        user.appId = mUser.appId;
                        user.sex = mUser.sex;
                        user.birthday = mUser.birthday;
                        user.telephone = mUser.telephone;
                        // region is read when the callback runs. If onResume has replaced it in
                        // the meantime, the newer region's id and name are stored.
                        user.baseRegionId = region.regionId;
                        user.baseRegionName = region.localName;
                        user.photoId = mUser.photoId;
                        user.address = mUser.address;
                        AccountManager.store(user);
                        mUser = user;
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                    }
                }
        );
    }

    /**
     * Shown once the counter is non-zero. Its only button just closes the dialog, and nothing is
     * sent.
     */
    public void showNameNODialog() {
        new AlertDialog.Builder(this)
                .setMessage("名字只能修改一次,您不能再进行修改了!如果需要修改请联系客服!")
                .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    /**
     * Empty input closes the dialog with no effect. Input for which Utils.isTrueName returns true
     * is rejected with a message and no request is made. Any other name is shown at once and sent
     * to the server.
     */
    private void showNameDialog() {
        final EditText editText = new EditText(this);
        new AlertDialog.Builder(this)
                .setMessage("名字只能修改一次,确定要修改?")
                .setView(editText)
                .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!TextUtils.isEmpty(editText.getText().toString())) {
                            userName = editText.getText().toString();
                            if (Utils.isTrueName(userName)) {

                                UiUtilities.showMessage(mUserNameTextView,
                                        "姓名长度不能超过15个字符，请输入正确格式的姓名");
                            } else {
                                // The label changes before the server replies. The failure
                                // callback sets it back to mUser.userName, which only success
                                // updates.
                                mUserNameTextView.setText(userName);
                                mUserService.doUpdatePatientName(
                                        mUser.userId,
                                        mUser.token,
                                        userName,
                                        new Callback<Entity>() {
                                            @Override
                                            public void success(Entity entity, Response response) {
                                                // A successful HTTP response is not enough: only
                                                // recode 200 stores the name and counts the rename.
                                                // Any other code leaves the label showing the new
                                                // name while the account and the counter keep their
                                                // old state.
                                                if (entity.recode == 200) {
                                                    Log.v("LCB", "姓名修改成功");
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
                                                    user.photoId = mUser.photoId;
                                                    user.address = mUser.address;
                                                    AccountManager.store(user);
                                                    mUser = user;

                                                    // The counter is incremented from the value read on
                                                    // the tap and written back under the user id, so the
                                                    // next name tap opens the refusal dialog.
                                                    flag = flag + 1;
                                                    Log.v("LCB", "flag:Doal" + flag);
                                                    medicalDbAdapter.changeFlag(mUser.userId + "", flag);
                                                }
                                            }

                                            @Override
                                            public void failure(RetrofitError retrofitError) {
                                                mUserNameTextView.setText(mUser.userName);
                                                // A network error shows the app's network message;
                                                // any other kind of error shows its own message.
                                                UiUtilities.showMessage(mUserNameTextView, retrofitError.getKind() == RetrofitError.Kind.NETWORK
                                                        ? getString(R.string.message_network_error) : retrofitError.getMessage());
                                            }
                                        }
                                );
                            }
                        }
                    }
                })
                .setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing.
                    }
                }).show();
    }

    /**
     * Offers two labels, updates the view before the reply and sends the chosen code at once.
     */
    private void showSexDialog() {
        final String[] sexs = new String[]{"男", "女"};
        new MaterialDialog.Builder(this)
                .title("选择性别")
                .items(sexs)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Index 0 becomes 1 and index 1 becomes 2; for example, picking the second
                        // item sends mSex = 2.
                        mSex = which + 1;
                        mUserSexTextView.setText(sexs[which]);
                        mUserService.doUpdatePatientSex(
                                mUser.userId,
                                mUser.token,
                                mSex,
                                new Callback<Entity>() {
                                    @Override
                                    public void success(Entity entity, Response response) {
                                        Log.v("LCB", "性别修改成功");
                                        // Unlike the name and photo callbacks, this one makes no
                                        // recode check, so any successful response stores the
                                        // code.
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
                                        user.photoId = mUser.photoId;
                                        user.address = mUser.address;
                                        AccountManager.store(user);
                                        mUser = user;
                                        // Maps the confirmed code back to its label through the
                                        // same shift: mSex 2 gives sexs[1]. A later failure then
                                        // restores this label.
                                        sexUser = sexs[mSex - 1];
                                    }

                                    @Override
                                    public void failure(RetrofitError retrofitError) {
                                        // sexUser only changes on success, so this puts back the
                                        // last confirmed label, or null if none was ever set.
                                        mUserSexTextView.setText(sexUser);
                                        UiUtilities.showMessage(mUserSexTextView, retrofitError.getKind() == RetrofitError.Kind.NETWORK
                                                ? getString(R.string.message_network_error) : retrofitError.getMessage());
                                    }
                                }
                        );
                    }
                })
                .show();
    }

    /**
     * Opens the date picker with this activity as listener, preset to year 1980, month index 1 and
     * day 1.
     */
    private void showBirthday() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                AccountDetailPatientActivity.this, 1980, 1, 1);
        // 以年月日编码出可比较的数值，用于判断生日是否早于今天
        dayNum = now.get(Calendar.YEAR) * 10000 + now.get(Calendar.MONTH) * 100 + now.get(Calendar.DATE);
        Log.v("LCB", "Calendar---:" + now.get(Calendar.YEAR) + "  " + now.get(Calendar.MONTH)
                + "  " + now.get(Calendar.DATE));
        // The picker reports the chosen date back through onDateSet on this activity.
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so one is added for the text. The preset 1980, 1, 1 is sent
        // as 1980-2-1, with no zero padding.
        birthday = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        Log.v("LCB", "birthday---:" + birthday);
        int num = year * 10000 + monthOfYear * 100 + dayOfMonth;
        // Only a date strictly before today is accepted. Today itself or any later date gets a
        // message, and nothing is sent.
        if (num < dayNum) {
            mBirthdayTextView.setText(birthday);
            mUserService.doUpdatePatientBirthday(
                    mUser.userId,
                    mUser.token,
                    birthday,
                    new Callback<Entity>() {
                        @Override
                        public void success(Entity entity, Response response) {
                            Log.v("LCB", "生日修改成功");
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
                            user.photoId = mUser.photoId;
                            user.address = mUser.address;
                            AccountManager.store(user);
                            mUser = user;
                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {
                            // Restores the last stored birthday from mUser, which only the success
                            // callback updates.
                            mBirthdayTextView.setText(mUser.birthday);
                            UiUtilities.showMessage(mBirthdayTextView, retrofitError.getKind() == RetrofitError.Kind.NETWORK
                                    ? getString(R.string.message_network_error) : retrofitError.getMessage());
                        }
                    }
            );
        } else {
            UiUtilities.showMessage(mBirthdayTextView, "生日设置不合理，请重新设置!");
        }
    }


    //弹出框，选择拍照或者相册的选项
    private void showPhotoDialog(View view) {
        // Offers the gallery or the camera, each started for a result that onActivityResult
        // handles.
        final String[] sources = new String[]{"相册", "拍照"};
        new MaterialDialog.Builder(this)
                .title("选择照片")
                .items(sources)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (which == 0) {
                            // A gallery pick returns a content Uri in the result's data, read
                            // under RESULT_SELECT_PHOTO.
                            Intent intentPhotoLib = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intentPhotoLib, Navigator.RESULT_SELECT_PHOTO);
                        } else if (which == 1) {
                            String sdStatus = Environment.getExternalStorageState();
                            // The camera path needs mounted external storage; otherwise a message
                            // is shown and no screen opens. Here view is the tapped list item,
                            // which shadows the method's parameter.
                            if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                                Intent intentCamera = new Intent(AccountDetailPatientActivity.this, UseCameraActivity.class);
                                ActivityCompat.startActivityForResult(AccountDetailPatientActivity.this, intentCamera, Navigator.RESULT_TAKE_PHOTO, null);
                            } else {
                                UiUtilities.showMessage(view, "内存卡不存在");
                            }
                        }
                    }
                })
                .show();
    }


    //处理相册、拍照和地址页面返回的data数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs non-null data, so a result that returns no Intent does nothing.
        if (requestCode == Navigator.RESULT_SELECT_PHOTO && null != data) {
            Uri imageUri = data.getData();

            if (imageUri != null) {
                try {
                    // mUri must be set before uploadPhoto, because uploadPhoto reads the field and
                    // takes no parameter.
                    mUri = imageUri;
                    Log.v("LCB", "mUri:" + mUri);
                    uploadPhoto();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == Navigator.RESULT_TAKE_PHOTO && null != data) {
            // The camera result carries a file path string rather than a Uri in data, so the path
            // is parsed into mUri before the same upload.
            String filePath = data.getStringExtra("extra_photo_url");
            if (filePath != null) {
                mUri = Uri.parse(filePath);
                uploadPhoto();
            }
        } else if (requestCode == Navigator.RESULT_ADDRESS && null != data) {
            // For 2005 the address comes back under "result". It is stored locally only, with no
            // UserService call.
            address = data.getStringExtra("result");
            mAddressTextView.setText(address);
            // This branch copies more fields from mUser than the other callbacks do, including
            // hospital, department, occupation, id card, link and qualification.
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
            user.address = address;
            user.idCard = mUser.idCard;
            user.comLink = mUser.comLink;
            user.qualification = mUser.qualification;
            AccountManager.store(user);
            mUser = user;
        }
    }

    //上传头像到服务器
    private void uploadPhoto() {
        TypedFile photo = null;
        // mUri is turned into a file path, and the bitmap is then scaled to the screen and
        // compressed before being re-encoded.
        String path = ImageUtils.getPathOfPhotoByUri(this, mUri);
        Bitmap bitmap = ImageUtils.imageZoomByScreen(this, path);
        Bitmap newBitmap = ImageUtils.compressImage(bitmap);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG quality is fixed at 30. The bytes are held in baos, so the bitmap can be recycled
        // on the next line before the file is written.
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        newBitmap.recycle();
        // Naming the file by the current millisecond gives each upload its own file in the cache
        // directory.
        File file = new File(StorageUtils.getCacheDirectory(this), System.currentTimeMillis() + ".jpg");

        final String filePath = file.getAbsolutePath();
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        photo = new TypedFile("image/*", file);
        showProgress("正在保存图片...", false);
        // First of two steps: the image service returns an Image, and its imgId is then linked to
        // the user by doUpdatePatientPhoto.
        mImageService.updatePhoto(photo, new Callback<Image>() {
            @Override
            public void success(Image image, Response response) {
                dismissProgress();
                // A null Image only dismisses the progress. A non-success Image shows its own
                // message. Neither case reaches the file deletion.
                if (image != null) {
                    if (image.isSuccess()) {
                        mImageId = image.imgId;
                        UiUtilities.showMessage(mAvatarView, "保存成功");
                        Log.v("LCB", "照片更新成功：" + String.valueOf(mImageId));

                        // The avatar shows the new image as soon as the upload succeeds, before
                        // the link request. If the link fails, the stored photoId stays the old
                        // one.
                        mAvatarView.setImageURI(Uri.parse(
                                "http://203.0.113.1:8080/medical/imageController/img/getById?id="+String.valueOf(mImageId)));

                        // The cache file is deleted only after the server has accepted the upload.
                        deleteFileByPath(filePath);

                        mUserService.doUpdatePatientPhoto(
                                mUser.userId,
                                mUser.token,
                                mImageId,
                                new Callback<Entity>() {
                                    @Override
                                    public void success(Entity entity, Response response) {
                                        // Only recode 200 stores the new photoId. mImageId still
                                        // holds the id either way, so doChangePhoto can send the
                                        // same id again.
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
                                            user.photoId = mImageId;
                                            user.address = mUser.address;
                                            AccountManager.store(user);
                                            mUser = user;
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError retrofitError) {
                                    }
                                }
                        );

                    } else {
                        UiUtilities.showMessage(mAvatarView, image.message);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgress();
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    UiUtilities.showMessage(mAvatarView, getString(R.string.message_network_error));
                } else {
                    UiUtilities.showMessage(mAvatarView, error.getMessage());
                }
            }
        });
    }

    /**
     * Repeats the link step for the last uploaded id without uploading again. Before any upload
     * mImageId is null and nothing is sent.
     */
    public void doChangePhoto() {
        if (mImageId != null) {
            mUserService.doUpdatePatientPhoto(
                    mUser.userId,
                    mUser.token,
                    mImageId,
                    new Callback<Entity>() {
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
                                user.photoId = mImageId;
                                user.address = mUser.address;
                                AccountManager.store(user);
                                mUser = user;
                            }
                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {
                        }
                    }
            );
        }
    }

    //删除文件
    private void deleteFileByPath(String path) {
        // Uses the absolute path captured in uploadPhoto before the upload started.
        File file = new File(path);
        file.delete();
    }

    @Override
    protected void onDestroy() {
        // Only delegates to BaseActivity; nothing is released here.
        super.onDestroy();
    }
}
