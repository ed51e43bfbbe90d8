/*
 * Shows the signed-in user's practice-licence image and lets them replace it. The image is picked
 * from the gallery or taken with the camera, scaled, compressed to JPEG and uploaded. The image id
 * the server returns is held in mQualification. The save menu action then sends that id to the
 * user service and writes it into the stored account. A new image only takes effect after both
 * steps, upload and then save; saving without a successful upload sends the id the screen opened
 * with.
 */
package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.ImageService;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Image;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.ImageUtils;
import com.zenlevio.common.utilities.StorageUtils;
import com.zenlevio.common.utilities.UiUtilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

//医师执业证

public class MedicalLicensingActivity extends BaseActivity {
    @InjectView(R.id.medical_licensing_image)
    ImageView mMedicalLicensingImage;
    /**
     * Location of the latest picked or taken photo, read by uploadPhotoMedicalLicensing to find
     * the file to upload.
     */
    private Uri mUriLicensing;

    User mUser;
    UserService mUserService;
    ImageService mImageService;

    /**
     * Image id waiting to be saved: starts as the account's current value, is replaced after each
     * successful upload, and is what doChangeMedicalLicensing sends.
     */
    private Integer mQualification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_licensing);
        // The account is read once here; mUser is the snapshot that later fills the stored account
        // when saving.
        mUser=AccountManager.getCurrentUser();
        mQualification = mUser.qualification;
        mImageService = ServiceUtils.getApiService().imageService();
        mUserService = ServiceUtils.getApiService().userService();
        // Only an account that already has a licence image id gets it loaded from the server by
        // that id.
        if (!(mUser.qualification==null)) {
            Log.v("LCB","qualification:"+mUser.qualification);
            mMedicalLicensingImage.setImageURI(Uri.parse("http://203.0.113.10:8080/app/imageController/img/getById?id="
                    + mUser.qualification));
        }
    }

    @OnClick(R.id.btn_change_medical_licensing)
    public void onClick(View v) {
        // Only one button is bound here, so every other id falls to the no-op default.
        switch (v.getId()) {
            case R.id.btn_change_medical_licensing:
                showPhotoMedicalLicensingDialog(v);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_saves, menu);
        // Returning true makes the inflated save menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean mReturn;
        switch (item.getItemId()) {
            // Save is consumed here; every other item goes to the base class.
            case R.id.action_save:
                doChangeMedicalLicensing();
                mReturn=true;
                break;
            default:
                mReturn=super.onOptionsItemSelected(item);
                break;
        }
        return mReturn;
    }

    /**
     * Sends userId, token and the pending image id. Only a recode of 200 updates the stored
     * account and closes the screen; any other code or a network failure leaves the screen open
     * with nothing stored.
     */
    private void doChangeMedicalLicensing() {
        Log.v("LCB", "更新qualification:" + mQualification);
        mUserService.doUpdateQualificationInfo(mUser.userId, mUser.token, mQualification, new retrofit.Callback<Entity>() {
            @Override
            public void success(Entity entity, retrofit.client.Response response) {
                if (entity.recode == 200) {
                    // Every field is copied from the mUser snapshot taken in onCreate, and only
                    // qualification comes from the newly uploaded id.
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
                    user.comLink = mUser.comLink;
                    user.qualification = mQualification;
                    AccountManager.store(user);

                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need a non-null data intent; the gallery returns a content Uri through
        // getData.
        if (requestCode == Navigator.RESULT_SELECT_PHOTO_MEDICAL_LICENSING && data != null) {// 相册返回

            Uri pickedUri = data.getData();
            if (pickedUri != null) {
                try {
                    mUriLicensing = pickedUri;
                    mMedicalLicensingImage.setImageURI(mUriLicensing);
                    uploadPhotoMedicalLicensing();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == Navigator.RESULT_TAKE_PHOTO_MEDICAL_LICENSING && data != null) {//拍照返回

            // The camera screen reports the saved photo's location in the "extra_photo_url" extra.
            String photoUrl = data.getStringExtra("extra_photo_url");
            if (photoUrl != null) {
                mUriLicensing = Uri.parse(photoUrl);
                mMedicalLicensingImage.setImageURI(mUriLicensing);
                uploadPhotoMedicalLicensing();
            }
        }
    }

    /**
     * Index 0 opens the system gallery, index 1 the app's camera screen. The camera is only
     * offered when external storage is mounted; otherwise a message is shown on the clicked view.
     */
    private void showPhotoMedicalLicensingDialog(final View view) {
        String[] sources = {"相册", "拍照"};
        new MaterialDialog.Builder(this).title("选择照片").items(sources)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int index,
                                            CharSequence text) {
                        if (index == 0) {
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, Navigator.RESULT_SELECT_PHOTO_MEDICAL_LICENSING);
                        } else if (index == 1) {
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                ActivityCompat.startActivityForResult(MedicalLicensingActivity.this,
                                        new Intent(MedicalLicensingActivity.this, UseCameraActivity.class), Navigator.RESULT_TAKE_PHOTO_MEDICAL_LICENSING, null);
                            } else {
                                UiUtilities.showMessage(view, "内存卡不存在");
                            }
                        }
                    }
                }).show();
    }

    /**
     * The photo is resolved from its Uri to a file path, then loaded as a bitmap scaled to the
     * screen and passed through compressImage. It is encoded to JPEG at quality 30 in memory and
     * written to a cache file named by the current time in milliseconds. That file is then
     * uploaded as a multipart image.
     */
    private void uploadPhotoMedicalLicensing() {
        Log.v("LCB", "胸卡更新:" + mQualification);

        String filePath = ImageUtils.getPathOfPhotoByUri(this, mUriLicensing);
        Bitmap btBitmap = ImageUtils.imageZoomByScreen(this, filePath);

        btBitmap = ImageUtils.compressImage(btBitmap);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        btBitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        // The bitmap can be recycled here because its encoded bytes are already held in baos.
        btBitmap.recycle();
        File file = new File(StorageUtils.getCacheDirectory(this), System.currentTimeMillis() + ".jpg");
        final String path = file.getAbsolutePath();
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TypedFile photo = new TypedFile("image/*", file);

        showProgress("正在保存图片...", false);
        mImageService.updatePhoto(photo, new retrofit.Callback<Image>() {
            @Override
            public void success(Image image, retrofit.client.Response response) {
                dismissProgress();
                // A successful response makes its imgId the pending value and shows that image
                // from the server. The temporary cache file is deleted only on this path.
                if (image != null && image.isSuccess()) {
                    mQualification = image.imgId;
                    mMedicalLicensingImage.setImageURI(Uri.parse("http://203.0.113.10:8080/app/imageController/img/getById?id="
                            + String.valueOf(mQualification)));
                    Log.v("LCB", "mQualification:" + String.valueOf(mQualification));
                    deleteFileByPath(path);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgress();
                // Network errors get the localized generic message; any other kind shows
                // Retrofit's own error text.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    UiUtilities.showMessage(mMedicalLicensingImage, getString(R.string.message_network_error));
                } else {
                    UiUtilities.showMessage(mMedicalLicensingImage, error.getMessage());
                }
            }
        });
    }

    private void deleteFileByPath(String filePath) {
        File file = new File(filePath);
        file.delete();
    }
}
