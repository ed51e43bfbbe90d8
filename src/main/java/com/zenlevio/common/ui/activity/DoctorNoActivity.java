/*
 * Shows a doctor's profile and lets the current user follow or unfollow the doctor, open related
 * screens or send a friend request. onCreate sets the layout and both services, then calls
 * refreshDoctor. That method reads the target id from the intent and fetches the doctor; on
 * success it stores mDoctor, and updateData fills the views and the follow-button label. Follow
 * and unfollow each ask for confirmation in a dialog, call the friend service and, on success,
 * refetch the whole profile instead of changing mDoctor locally. mTargetId is read again at each
 * fetch, and mDoctor is set only when a fetch succeeds.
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

import io.rong.imkit.RongIM;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/*
 * 医生详情页(非好友)
 */
public class DoctorNoActivity extends BaseActivity {
    /**
     * Each annotated field is assigned by DoctorNoActivity$$ViewInjector.inject from the matching
     * layout id and set back to null by its reset.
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
    @InjectView(R.id.text_doctor_attention)
    TextView textDoctorFollowers;
    @InjectView(R.id.text_doctor_consultation)
    TextView textDoctorConsultCount;
    @InjectView(R.id.text_doctor_outpatien)
    TextView textDoctorClinicCount;
    @InjectView(R.id.text_doctor_self_reference)
    TextView textDoctorConsultRp;
    @InjectView(R.id.text_doctor_followers)
    TextView textFollowButton;
    @InjectView(R.id.linear_button)
    LinearLayout linearLayoutButton;
    @InjectView(R.id.container_outpatient_schedule)
    FrameLayout frameLayoutSchedule;
    @InjectView(R.id.container_account_commonFriends)
    FrameLayout frameLayoutCommonFriends;
    @InjectView(R.id.container_introduction)
    FrameLayout frameLayoutIntroduction;
    private String isFriend;
    /**
     * Holds the last doctor returned by doctorDetail. Its hasFollow, isFriend and id fields decide
     * visibility and what a follow tap does.
     */
    private Doctor mDoctor;
    private FriendService mFriendService;
    private UserService mUserService;
    /**
     * The doctor's user id, taken from the launching intent. It is the target of the follow,
     * unfollow, add-friend and introduction actions.
     */
    private String mTargetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_unknow);
        mFriendService = ServiceUtils.getApiService().friendService();
        mUserService = ServiceUtils.getApiService().userService();
        // The fetch is asynchronous, so the views are filled some time after onCreate returns.
        refreshDoctor();
    }

    /**
     * hasFollow 1 means the doctor is already followed, so a tap unfollows; any other value,
     * including 0, follows.
     */
    private void doAttentionAction() {
        if (mDoctor.hasFollow == 1) {
            doFollowCancel();
        } else {
            doFollowSet();
        }
    }

    private void doFollowSet() {
        new AlertDialog.Builder(this)
                .setMessage("确定关注该医生 ？")
                .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The current user's id and token identify the caller, and mTargetId names
                        // the doctor to follow.
                        mFriendService.followSet(AccountManager.getCurrentUser().userId, mTargetId,AccountManager.getCurrentUser().token, new Callback<Entity>() {
                            @Override
                            public void success(Entity entity, Response response) {
                                // Refetching takes hasFollow and the follower count from the
                                // server. updateData then relabels the button through
                                // updateAttentionBtn.
                                refreshDoctor();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                // Errors are shown as a message anchored on the follow button's
                                // view.
                                UiUtilities.showMessage(textFollowButton, error.getMessage());
                            }
                        });
                    }
                }).setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
            // Cancel makes no call. The dialog closes on its own and nothing changes.
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    private void doFollowCancel() {
        new AlertDialog.Builder(this)
                .setMessage("确定取消对该医生的关注 ？")
                .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same flow as doFollowSet but with the unfollow endpoint. Success
                        // refetches again, so the label flips according to the server's hasFollow.
                        mFriendService.followCancel(AccountManager.getCurrentUser().userId, mTargetId,AccountManager.getCurrentUser().token, new Callback<Entity>() {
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
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * The single reload entry point: onCreate and both successful follow outcomes go through it.
     */
    private void refreshDoctor() {
        getDoctorDetail();
    }

    private void getDoctorDetail() {
        // The progress indicator is dismissed on all three exits: success, a refusal reported by
        // the server, and a transport failure.
        showProgress("请稍后～～");
        mTargetId = Navigator.getTargetId(getIntent());
        mUserService.doctorDetail(AccountManager.getCurrentUser().userId, mTargetId, new Callback<com.zenlevio.common.datasources.Response<Doctor>>() {
            @Override
            public void success(com.zenlevio.common.datasources.Response<Doctor> doctorResponse, Response response) {
                // isSuccessed separates a refusal, whose mMsg is shown, from a reply whose mData
                // holds the doctor.
                if (doctorResponse.isSuccessed()) {
                    mDoctor = doctorResponse.mData;
                    Log.v("LCB", "非好友 医生详情页访问:" + mDoctor.id);
                    // The introduction row stays visible only when isFriend equals 2; any other
                    // value hides it. Nothing in this class makes it visible again after a later
                    // refresh.
                    if (mDoctor.isFriend != 2) {
                        frameLayoutIntroduction.setVisibility(View.GONE);
                    }
                    updateData();
                    dismissProgress();
                } else {
                    dismissProgress();
                    UiUtilities.showMessage(textFollowButton, doctorResponse.mMsg);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgress();
                UiUtilities.showMessage(textFollowButton, error.getMessage());
            }
        });
    }

    private void updateData() {
        // Both ids are compared as text. Example: id 42 and userId 42 both give "42", so they
        // match. On your own profile the button row, follow button, schedule and common-friends
        // entries are hidden.
        if (mDoctor.id.toString().equals(String.valueOf(AccountManager.getCurrentUser().userId))) {
            linearLayoutButton.setVisibility(View.GONE);
            textFollowButton.setVisibility(View.GONE);
            frameLayoutSchedule.setVisibility(View.GONE);
            frameLayoutCommonFriends.setVisibility(View.GONE);
        }
        ImageDisplayHelper.displayImage(imageviewAvatar, mDoctor.photoId);
        textDoctorName.setText(mDoctor.userName);
        textDoctorTitle.setText(mDoctor.occupationName);
        textDoctorHospital.setText(mDoctor.hospitalName);
        textDoctorDept.setText(mDoctor.departmentName);
        // A null count is shown as 0, so the format string always gets a number. For example,
        // attentionNumber null formats as 0.
        textDoctorFollowers.setText(getResources().getString(R.string.doctor_detail_attention, mDoctor.attentionNumber == null ? 0 : mDoctor.attentionNumber));
        textDoctorConsultCount.setText(getResources().getString(R.string.doctor_detail_con_num, mDoctor.conNumber == null ? 0 : mDoctor.conNumber));
        textDoctorClinicCount.setText(getResources().getString(R.string.doctor_detail_out_num, mDoctor.outNumber == null ? 0 : mDoctor.outNumber));
        // The price string takes two arguments, min then max, each set to 0 when null. With min
        // null and max 50 it formats 0 and 50.
        textDoctorConsultRp.setText(getResources().getString(R.string.doctor_detail_price, mDoctor.consultationMin == null ? 0 : mDoctor.consultationMin,
                mDoctor.consultationMax == null ? 0 : mDoctor.consultationMax));
        updateAttentionBtn();
    }

    /**
     * hasFollow 1 selects the followed label and any other value the not-followed label. This must
     * match the branch in doAttentionAction.
     */
    private void updateAttentionBtn() {
        if (mDoctor.hasFollow == 1) {
            textFollowButton.setText(R.string.doctor_detail_get_attention);
        } else {
            textFollowButton.setText(R.string.doctor_detail_get_attention_no);
        }
    }
    /**
     * The mode passed to the common-friends list: 1 with mDoctor.id for the common-friends entry,
     * and 2 with mTargetId for the introduction entry. It is set again before each use.
     */
    int key;

    /**
     * These ids match the listeners that the view injector attaches, and the switch picks the case
     * by the clicked view's id.
     */
    @OnClick({R.id.container_add_friend, R.id.text_doctor_followers,
            R.id.container_introduction, R.id.container_busniess, R.id.container_outpatient_schedule,
            R.id.container_see_contacts, R.id.container_account_commonFriends})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.container_add_friend:
                // Opens the friend-request screen for this doctor's id.
                Navigator.startDoctorUnknowAddFriendActivity(this, mTargetId);
                break;
            case R.id.text_doctor_followers:
                doAttentionAction();
                break;
            case R.id.container_outpatient_schedule:
                // The cases that pass mDoctor or mDoctor.id need a fetch to have succeeded first.
                Navigator.startSetOutpatientShow(this, mDoctor);
                break;
            case R.id.container_account_commonFriends:
                key = 1;
                Navigator.startCommonFriendsListActivity(this, mDoctor.id,key);
                break;
            //商务
            case R.id.container_busniess:
                Navigator.startOrderDoctorActivity(this,mDoctor);
                break;
            //发消息
            case R.id.container_send_message:
                RongIM.getInstance().startPrivateChat(this, mTargetId, null);
                break;
            case R.id.container_see_contacts:
                Navigator.startSeeContactsActivity(this,mDoctor.id);
                break;
            case R.id.container_introduction:
                key = 2;
                Navigator.startCommonFriendsListActivity(this, mTargetId,key);
                break;
        }
    }
}
