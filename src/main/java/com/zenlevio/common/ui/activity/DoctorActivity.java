/*
 * Shows a doctor's profile and lets the current user follow or unfollow the doctor and open
 * booking, schedule, common friends, chat and contacts screens. onCreate sets the layout, takes
 * the friend and user services and calls refreshDoctor, which reads the target id from the intent
 * and requests the doctor's details; on success mDoctor is replaced and updateData fills every
 * view. Follow and unfollow first ask for confirmation, then call the friend service and, on
 * success, fetch the doctor again, so the button label and counts always come from the server's
 * answer rather than a local toggle.
 */
package com.zenlevio.common.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.ImageDisplayHelper;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;

import io.rong.imkit.RongIM;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DoctorActivity extends BaseActivity {

    /**
     * These fields are package-private so the view injector in the same package can assign them;
     * each id here matches one lookup in that injector.
     */
    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;
    @InjectView(R.id.text_doctor_name)
    TextView textDoctorName;
    @InjectView(R.id.text_doctor_title)
    TextView textDoctorTitle;
    @InjectView(R.id.text_doctor_hospital)
    TextView textDoctorHospital;
    @InjectView(R.id.text_doctor_dept)
    TextView textDoctorDept;
    @InjectView(R.id.text_doctor_followers)
    TextView textFollowButton;
    @InjectView(R.id.text_doctor_attention)
    TextView textDoctorFollowers;
    @InjectView(R.id.text_doctor_consultation)
    TextView textDoctorConsultCount;
    @InjectView(R.id.text_doctor_outpatien)
    TextView textDoctorClinicCount;
    @InjectView(R.id.text_doctor_self_reference)
    TextView textDoctorConsultRp;
    @InjectView(R.id.linear_button)
    LinearLayout linearLayoutButton;
    @InjectView(R.id.container_outpatient_schedule)
    FrameLayout frameLayoutSchedule;
    @InjectView(R.id.container_account_commonFriends)
    FrameLayout frameLayoutCommonFriends;

    @InjectView(R.id.text_doctor_sex)
    TextView textDoctorSex;

    @InjectView(R.id.text_doctor_age)
    TextView textDoctorAge;


    private FriendService mFriendService;
    private UserService mUserService;
    /**
     * Id of the doctor being shown, taken from the launching intent on every fetch and used for
     * the detail request, follow calls and chat.
     */
    private String mTargetId;
    /**
     * Last doctor returned by a successful detail request; null until the first one succeeds.
     */
    private Doctor mDoctor;

    /**
     * Only written in onClick, where it is set to 1 and passed along when opening the common
     * friends list.
     */
    int key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_know);
        mFriendService = ServiceUtils.getApiService().friendService();
        mUserService = ServiceUtils.getApiService().userService();
        refreshDoctor();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @OnClick({R.id.text_doctor_followers, R.id.container_outpatient_schedule, R.id.container_busniess, R.id.container_send_message, R.id.container_see_contacts,
            R.id.container_account_commonFriends})
    public void onClick(View v) {
        // Each case id is one of those registered in @OnClick, which the injector wires to this
        // method.
        switch (v.getId()) {
            case R.id.text_doctor_followers:
                doAttentionAction();
                break;
            case R.id.container_outpatient_schedule:
                Navigator.startSetOutpatientShow(this, mDoctor);
                break;
            case R.id.container_account_commonFriends:
                key = 1;
                Navigator.startCommonFriendsListActivity(this, mDoctor.id, key);
                break;
            case R.id.container_busniess:
                Navigator.startOrderDoctorActivity(this, mDoctor);
                break;
            // The chat target is the id from the intent, and the doctor's name, once loaded, is
            // used as the conversation title.
            case R.id.container_send_message:
                // The chat target is the id from the intent, and the doctor's name, once loaded,
                // is used as the conversation title.
                RongIM.getInstance().startPrivateChat(DoctorActivity.this, mTargetId, mDoctor == null ? null : mDoctor.userName);
                break;
            case R.id.container_see_contacts:
                Navigator.startSeeContactsActivity(DoctorActivity.this, mDoctor.id);
                break;
        }
    }


    private void updateData() {

        // Both ids are compared as strings, e.g. an id of 42 on each side gives "42" equals "42";
        // when the profile is the user's own, the follow button, action row, schedule and common
        // friends entries are hidden.
        if (mDoctor.id.toString().equals(String.valueOf(AccountManager.getCurrentUser().userId))) {
            linearLayoutButton.setVisibility(View.GONE);
            textFollowButton.setVisibility(View.GONE);
            frameLayoutSchedule.setVisibility(View.GONE);
            frameLayoutCommonFriends.setVisibility(View.GONE);
        }
        ImageDisplayHelper.displayImage(imageviewAvatar, mDoctor.photoId);
        textDoctorName.setText(mDoctor.userName);
        Log.v("LCB", "mDoctor.sex:" + mDoctor.sex);
        // A sex value of 0 gets a fixed literal; any other value is turned into text by
        // Utils.changeSex.
        if (mDoctor.sex == 0) {
            textDoctorSex.setText("女");
        } else {
            textDoctorSex.setText(Utils.changeSex(mDoctor.sex));
        }

        // With no birthday the age view is hidden; otherwise Utils.changeAge's result is formatted
        // into the doctor_detail_age string.
        if (mDoctor.birthday == null) {
            textDoctorAge.setVisibility(View.GONE);
        } else {
            textDoctorAge.setText(getResources().getString(R.string.doctor_detail_age, Utils.changeAge(mDoctor.birthday)));
        }
        textDoctorTitle.setText(mDoctor.occupationName);

        textDoctorHospital.setText(mDoctor.hospitalName);
        textDoctorDept.setText(mDoctor.departmentName);
        textDoctorTitle.setText(mDoctor.occupationName);

        // Null counts are shown as 0, so a doctor with attentionNumber null is formatted with 0
        // rather than failing on unboxing.
        textDoctorFollowers.setText(getResources().getString(R.string.doctor_detail_attention, ((mDoctor.attentionNumber == null ? 0 : mDoctor.attentionNumber))));
        textDoctorConsultCount.setText(getResources().getString(R.string.doctor_detail_con_num, ((mDoctor.conNumber == null ? 0 : mDoctor.conNumber))));
        textDoctorClinicCount.setText(getResources().getString(R.string.doctor_detail_out_num, (mDoctor.outNumber == null ? 0 : mDoctor.outNumber)));
        // Each price bound falls back to 0 on its own, so a minimum of 50 with a null maximum is
        // formatted with 50 and 0.
        textDoctorConsultRp.setText(getResources().getString(R.string.doctor_detail_price,
                (mDoctor.consultationMin == null ? 0 : mDoctor.consultationMin),
                (mDoctor.consultationMax == null ? 0 : mDoctor.consultationMax)));
        updateAttentionBtn();
        dismissProgress();
    }


    private void updateAttentionBtn() {

        // Only hasFollow equal to 1 counts as followed; any other value shows the follow label.
        if (mDoctor.hasFollow == 1) {
            textFollowButton.setText(R.string.doctor_detail_cancel_attention);
        } else {
            textFollowButton.setText(R.string.doctor_detail_get_attention);
        }
    }

    private void doAttentionAction() {

        // Uses the same hasFollow test as updateAttentionBtn, so a tap always does what the label
        // currently says.
        if (mDoctor.hasFollow == 1) {
            doFollowCancel();
        } else {
            doFollowSet();
        }
    }


    private void doFollowSet() {

        // The server is called only from the positive button; the negative button's listener does
        // nothing, so cancelling just closes the dialog.
        new AlertDialog.Builder(this).setMessage("确定关注该医生 ？")
                .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Follows by the intent's target id; success re-fetches the doctor so
                        // hasFollow and the follower count are reloaded, and failure shows the
                        // error anchored on the follow button.
                        mFriendService.followSet(AccountManager.getCurrentUser().userId, mTargetId, AccountManager.getCurrentUser().token, new Callback<Entity>() {
                            @Override
                            public void success(Entity entity, Response response) {
                                refreshDoctor();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                UiUtilities.showMessage(textFollowButton, error.getMessage());
                            }
                        });
                    }
                }).setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).show();
    }

    private void doFollowCancel() {
        new AlertDialog.Builder(this).setMessage("确定取消对该医生的关注 ？")
                .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Mirrors doFollowSet with followCancel: same ids and token, a re-fetch on
                        // success and the error message on failure.
                        mFriendService.followCancel(AccountManager.getCurrentUser().userId, mTargetId, AccountManager.getCurrentUser().token, new Callback<Entity>() {
                            @Override
                            public void success(Entity entity, Response response) {
                                refreshDoctor();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                UiUtilities.showMessage(textFollowButton, error.getMessage());
                            }
                        });
                    }
                }).setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).show();
    }

    /**
     * Single reload entry point used by onCreate and after follow changes; it simply delegates to
     * getDoctorDetail.
     */
    private void refreshDoctor() {
        getDoctorDetail();
    }

    private void getDoctorDetail() {
        // The progress indicator shown here is dismissed on each path through the callback:
        // server-side error, transport failure and success.
        showProgress("请稍后～～");
        // The target id is read from the intent again on each fetch, so reloads after a follow
        // change keep asking for the same doctor.
        mTargetId = Navigator.getTargetId(getIntent());
        Log.v("LCB", "mTargetId---:" + mTargetId);
        mUserService.doctorDetail(AccountManager.getCurrentUser().userId, mTargetId, new Callback<com.zenlevio.common.datasources.Response<Doctor>>() {
            @Override
            public void success(com.zenlevio.common.datasources.Response<Doctor> doctorResponse, retrofit.client.Response response) {
                // A response that arrives but reports failure leaves mDoctor and the views as they
                // were and shows the server's message instead.
                if (!doctorResponse.isSuccessed()) {
                    dismissProgress();
                    UiUtilities.showMessage(textFollowButton, doctorResponse.mMsg);
                    return;
                }
                // The new doctor replaces the old one before updateData reads it, so every view
                // and the follow label reflect this response.
                mDoctor = doctorResponse.mData;
                updateData();
                dismissProgress();
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgress();
                UiUtilities.showMessage(textFollowButton, error.getMessage());
            }
        });
    }


    private void doAddToContact() {

        // Sends a friend request to the doctor's userId, not mTargetId, with a message built from
        // the current user's name through friend_add_message; both the result notice and any error
        // are anchored on the clinic count view.
        mFriendService.friendAdd(AccountManager.getCurrentUser().userId, mDoctor.userId, AccountManager.getCurrentUser().token, getResources().getString(R.string.friend_add_message, AccountManager.getCurrentUser().userName), new Callback<Entity>() {
            @Override
            public void success(Entity entity, retrofit.client.Response response) {

                UiUtilities.showMessage(textDoctorClinicCount, R.string.friend_add_request_send);

            }

            @Override
            public void failure(RetrofitError error) {
                UiUtilities.showMessage(textDoctorClinicCount, error.getMessage());
            }
        });
    }
}
