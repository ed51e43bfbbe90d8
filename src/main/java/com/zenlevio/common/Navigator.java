/*
 * Centralizes screen navigation in one final class of static members. The start methods build an
 * explicit Intent for a target activity, attach arguments as extras under the key constants
 * declared here, and launch it. Activity overloads go through ActivityCompat, some with a request
 * code so the caller later gets onActivityResult. Context overloads add FLAG_ACTIVITY_NEW_TASK.
 * The get methods at the bottom are the receiving side: a started screen passes its own Intent to
 * read back the same keys, getting null, 0 or 1 when a key is absent. Sender and receiver stay in
 * step only while both use the same constant and the same value type for each key.
 */
package com.zenlevio.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.zenlevio.common.address.Address;
import com.zenlevio.common.models.entities.Department;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.DoctorOutOneDay;
import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.models.entities.SearchData;
import com.zenlevio.common.ui.activity.AccountBillActivity;
import com.zenlevio.common.ui.activity.AccountDetailActivity;
import com.zenlevio.common.ui.activity.AccountDetailPatientActivity;
import com.zenlevio.common.ui.activity.AddBankActivity;
import com.zenlevio.common.ui.activity.AddFriendActivity;
import com.zenlevio.common.ui.activity.AddFriendContactsActivity;
import com.zenlevio.common.ui.activity.AddFriendDetailActivity;
import com.zenlevio.common.ui.activity.AddressActivity;
import com.zenlevio.common.ui.activity.AddressDetailActivity;
import com.zenlevio.common.ui.activity.BanksActivity;
import com.zenlevio.common.ui.activity.CartActivity;
import com.zenlevio.common.ui.activity.CityActivity;
import com.zenlevio.common.ui.activity.ComLinkActivity;
import com.zenlevio.common.ui.activity.CommonFriendsListActivity;
import com.zenlevio.common.ui.activity.CompletionPaymentActivity;
import com.zenlevio.common.ui.activity.ConnectionContactsActivity;
import com.zenlevio.common.ui.activity.ContactsActivity;
import com.zenlevio.common.ui.activity.DeliveryTimeActivity;
import com.zenlevio.common.ui.activity.DeptActivity;
import com.zenlevio.common.ui.activity.DeptZActivity;
import com.zenlevio.common.ui.activity.DistributionActivity;
import com.zenlevio.common.ui.activity.DoctorActivity;
import com.zenlevio.common.ui.activity.DoctorNoActivity;
import com.zenlevio.common.ui.activity.DoctorUnknowAddFriendActivity;
import com.zenlevio.common.ui.activity.DoctorsActivity;
import com.zenlevio.common.ui.activity.FailurePaymentActivity;
import com.zenlevio.common.ui.activity.FollowingDiseaseActivity;
import com.zenlevio.common.ui.activity.FollowingDoctorActivity;
import com.zenlevio.common.ui.activity.ForgetPasswordActivity;
import com.zenlevio.common.ui.activity.FriendDetailActivity;
import com.zenlevio.common.ui.activity.FriendDetailDocActivity;
import com.zenlevio.common.ui.activity.GiftsActivity;
import com.zenlevio.common.ui.activity.GiftsDetailActivity;
import com.zenlevio.common.ui.activity.GoodDetailActivity;
import com.zenlevio.common.ui.activity.HelpFeedbackActivity;
import com.zenlevio.common.ui.activity.HospitalActivity;
import com.zenlevio.common.ui.activity.HospitalZActivity;
import com.zenlevio.common.ui.activity.IDCardActivity;
import com.zenlevio.common.ui.activity.InputActivity;
import com.zenlevio.common.ui.activity.InputUserInfoActivity;
import com.zenlevio.common.ui.activity.LicensingAndServiceAgreementsActivty;
import com.zenlevio.common.ui.activity.LoginActivity;
import com.zenlevio.common.ui.activity.MarkManActivity;
import com.zenlevio.common.ui.activity.MedicalLicensingActivity;
import com.zenlevio.common.ui.activity.MyAddressActivity;
import com.zenlevio.common.ui.activity.MyIntroductionMessageActivity;
import com.zenlevio.common.ui.activity.MyMallActivity;
import com.zenlevio.common.ui.activity.MyMallOrderActivity;
import com.zenlevio.common.ui.activity.MyOrderActivity;
import com.zenlevio.common.ui.activity.MyOutpatientActivity;
import com.zenlevio.common.ui.activity.MyOutpatientOrderActivity;
import com.zenlevio.common.ui.activity.MyWalletActivity;
import com.zenlevio.common.ui.activity.NewFriendDoctorActivity;
import com.zenlevio.common.ui.activity.NewFriendListActivity;
import com.zenlevio.common.ui.activity.NewFriendPatientActivity;
import com.zenlevio.common.ui.activity.OrderClinicActivity;
import com.zenlevio.common.ui.activity.OrderDoctorActivity;
import com.zenlevio.common.ui.activity.OrderDoctorSetTimeActivity;
import com.zenlevio.common.ui.activity.OrderMallGenerationActivity;
import com.zenlevio.common.ui.activity.PresentRecordActivity;
import com.zenlevio.common.ui.activity.PresentSuccessActivity;
import com.zenlevio.common.ui.activity.RechargeActivity;
import com.zenlevio.common.ui.activity.RechargeRandomActivity;
import com.zenlevio.common.ui.activity.RegionActivity;
import com.zenlevio.common.ui.activity.RegionZActivity;
import com.zenlevio.common.ui.activity.RegisterActivity;
import com.zenlevio.common.ui.activity.SearchActivity;
import com.zenlevio.common.ui.activity.SearcherFriendsActivity;
import com.zenlevio.common.ui.activity.SeeContactsActivity;
import com.zenlevio.common.ui.activity.SendIntroMessageActivity;
import com.zenlevio.common.ui.activity.ServiceSettingActivity;
import com.zenlevio.common.ui.activity.SetOutPatientFirstActivity;
import com.zenlevio.common.ui.activity.SetOutpatientActivity;
import com.zenlevio.common.ui.activity.SetOutpatientShowActivity;
import com.zenlevio.common.ui.activity.SetOutpatientTimeActivity;
import com.zenlevio.common.ui.activity.SetPasswordActivity;
import com.zenlevio.common.ui.activity.SettingNotifyActivity;
import com.zenlevio.common.ui.activity.SettingPrivacyActivity;
import com.zenlevio.common.ui.activity.SettingsActivity;
import com.zenlevio.common.ui.activity.SocialInformationActivity;
import com.zenlevio.common.ui.activity.TagsActivity;
import com.zenlevio.common.ui.activity.ThanksActivity;
import com.zenlevio.common.ui.activity.UpdatePasswordActivity;
import com.zenlevio.common.ui.activity.WaitForPaymentActivity;
import com.zenlevio.common.ui.activity.WalletActivity;
import com.zenlevio.common.ui.activity.WelcomeActivity;
import com.zenlevio.common.ui.activity.WithdrawActivity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.ui.activity.MainActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import monthswitchpager.model.CalendarDay;

/**
 * Page navigation Manager
 */
public final class Navigator {

  public static  final  int COMMON_MILLIS = 500;

  /**
   * Request codes below are handed to startActivityForResult and come back unchanged in the
   * caller's onActivityResult, which compares them to tell one returning screen from another, so
   * each RESULT_ value must stay distinct from the rest and from any other request code the same
   * caller uses.
   */
  public static final int RESULT_SELECT_PHOTO = 2001;//相册

  public static final int RESULT_SELECT_PHOTO_MEDICAL_LICENSING = 2011;//相冊--執業證

  /**
   * Passed by startIdCardActivity; the calling activity matches it in onActivityResult to pick up
   * what the ID card screen returns.
   */
  public static final int RESULT_ID_CARD = 2009;

  /**
   * Passed by startComLinkActivity as its request code.
   */
  public static final int RESULT_COM_LINK = 2010;


  public static final int RESULT_TAKE_PHOTO = 2003;//拍照

  public static final int RESULT_TAKE_PHOTO_MEDICAL_LICENSING = 2012;//拍照--執業證

  /**
   * Used by both startSetOutpatientFirst overloads, so the caller sees the same code whether or
   * not it passed a starting list.
   */
  public static final int RESULT_SET_OUT_FIRST = 2004;//初診

  /**
   * Shared by startMyAddress and startAddressDetailForResult, so a caller that launches both
   * cannot tell from the code alone which of the two screens produced the result.
   */
  public static final int RESULT_ADDRESS = 2005;//地址

  /**
   * Request code for startDeliveryTimeActivity.
   */
  public static final int RESULT_DISTRIBUTION_TIME = 2006;//配送時間

  public static final int RESULT_ORDER_INFO = 2007;//下單訊息

  /**
   * Request code for startContactsActivity; the contacts screen's result comes back to the caller
   * under this value.
   */
  public static final int RESULT_CONTACTS = 2008;//通讯录

  /**
   * Extra keys. A sender and its receiver agree only through the key string, so both must
   * reference the same constant; public keys may also be read directly by target screens, while
   * private ones are reachable from outside only through the getters at the bottom.
   */
  public static final String EXTRA_OUT_ONE_DAY = "extra_out_one_day";//預約日期的詳細

  public static final String EXTRA_SELECT_CITY = "extra_select_city";//選擇城市

  public static final String EXTRA_SELECT_PROVINCE = "extra_select_province";

  /**
   * Holds a List of Goods put through the Serializable overload; written by the cart,
   * wait-for-payment, gifts detail and distribution starters and read back by getExtraGoodsList.
   */
  private static final String EXTRA_GOODS_LIST = "extra_goods_list";

  /**
   * Carries an int written by startFriendDetailDoc and read by getIsFriend, which yields 0 when
   * the key is absent.
   */
  public static final String EXTRA_FRIEND = "extra_friend";

  public static final String EXTRA_DOCTOR = "extra_doctor";

  /**
   * Holds the ArrayList of strings given to startSetOutpatientFirst; read back by
   * getExtraStringList.
   */
  private static final String EXTRA_STRING_LIST = "extra_string_list";

  /**
   * Int key written by startCommonFriendsListActivity and read by getKey, which falls back to 0.
   */
  public static final String EXTRA_KEY = "extra_key";

  public static final String EXTRA_ORDER_TIME = "extra_order_time";

  /**
   * String order type written by startWaitForPaymentActivity and read by getExtraOrderType.
   */
  public static final String EXTRA_ORDER_TYPE = "extra_order_type";

  public static final String EXTRA_APPLY_NAME = "extra_apply_name";

  public static final String EXTRA_ADDRESS_DETAIL = "extra_address_detail";

  public static final String EXTRA_ADDRESS_TYPE = "extra_address_type";

  public static final String EXTRA_ADDRESS_ID = "extra_address_id";

  public static final String EXTRA_DOCTOR_NAME = "extra_doctor_name";

  /**
   * Generic String id shared by many starters (friend, outpatient and introduction screens); each
   * receiver reads it through getId, which returns null when absent.
   */
  public static final String EXTRA_ID = "extra_id";

  public static final String EXTRA_MESSAGE = "extra_message";

  public static final String EXTRA_INTROID = "extra_introid";

  public static final String EXTRA_INTRO_NAME = "extra_intro_name";

  public static final String EXTRA_TELEPHONE = "extra_telephone";

  /**
   * Read as a String by getResult.
   */
  public static final String EXTRA_RESULT = "extra_result";


  /**
   * Distinct from EXTRA_SELECT_PROVINCE: this one is read as a String by getExtraProvince, while
   * the select key carries a boolean flag for the region and address pickers.
   */
  public static final String EXTRA_PROVINCE = "extra_province";

  /**
   * Shared String key: the order flow stores the payer's name here and the address detail starter
   * stores the contact name, both read by getExtraName.
   */
  public static final String EXTRA_NAME = "extra_name";

  public static final String EXTRA_USER_NAME = "extra_user_name";

  public static final String EXTRA_PHONE = "extra_phone";

  public static final String EXTRA_PASSWORD = "extra_password";

  public static final String EXTRA_PAY_ID = "extra_pay_id";

  /**
   * Stored as an int by startRecharge and read by getExtraPayMoney with getIntExtra, so a String
   * placed under it would read back as 0.
   */
  public static final String EXTRA_PAY_MONEY = "extra_pay_money";

  public static final String EXTRA_TEXT_TITLE = "extra_text_title";

  public static final String EXTRA_TEXT_HINT = "extra_text_hint";

  public static final String EXTRA_SELECT_AREA = "extra_select_area";

  /**
   * Holds an Address; getAddress reads it with getSerializableExtra, so the value must travel as a
   * Serializable.
   */
  private static final String EXTRA_ADDRESS = "extra_address";

  /**
   * Holds a Department read back by getDept through getSerializableExtra.
   */
  private static final String EXTRA_DEPT = "extra_dept";

  /**
   * Holds a Region for the region and hospital starters; getRegion reads it with
   * getSerializableExtra and casts to Region.
   */
  private static final String EXTRA_REGION = "extra_region";

  /**
   * String naming the caller's class; the region, hospital, department and address starters put it
   * only when it is non-empty, so a receiver finding the key absent should treat it as no parent.
   */
  public static final String EXTRA_PARENT_CLAZZ = "extra_parent_clazz";

  public static final String EXTRA_GOODS = "extra_goods";

  public static final String EXTRA_TITLE = "extra_title";

  public static final String EXTRA_CALENDAR_DAY = "extra_calendar_day";

  /**
   * Separate from EXTRA_ORDER_ID: completion, failure, gifts detail and distribution screens store
   * their order id here and read it with getExtraOutOrderId, not getExtraOrderId.
   */
  private static final String EXTRA_OUT_ORDER_ID = "extra_out_order_id";//out_order_id

  /**
   * Holds money as a String (startWallet, startWithdraw, the payment and distribution starters)
   * and is read by getExtraTotalMoney, so amounts cross screens as text.
   */
  public static final String EXTRA_TOTAL_MONEY = "extra_total_money";

  private static final String EXTRA_UPDATE_TIME = "extra_update_time";

  private static final String EXTRA_PHOTO_ID = "extra_photo_id";//头像

  private static final String EXTRA_SOURCE_NAME = "extra_source_name";//名字

  private static final String EXTRA_PATIENT_ID = "extra_patient_id";

  /**
   * String read by getExtraTotal; written by startGiftsDetailActivity.
   */
  private static final String EXTRA_TOTAL = "extra_total";//紅包

  /**
   * Boolean written by startAddFriendDetail and read by isFromNew, defaulting to false.
   */
  public static final String EXTRA_FROM_NEW = "extra_from_new";


  public static final String EXTRA_TIME = "extra_time";

  /**
   * Read as a String by getReceiverType.
   */
  public static final String EXTRA_RECEIVER_TYPE= "extra_receiver_type";

  /**
   * Order id used by wait-for-payment, recharge and mall screens and read by getExtraOrderId;
   * differs from EXTRA_OUT_ORDER_ID.
   */
  public static final String  EXTRA_ORDER_ID = "extra_order_id";//下單ID

  /**
   * Boolean written by the two-argument startServiceSetting.
   */
  public static final String  EXTRA_FROM_REGISTER = "extra_from_register";//注册

  public static final String  EXTRA_DISTRIBUTION_TIME = "extra_distribution_time";//配送时间


  /**
   * String read by getExtraGiftStatus; written by startGiftsDetailActivity.
   */
  private static final String EXTRA_GIFT_STATUS = "extra_gift_status";
  
  /**
   * Carries the SearchData given to startDoctors.
   */
  public static final  String  EXTRA_SEARCH_DATA = "extra_search_data";

  /**
   * Int key shared by many starters; getExtraType returns 1, not 0, when it is absent, so a screen
   * opened without a type behaves as type 1.
   */
  private static final  String  EXTRA_TYPE = "extra_type";

  /**
   * Written by startPresentSuccessActivity and read by getExtraBankName; the key string must match
   * on both sides.
   */
  public static final  String  EXTRA_BANK_NAME = "extar_bank_name";

  public static final  String  EXTRA_ADDRESS_ORDER = "extra_address_order";

  /**
   * Read by getExtraToken as a String, returning null when absent.
   */
  public static final  String  EXTRA_TOKEN = "extra_token";

  /**
   * Type differs by starter: the friend and new-friend starters store a String, while
   * startMyIntroductionMessage stores an int, so a receiver must read it with the getter matching
   * the starter that opened it.
   */
  public static final  String  EXTRA_USER_TYPE = "extra_user_type";

  /**
   * String target id used by doctor, friend, payment and thanks screens and read by getTargetId.
   */
  public static final  String  EXTRA_TARGETID = "extra_targetid";

  public static final  String  EXTRA_PHOTO_URL = "extra_photo_url";

  /**
   * 跳转至主页
   *
   * @param activity
   */
  public static void startMainActivity(Activity activity) {
    Intent intent = new Intent(activity, MainActivity.class);
    // NEW_TASK together with CLEAR_TASK removes every activity in the current task before the main
    // screen starts, so it becomes the root and Back leaves the app instead of returning to login
    // or welcome screens.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    ActivityCompat.startActivity(activity, intent, null);
  }

  /**
   * Builds exactly the same intent and flags as startMainActivity; both land on MainActivity with
   * the task cleared.
   */
  public static void startMainActivityPatient(Activity activity) {
    Intent intent = new Intent(activity, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startContactsActivity(Activity activity){
    Intent intent = new Intent(activity, ContactsActivity.class);
    // Started for result with RESULT_CONTACTS, so the caller must handle that code in
    // onActivityResult to receive the chosen contact.
    ActivityCompat.startActivityForResult(activity, intent, RESULT_CONTACTS, null);
  }

  public static void  startWelcomeActivity(Activity activity){
    // No flags are set, so the welcome screen is pushed on top of the current stack and Back
    // returns to the caller.
    Intent intent = new Intent(activity, WelcomeActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  /**
   * 登录
   *
   * @param activity
   */
  public static void startLoginActivity(Activity activity) {
    Intent intent = new Intent(activity, LoginActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startSetPasswordActivity(Activity activity,String telephone){
    Intent intent = new Intent(activity, SetPasswordActivity.class);
    // The phone number goes under EXTRA_TELEPHONE, which the password screen reads as a String.
    intent.putExtra(EXTRA_TELEPHONE, telephone);
    ActivityCompat.startActivity(activity, intent, null);
  }


  public static void startClearUserToLoginActivity(Activity activity,String phone) {
    Intent intent = new Intent(activity, LoginActivity.class);
    // Logout runs before the login screen is launched, so the new screen starts with the account
    // already cleared; the phone is still passed so login can prefill it.
    AccountManager.logout();
    intent.putExtra(EXTRA_TELEPHONE, phone);
    // Clearing the task means Back from login cannot reach screens that belonged to the logged-out
    // session.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startConnectionContacts(Activity activity){
    Intent intent = new Intent(activity, ConnectionContactsActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  /**
   * 注册页面
   * @param activity
   */
  public static void startRegisterActivity(Activity activity){
    Intent intent = new Intent(activity, RegisterActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startInputUserInfoActivity(Activity activity ,String number ){
    Intent intent = new Intent(activity, InputUserInfoActivity.class);
    // Passes the entered number forward under EXTRA_TELEPHONE for the user info step.
    intent.putExtra(EXTRA_TELEPHONE,number);
    ActivityCompat.startActivity(activity, intent, null);
  }
  /**
   * 忘记密码
   * @param activity
   */
  public static void startForgetPasswordActivity(Activity activity ,String number ){
    Intent intent = new Intent(activity, ForgetPasswordActivity.class);
    // Same telephone key as registration, so the reset screen can prefill the number.
    intent.putExtra(EXTRA_TELEPHONE,number);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startOrderClinicActivity(Activity activity) {
    Intent intent = new Intent(activity, OrderClinicActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startOrderDoctorActivity(Activity activity ,Doctor doctor){
    Intent intent = new Intent(activity, OrderDoctorActivity.class);
    // The Doctor object is attached whole; the receiving screen reads it under EXTRA_DOCTOR.
    intent.putExtra(EXTRA_DOCTOR,doctor);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startDoctorUnknowAddFriendActivity(Activity activity,String id) {
    Intent intent = new Intent(activity, DoctorUnknowAddFriendActivity.class);
    // Id is read on the other side by getId.
    intent.putExtra(EXTRA_ID,id);
    ActivityCompat.startActivity(activity, intent, null);
  }
  public static void startSendIntroMessageActivity(Activity activity,String id , String targetid) {
    Intent intent = new Intent(activity, SendIntroMessageActivity.class);
    intent.putExtra(EXTRA_ID,id);
    // Two different ids travel together: EXTRA_ID (read by getId) and EXTRA_TARGETID (read by
    // getTargetId).
    intent.putExtra(EXTRA_TARGETID,targetid);
    ActivityCompat.startActivity(activity, intent, null);
  }
  public static void startCommonFriendsListActivity(Activity activity , String id , int key){
    Intent intent = new Intent(activity, CommonFriendsListActivity.class);
    intent.putExtra(EXTRA_ID,id);
    // Int key read by getKey; 0 on the receiving side means the key was not set.
    intent.putExtra(EXTRA_KEY,key);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startGoodDetailActivity(Activity activity, Goods goods, int id) {
    Intent intent = new Intent(activity, GoodDetailActivity.class);
    intent.putExtra(EXTRA_GOODS, goods);
    // The int goes under EXTRA_TYPE, so the detail screen reads it with getExtraType and gets 1 if
    // it is ever omitted.
    intent.putExtra(EXTRA_TYPE, id);
    ActivityCompat.startActivity(activity, intent, null);
  }


  public static void startGoodDetailActivity(Context context, Goods goods, int id) {
    Intent intent = new Intent(context, GoodDetailActivity.class);
    intent.putExtra(EXTRA_GOODS, goods);
    intent.putExtra(EXTRA_TYPE, id);
    // A non-Activity Context has no task to join, so Android requires FLAG_ACTIVITY_NEW_TASK here;
    // setFlags replaces any flags, which is harmless because the intent has none yet.
    context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  public static void startCartActivity(Activity activity){
    Intent intent = new Intent(activity, CartActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  /**
   * Cart opened with a preselected list; the single-argument overload opens it with no list, in
   * which case getExtraGoodsList returns null.
   */
  public static void startCartActivity(Activity activity ,List<Goods> goods ){
    Intent intent = new Intent(activity, CartActivity.class);
    // List is an interface and not Serializable itself, so the cast selects the Serializable
    // overload of putExtra; the list passed in must be a serializable implementation such as
    // ArrayList or the cast throws ClassCastException.
    intent.putExtra(EXTRA_GOODS_LIST,(Serializable) goods);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startMyOrderActivity(Activity activity ){
    Intent intent = new Intent(activity, MyOrderActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startMyOutpatientOrderActivity(Activity activity ){
    Intent intent = new Intent(activity, MyOutpatientOrderActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startMyMallOrderActivity(Activity activity ){
    Intent intent = new Intent(activity, MyMallOrderActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }
  /**
   * Opens the order generation screen without any extras.
   */
  public static void startOrderMallGenerationActivity(Activity activity ){
    Intent intent = new Intent(activity, OrderMallGenerationActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startWaitForPaymentActivity(Activity activity
                                                ,String orderType
                                                ,String totalPrice
                                                ,String time
                                                ,String address
                                                ,String distributionTime
                                                ,String orderTime
                                                ,String payId
                                                ,String orderId
                                                ,String name
                                                ,List<Goods> mGoodsList
                                                ,String userName
                                                ,String phone){

    // Carries the whole pending order to the payment screen in one intent; each value has a
    // matching getter below, and all money and time values travel as Strings.
    Intent intent = new Intent(activity, WaitForPaymentActivity.class);
    intent.putExtra(EXTRA_ORDER_TYPE,orderType);
    intent.putExtra(EXTRA_TOTAL_MONEY,totalPrice);
    intent.putExtra(EXTRA_TIME,time);
    intent.putExtra(EXTRA_ADDRESS_ORDER,address);
    intent.putExtra(EXTRA_DISTRIBUTION_TIME,distributionTime);
    intent.putExtra(EXTRA_ORDER_TIME,orderTime);
    // Pay id and order id go under EXTRA_PAY_ID and EXTRA_ORDER_ID, read by getExtraPayId and
    // getExtraOrderId.
    intent.putExtra(EXTRA_PAY_ID,payId);
    intent.putExtra(EXTRA_ORDER_ID,orderId);
    intent.putExtra(EXTRA_NAME,name);
    // Same Serializable cast as the cart overload; a null list is stored as a null value, so
    // getExtraGoodsList then returns null.
    intent.putExtra(EXTRA_GOODS_LIST,(Serializable) mGoodsList);
    intent.putExtra(EXTRA_USER_NAME,userName);
    intent.putExtra(EXTRA_PHONE,phone);
    ActivityCompat.startActivity(activity, intent, null);
  }
  public static void startOrderMallGenerationActivity(Activity activity,String address){
    Intent intent = new Intent(activity, OrderMallGenerationActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startCompletionPaymentActivity(Activity activity,String payMoney , String orderId , String payId){
    Intent intent = new Intent(activity, CompletionPaymentActivity.class);
    // Money travels as a String under EXTRA_TOTAL_MONEY and the order id under EXTRA_OUT_ORDER_ID,
    // so the receiver must use getExtraOutOrderId rather than getExtraOrderId.
    intent.putExtra(EXTRA_TOTAL_MONEY,payMoney);
    intent.putExtra(EXTRA_OUT_ORDER_ID,orderId);
    intent.putExtra(EXTRA_PAY_ID,payId);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startFailurePaymentActivity(Activity activity,String payMoney , String orderId , String payId , int id){
    Intent intent = new Intent(activity, FailurePaymentActivity.class);
    intent.putExtra(EXTRA_TOTAL_MONEY,payMoney);
    intent.putExtra(EXTRA_OUT_ORDER_ID,orderId);
    intent.putExtra(EXTRA_PAY_ID,payId);
    // Same payload as the completion screen plus an int type read by getExtraType.
    intent.putExtra(EXTRA_TYPE,id);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startGiftsActivity(Context context){
    // Context variant for callers outside an activity, hence FLAG_ACTIVITY_NEW_TASK.
    context.startActivity(new Intent(context, GiftsActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  public static void startGiftsActivity(Activity activity){
    Intent intent = new Intent(activity, GiftsActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startGiftsDetailActivity(Activity activity,
                                              String orderId ,
                                              String updateTime ,
                                              String photoId ,
                                              String sourceName ,
                                              String total ,
                                              String giftStatus ,
                                              List<Goods>  goods ,
                                              String targetId
                                              ){
    Intent intent = new Intent(activity, GiftsDetailActivity.class);
    // Gift order id travels under EXTRA_OUT_ORDER_ID; the red packet amount goes under
    // EXTRA_TOTAL, read by getExtraTotal.
    intent.putExtra(EXTRA_OUT_ORDER_ID,orderId);
    intent.putExtra(EXTRA_UPDATE_TIME,updateTime);
    intent.putExtra(EXTRA_PHOTO_ID,photoId);
    intent.putExtra(EXTRA_SOURCE_NAME,sourceName);
    intent.putExtra(EXTRA_TOTAL,total);
    intent.putExtra(EXTRA_GIFT_STATUS,giftStatus);
    // Goods list cast to Serializable for the same overload reason as the cart starter.
    intent.putExtra(EXTRA_GOODS_LIST,(Serializable) goods);
    intent.putExtra(EXTRA_TARGETID,targetId);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startDistributionActivity(Activity activity, String orderId, int id , String money ,List<Goods> order){
    // Order id under EXTRA_OUT_ORDER_ID, type int under EXTRA_TYPE, money as a String and the
    // goods list as a Serializable.
    Intent intent = new Intent(activity, DistributionActivity.class);
    intent.putExtra(EXTRA_OUT_ORDER_ID,orderId);
    intent.putExtra(EXTRA_TYPE,id);
    intent.putExtra(EXTRA_TOTAL_MONEY,money);
    intent.putExtra(EXTRA_GOODS_LIST,(Serializable) order);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startOrderDoctorSetTimeActivity(Activity activity, DoctorOutOneDay outOneDay ,Doctor doctor ){
    // Passes both the chosen day and the doctor so the booking screen can show times for that
    // doctor on that day.
    Intent intent = new Intent(activity, OrderDoctorSetTimeActivity.class);
    intent.putExtra(EXTRA_DOCTOR,doctor);
    intent.putExtra(EXTRA_OUT_ONE_DAY,outOneDay);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startUpdatePasswordActivity(Activity activity) {
    Intent intent = new Intent(activity, UpdatePasswordActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startFollowingDoctor(Activity activity) {
    Intent intent = new Intent(activity, FollowingDoctorActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startFollowingDisease(Activity activity) {
    Intent intent = new Intent(activity, FollowingDiseaseActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startDoctors(Activity activity,SearchData searchData) {
    Intent intent = new Intent(activity, DoctorsActivity.class);
    // SearchData is attached whole under the public EXTRA_SEARCH_DATA key for the doctor list to
    // read.
    intent.putExtra(EXTRA_SEARCH_DATA,searchData);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startDoctor(Activity activity, String targetId) {
    Intent intent = new Intent(activity, DoctorActivity.class);
    // Both doctor screens take only a target id, read by getTargetId.
    intent.putExtra(EXTRA_TARGETID,targetId);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startDoctorNo(Activity activity, String targetId) {
    Intent intent = new Intent(activity, DoctorNoActivity.class);
    intent.putExtra(EXTRA_TARGETID,targetId);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startSettingPrivacy(Activity activity) {
    Intent intent = new Intent(activity, SettingPrivacyActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startSettingNotify(Activity activity) {
    Intent intent = new Intent(activity, SettingNotifyActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startTagsActivity(Activity activity) {
    Intent intent = new Intent(activity, TagsActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startNewFriendList(Activity activity) {
    Intent intent = new Intent(activity, NewFriendListActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startNewFriendList(Context context) {
    // Context variant, needed where no activity is at hand; launches in a new task.
    context.startActivity(new Intent(context, NewFriendListActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  public static void startNewFriendDoctorActivity(Activity activity, String targetid) {
    Intent intent = new Intent(activity, NewFriendDoctorActivity.class);
    // Target id read by getTargetId.
    intent.putExtra(EXTRA_TARGETID,targetid);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startNewFriendPatientActivity(Activity activity,String id ,String userType) {
    Intent intent = new Intent(activity, NewFriendPatientActivity.class);
    // User type is stored as a String here and read back by getUserType.
    intent.putExtra(EXTRA_ID,id);
    intent.putExtra(EXTRA_USER_TYPE,userType);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startWallet(Activity activity,String money) {
    Intent intent = new Intent(activity, WalletActivity.class);
    // Money as a String; the overload without money leaves the key absent, so getExtraTotalMoney
    // returns null there.
    intent.putExtra(EXTRA_TOTAL_MONEY,money);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startWallet(Activity activity) {
    Intent intent = new Intent(activity, WalletActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startRechargeRandom(Activity activity,String payId ,String orderId,String targetId,int id) {
    Intent intent = new Intent(activity, RechargeRandomActivity.class);
    intent.putExtra(EXTRA_PAY_ID,payId);
    // Order id goes under EXTRA_ORDER_ID here, unlike the completion and failure screens which use
    // EXTRA_OUT_ORDER_ID.
    intent.putExtra(EXTRA_ORDER_ID,orderId);
    intent.putExtra(EXTRA_TARGETID,targetId);
    intent.putExtra(EXTRA_TYPE,id);
    ActivityCompat.startActivity(activity, intent, null);
  }

  //支付信息
  public static void startRechargeRandom(Context context,String targetId) {
    // Only the target id is sent, so on the receiving side getExtraPayId and getExtraOrderId
    // return null and getExtraType returns 1.
    Intent intent = new Intent(context, RechargeRandomActivity.class);
    intent.putExtra(EXTRA_TARGETID,targetId);
    context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  public static void startRecharge(Activity activity ,String payId , String orderId,int payMoney ,int id) {
    Intent intent = new Intent(activity, RechargeActivity.class);
    intent.putExtra(EXTRA_PAY_ID,payId);
    intent.putExtra(EXTRA_ORDER_ID,orderId);
    // Pay money is an int here, read by getExtraPayMoney; every other money extra in this class is
    // a String.
    intent.putExtra(EXTRA_PAY_MONEY,payMoney);
    intent.putExtra(EXTRA_TYPE,id);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startAccountBill(Activity activity,int id) {
    Intent intent = new Intent(activity, AccountBillActivity.class);
    // The int selects the bill view through getExtraType.
    intent.putExtra(EXTRA_TYPE,id);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startPresentRecordActivity(Activity activity) {
    Intent intent = new Intent(activity, PresentRecordActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startMyWalletActivity(Activity activity) {
    Intent intent = new Intent(activity, MyWalletActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startAddBankActivity(Activity activity) {
    Intent intent = new Intent(activity, AddBankActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startHelpFeedbackActivity(Activity activity) {
    Intent intent = new Intent(activity, HelpFeedbackActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startSettingsActivity(Activity activity) {
    Intent intent = new Intent(activity, SettingsActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startWithdraw(Activity activity,String money) {
    Intent intent = new Intent(activity, WithdrawActivity.class);
    // Balance handed over as a String under EXTRA_TOTAL_MONEY.
    intent.putExtra(EXTRA_TOTAL_MONEY,money);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startPresentSuccessActivity(Activity activity ,String money ,String bankName) {
    Intent intent = new Intent(activity, PresentSuccessActivity.class);
    intent.putExtra(EXTRA_TOTAL_MONEY,money);
    // The result screen reads the amount with getExtraTotalMoney and the bank with
    // getExtraBankName.
    intent.putExtra(EXTRA_BANK_NAME,bankName);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startBanksActivity(Activity activity) {
    Intent intent = new Intent(activity, BanksActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startSetOutpatient(Activity activity, int id) {
    Intent intent = new Intent(activity, SetOutpatientActivity.class);
    // Int type read by getExtraType on the outpatient setup screen.
    intent.putExtra(EXTRA_TYPE,id);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startSetOutpatientShow(Activity activity,Doctor doctor) {
    Intent intent = new Intent(activity, SetOutpatientShowActivity.class);
    // Doctor object attached under EXTRA_DOCTOR for display.
    intent.putExtra(EXTRA_DOCTOR,doctor);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startSetOutpatientFirst(Activity activity) {
    Intent intent = new Intent(activity, SetOutPatientFirstActivity.class);
    // Started for result with RESULT_SET_OUT_FIRST and no starting list, so getExtraStringList
    // returns null on the other side.
    ActivityCompat.startActivityForResult(activity, intent, RESULT_SET_OUT_FIRST, null);
  }
  public static void startSetOutpatientFirst(Activity activity,ArrayList<String> list) {
    Intent intent = new Intent(activity, SetOutPatientFirstActivity.class);
    // An ArrayList is Serializable, so this goes through the Serializable overload and
    // getExtraStringList reads it back with getSerializableExtra.
    intent.putExtra(EXTRA_STRING_LIST,list);
    ActivityCompat.startActivityForResult(activity, intent, RESULT_SET_OUT_FIRST, null);
  }

  public static void startSetOutpatientTime(Activity activity,DoctorOutOneDay doctorOutOneDay) {
    // Verbose log only; it does not affect the intent.
    Log.v("LCB","门诊时间设置3");
    Intent intent = new Intent(activity, SetOutpatientTimeActivity.class);
    // This starter and startSetOutpatientTimeDoc open the same screen with different keys, so the
    // receiver must check which of EXTRA_OUT_ONE_DAY or EXTRA_CALENDAR_DAY is present.
    intent.putExtra(EXTRA_OUT_ONE_DAY,doctorOutOneDay);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startSetOutpatientTimeDoc(Activity activity, CalendarDay date) {
    Log.v("LCB","门诊时间设置4");
    Intent intent = new Intent(activity, SetOutpatientTimeActivity.class);
    // Carries a CalendarDay instead of a DoctorOutOneDay; the other key is left absent.
    intent.putExtra(EXTRA_CALENDAR_DAY,date);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startAccountDetail(Activity activity) {
    Intent intent = new Intent(activity, AccountDetailActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startAccountDetailPatient(Activity activity) {
    Intent intent = new Intent(activity, AccountDetailPatientActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startAddFriend(Activity activity) {
    Intent intent = new Intent(activity, AddFriendActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startLicensingAndServiceAgreementsActivty(Activity activity){
    Intent intent = new Intent(activity, LicensingAndServiceAgreementsActivty.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startSocialInformationActivity(Activity activity){
    Intent intent = new Intent(activity, SocialInformationActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startAddFriendContacts(Activity activity) {
    Intent intent = new Intent(activity, AddFriendContactsActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startSearchActivity(Activity activity) {
    Intent intent = new Intent(activity, SearchActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startSearchFriendsActivity(Activity activity) {
    Intent intent = new Intent(activity, SearcherFriendsActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startMyOutpatientActivity(Activity activity,String id) {
    Intent intent = new Intent(activity, MyOutpatientActivity.class);
    // Id read by getId on the outpatient screen.
    intent.putExtra(EXTRA_ID,id);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startMyMallActivity(Activity activity,String orderId) {
    Intent intent = new Intent(activity, MyMallActivity.class);
    // Order id under EXTRA_ORDER_ID, read by getExtraOrderId.
    intent.putExtra(EXTRA_ORDER_ID,orderId);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startAddFriendDetail(Activity activity,String id,String userType,boolean  from){
    Intent intent = new Intent(activity, AddFriendDetailActivity.class);
    intent.putExtra(EXTRA_ID,id);
    intent.putExtra(EXTRA_USER_TYPE,userType);
    // The boolean goes under EXTRA_FROM_NEW and isFromNew reads it, defaulting to false when
    // absent.
    intent.putExtra(EXTRA_FROM_NEW,from);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startMyIntroductionMessage(Activity activity, int userType, String applyName,String docName, String message) {
    Intent intent = new Intent(activity, MyIntroductionMessageActivity.class);
    // User type is put as an int here, so the introduction screen must read it with getIntExtra;
    // getUserType reads Strings.
    intent.putExtra(EXTRA_USER_TYPE, userType);
    intent.putExtra(EXTRA_APPLY_NAME, applyName);
    intent.putExtra(EXTRA_DOCTOR_NAME,docName);
    intent.putExtra(EXTRA_MESSAGE,message);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startMyIntroductionMessage(Context context, int userType, String applyName,String docName, String message,String introName) {
    Intent intent = new Intent(context, MyIntroductionMessageActivity.class);
    intent.putExtra(EXTRA_USER_TYPE, userType);
    intent.putExtra(EXTRA_APPLY_NAME, applyName);
    intent.putExtra(EXTRA_DOCTOR_NAME,docName);
    intent.putExtra(EXTRA_MESSAGE,message);
    // Adds the introducer's name, read by getIntroName; the Activity overload leaves it out, so
    // there getIntroName returns null.
    intent.putExtra(EXTRA_INTRO_NAME,introName);
    context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  public static void startMyIntroductionMessage(Context context) {
    // Opens the screen with no extras, so all its getters return their defaults.
    context.startActivity(new Intent(context, MyIntroductionMessageActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  public static void startIdCardActivity(Activity activity){
    Intent intent = new Intent(activity, IDCardActivity.class);
    // Started for result; the caller handles RESULT_ID_CARD in onActivityResult.
    ActivityCompat.startActivityForResult(activity,intent,RESULT_ID_CARD,null);
  }

  public static void startComLinkActivity(Activity activity){
    Intent intent = new Intent(activity, ComLinkActivity.class);
    // Started for result under RESULT_COM_LINK.
    ActivityCompat.startActivityForResult(activity,intent,RESULT_COM_LINK,null);
  }

  public static void startMedicalLicensingActivity(Activity activity){
    Intent intent = new Intent(activity, MedicalLicensingActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startMarkMainActivity(Activity activity) {
    Intent intent = new Intent(activity, MarkManActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startMarkMainActivity(Context context) {
    // Context variant of startMarkMainActivity, launched in a new task.
    context.startActivity(new Intent(context, MarkManActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  public static void startThanksActivity(Context context,String targetId) {
    Intent intent = new Intent(context, ThanksActivity.class);
    // Target id read by getTargetId, launched in a new task because only a Context is available.
    intent.putExtra(EXTRA_TARGETID,targetId);
    context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  public static void startFriendDetail(Activity activity,String id,String userType) {
    Intent intent = new Intent(activity, FriendDetailActivity.class);
    intent.putExtra(EXTRA_ID,id);
    // Id and String user type for the friend detail screen.
    intent.putExtra(EXTRA_USER_TYPE,userType);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startFriendDetailDoc(Activity activity,String id,String userType ,int  isFriend) {
    Intent intent = new Intent(activity, FriendDetailDocActivity.class);
    intent.putExtra(EXTRA_ID,id);
    // Friendship state is an int under EXTRA_FRIEND, read by getIsFriend, which treats a missing
    // key as 0.
    intent.putExtra(EXTRA_FRIEND,isFriend);
    intent.putExtra(EXTRA_USER_TYPE,userType);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startSeeContactsActivity(Activity activity,String targetId) {
    Intent intent = new Intent(activity, SeeContactsActivity.class);
    // Target id read by getTargetId.
    intent.putExtra(EXTRA_TARGETID,targetId);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startMyAddress(Activity activity) {
    Intent intent = new Intent(activity, MyAddressActivity.class);
    // Started for result under RESULT_ADDRESS so the chosen address returns to the caller.
    ActivityCompat.startActivityForResult(activity, intent, RESULT_ADDRESS, null);
  }

  public static void startMyAddress(Context context) {
    // Verbose log only.
    Log.v("LCB","跳转");
    // Plain start from a Context carries no request code, so unlike the Activity overload no
    // result comes back to the caller.
    context.startActivity(new Intent(context, MyAddressActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  public static void startAddressDetail(Activity activity) {
    Intent intent = new Intent(activity, AddressDetailActivity.class);
    // Opens address detail without fields and without expecting a result.
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startAddressDetailForResult(Activity activity) {
    Intent intent = new Intent(activity, AddressDetailActivity.class);
    // Same screen as startAddressDetail but under RESULT_ADDRESS, so the caller learns when it
    // finishes.
    ActivityCompat.startActivityForResult(activity, intent, RESULT_ADDRESS, null);
  }

  public static void startAddressDetail(Context context,String id,String name,String phone,String address,String addressType) {
    Intent intent = new Intent(context, AddressDetailActivity.class);
    // Prefills an existing address: id, name, phone, detail text and type each go under their own
    // key and are read by the matching getExtraAddress or getExtra getter.
    intent.putExtra(EXTRA_ADDRESS_ID,id);
    intent.putExtra(EXTRA_NAME,name);
    intent.putExtra(EXTRA_PHONE,phone);
    intent.putExtra(EXTRA_ADDRESS_DETAIL,address);
    intent.putExtra(EXTRA_ADDRESS_TYPE,addressType);
    context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  public static void startAddressDetail(Context context) {
    Log.v("LCB","跳转");
    // No extras, so getExtraAddressId returns null and the screen sees no existing address.
    context.startActivity(new Intent(context, AddressDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }


  public static void startAddress(Activity activity) {
    Intent intent = new Intent(activity, AddressActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startAddress(Activity activity, Address address) {
    Intent intent = new Intent(activity, AddressActivity.class);
    // The address is attached only when non-null, so a receiver finds the key absent and
    // getAddress returns null.
    if (address != null) {
      intent.putExtra(EXTRA_ADDRESS, address);
    }
    ActivityCompat.startActivity(activity, intent, null);
  }



  public static void startAddress(Activity activity, Address address ,String name) {
    Intent intent = new Intent(activity, AddressActivity.class);
    // The name is attached only inside the non-null check, so passing a null address drops the
    // name too; for example startAddress(a, null, "x") leaves both keys absent.
    if (address != null) {
      intent.putExtra(EXTRA_ADDRESS, address);
      intent.putExtra(EXTRA_NAME,name);
    }
    ActivityCompat.startActivity(activity, intent, null);
  }
  public static void startDeliveryTimeActivity(Activity activity) {
    Intent intent = new Intent(activity, DeliveryTimeActivity.class);
    // Started for result under RESULT_DISTRIBUTION_TIME.
    ActivityCompat.startActivityForResult(activity, intent, RESULT_DISTRIBUTION_TIME, null);
  }

  //跳轉-自定義頁面

  public static void startInputActivity(Activity activity,String title ,String text ,String hint){
    // Three strings configure the generic input screen: EXTRA_TITLE, EXTRA_TEXT_TITLE and
    // EXTRA_TEXT_HINT.
    Intent intent = new Intent(activity, InputActivity.class);
    intent.putExtra(EXTRA_TITLE,title);
    intent.putExtra(EXTRA_TEXT_TITLE,text);
    intent.putExtra(EXTRA_TEXT_HINT,hint);
    ActivityCompat.startActivity(activity, intent, null);
  }


  public static void startRegion(Activity activity, Region region) {
    // Delegates with no parent class and both select flags false; TextUtils.isEmpty(null) is true,
    // so the parent key is not added.
    startRegion(activity, region, null, false, false);
  }

  public static void startRegion(Activity activity, Region region, String parentClazz, boolean selectProvince, boolean selectCity) {
    Intent intent = new Intent(activity, RegionActivity.class);
    // Region is attached only when non-null; getRegion then returns null on the receiving side.
    if (region != null) {
      intent.putExtra(EXTRA_REGION, region);
    }
    // Both select flags are always written, so the receiver can read them with getBooleanExtra and
    // get the caller's value rather than a default.
    intent.putExtra(EXTRA_SELECT_PROVINCE, selectProvince);
    intent.putExtra(EXTRA_SELECT_CITY, selectCity);
    // Skipped for null or empty strings, so the receiver sees the key absent rather than holding
    // an empty value.
    if (!TextUtils.isEmpty(parentClazz)) {
      intent.putExtra(EXTRA_PARENT_CLAZZ, parentClazz);
    }
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startRegionZ(Activity activity, Region region, String parentClazz, boolean selectProvince, boolean selectCity) {
    // Same extras and rules as startRegion, sent to RegionZActivity instead.
    Intent intent = new Intent(activity, RegionZActivity.class);
    if (region != null) {
      intent.putExtra(EXTRA_REGION, region);
    }
    intent.putExtra(EXTRA_SELECT_PROVINCE, selectProvince);
    intent.putExtra(EXTRA_SELECT_CITY, selectCity);
    if (!TextUtils.isEmpty(parentClazz)) {
      intent.putExtra(EXTRA_PARENT_CLAZZ, parentClazz);
    }
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startAddress(Activity activity, Address address, String parentClazz, boolean selectProvince, boolean selectCity, boolean selectArea) {
    Intent intent = new Intent(activity, AddressActivity.class);
    if (address != null) {
      intent.putExtra(EXTRA_ADDRESS, address);
    }
    intent.putExtra(EXTRA_SELECT_PROVINCE, selectProvince);
    intent.putExtra(EXTRA_SELECT_CITY, selectCity);
    // Adds a third flag for area selection beyond the region starter's province and city flags.
    intent.putExtra(EXTRA_SELECT_AREA, selectArea);
    if (!TextUtils.isEmpty(parentClazz)) {
      intent.putExtra(EXTRA_PARENT_CLAZZ, parentClazz);
    }
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startCityActivity(Activity activity,String city) {
    Intent intent = new Intent(activity, CityActivity.class);
    // The city name travels as a String under the region key, so the receiving screen reads it
    // with getStringExtra rather than through getRegion.
    intent.putExtra(EXTRA_REGION,city);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startServiceSetting(Activity activity){
    Intent intent = new Intent(activity, ServiceSettingActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startServiceSetting(Activity activity ,boolean from){
    Intent intent = new Intent(activity, ServiceSettingActivity.class);
    // Boolean under EXTRA_FROM_REGISTER; the single-argument overload leaves it absent.
    intent.putExtra(EXTRA_FROM_REGISTER,from);
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startHospital(Activity activity, String parentClazz, Region region) {
    Intent intent = new Intent(activity, HospitalActivity.class);
    // Region is put without a null check; a null Region is stored as a null value, so hasExtra is
    // true yet getRegion still returns null.
    intent.putExtra(EXTRA_REGION, region);
    if (!TextUtils.isEmpty(parentClazz)) {
      intent.putExtra(EXTRA_PARENT_CLAZZ, parentClazz);
    }
    ActivityCompat.startActivity(activity, intent, null);
  }
  public static void startHospitalZ(Activity activity, String parentClazz, Region region) {
    // Same extras as startHospital, sent to HospitalZActivity.
    Intent intent = new Intent(activity, HospitalZActivity.class);
    intent.putExtra(EXTRA_REGION, region);
    if (!TextUtils.isEmpty(parentClazz)) {
      intent.putExtra(EXTRA_PARENT_CLAZZ, parentClazz);
    }
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startDept(Activity activity, String parentClazz, Department dept) {
    Intent intent = new Intent(activity, DeptActivity.class);
    // Department is attached only when non-null, so getDept returns null otherwise.
    if (dept != null) {
      intent.putExtra(EXTRA_DEPT, dept);
    }
    if (!TextUtils.isEmpty(parentClazz)) {
      intent.putExtra(EXTRA_PARENT_CLAZZ, parentClazz);
    }
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void startDeptZ(Activity activity, String parentClazz, Department dept) {
    Intent intent = new Intent(activity, DeptZActivity.class);
    // Same rules as startDept, sent to DeptZActivity.
    if (dept != null) {
      intent.putExtra(EXTRA_DEPT, dept);
    }
    if (!TextUtils.isEmpty(parentClazz)) {
      intent.putExtra(EXTRA_PARENT_CLAZZ, parentClazz);
    }
    ActivityCompat.startActivity(activity, intent, null);
  }

  /**
   * 取出地址返回结果
   * @param intent
   * @return
   */
  public static Address getAddress(Intent intent) {
    // Precondition for this and every getter below: the intent must be non-null or hasExtra throws
    // NullPointerException. The cast throws ClassCastException if something other than an Address
    // was stored under the key.
    return intent.hasExtra(EXTRA_ADDRESS) ? (Address) intent.getSerializableExtra(EXTRA_ADDRESS) : null;
  }

  public static Region getRegion(Intent intent) {
    // Returns null when the key is absent or holds null; casts the Serializable to Region.
    return intent.hasExtra(EXTRA_REGION) ? (Region) intent.getSerializableExtra(EXTRA_REGION) : null;
  }

  public static Department getDept(Intent intent) {
    // Returns null when absent; casts the stored Serializable to Department.
    return intent.hasExtra(EXTRA_DEPT) ? (Department) intent.getSerializableExtra(EXTRA_DEPT) : null;
  }

  public static Goods getGoods(Intent intent) {
    // Returns null when absent; the Goods was stored by startGoodDetailActivity.
    return intent.hasExtra(EXTRA_GOODS) ? (Goods) intent.getSerializableExtra(EXTRA_GOODS) : null;
  }

  public static  int getKey(Intent intent){
    // Both branches give 0 when the key is absent, so 0 cannot be told apart from a key passed
    // explicitly as 0.
    return intent.hasExtra(EXTRA_KEY) ? intent.getIntExtra(EXTRA_KEY,0) : 0 ;
  }
  public static String getId(Intent intent){
    // getStringExtra already yields null for a missing key, so the result matches the check either
    // way.
    return intent.hasExtra(EXTRA_ID) ? intent.getStringExtra(EXTRA_ID) : null ;
  }

  public static  int getIsFriend(Intent intent){
    // Reads the int from startFriendDetailDoc; 0 when absent.
    return intent.hasExtra(EXTRA_FRIEND) ? intent.getIntExtra(EXTRA_FRIEND,0) : 0 ;
  }

  public static String getExtraToken(Intent intent){
    // String token, or null when the key is missing.
    return intent.hasExtra(EXTRA_TOKEN) ? intent.getStringExtra(EXTRA_TOKEN) : null ;
  }

  public static boolean isFromNew(Intent intent){
    // No hasExtra check is needed because getBooleanExtra returns the false default for a missing
    // key.
    return intent.getBooleanExtra(EXTRA_FROM_NEW,false);
  }

  public static String getUserType(Intent intent){
    // Reads a String; where an int was stored under this key, getStringExtra does not convert it
    // and yields null.
    return intent.hasExtra(EXTRA_USER_TYPE) ? intent.getStringExtra(EXTRA_USER_TYPE) : null;
  }

  public static String getTargetId(Intent intent){
    // String target id, or null when absent.
    return intent.hasExtra(EXTRA_TARGETID) ? intent.getStringExtra(EXTRA_TARGETID) : null;
  }

  public static String getResult(Intent intent){
    return intent.hasExtra(EXTRA_RESULT) ? intent.getStringExtra(EXTRA_RESULT) : null;
  }

  public static String getMessage(Intent intent){
    return intent.hasExtra(EXTRA_MESSAGE) ? intent.getStringExtra(EXTRA_MESSAGE) : null;
  }

  public static String getIntroId(Intent intent){
    return intent.hasExtra(EXTRA_INTROID) ? intent.getStringExtra(EXTRA_INTROID) : null;
  }

  public static String getIntroName(Intent intent){
    return intent.hasExtra(EXTRA_INTRO_NAME) ? intent.getStringExtra(EXTRA_INTRO_NAME) : null;
  }

  public static String getApplyName(Intent intent){
    // Returns the applicant name set by startMyIntroductionMessage, or null.
    return intent.hasExtra(EXTRA_APPLY_NAME) ? intent.getStringExtra(EXTRA_APPLY_NAME) : null;
  }

  public static String getDoctorName(Intent intent){
    // Returns the doctor name set by startMyIntroductionMessage, or null.
    return intent.hasExtra(EXTRA_DOCTOR_NAME) ? intent.getStringExtra(EXTRA_DOCTOR_NAME) : null;
  }

  public static String getReceiverType(Intent intent){
    return intent.hasExtra(EXTRA_RECEIVER_TYPE) ? intent.getStringExtra(EXTRA_RECEIVER_TYPE) : null;
  }

  public static String getExtraProvince(Intent intent){
    return intent.hasExtra(EXTRA_PROVINCE) ? intent.getStringExtra(EXTRA_PROVINCE) : null;
  }

  public static  String getExtraName(Intent intent) {
    // Name written by the payment and address detail starters; null when absent.
    return intent.hasExtra(EXTRA_NAME) ? intent.getStringExtra(EXTRA_NAME) : null;
  }

  public static  String getExtraUserName(Intent intent) {
   return intent.hasExtra(EXTRA_USER_NAME) ? intent.getStringExtra(EXTRA_USER_NAME) : null;
  }

  public static  String getExtraPhone(Intent intent) {
    return intent.hasExtra(EXTRA_PHONE) ? intent.getStringExtra(EXTRA_PHONE) : null;
  }

  public static  String getExtraPassword(Intent intent) {
    return intent.hasExtra(EXTRA_PASSWORD) ? intent.getStringExtra(EXTRA_PASSWORD) : null;
  }

  public static  String getExtraPayId(Intent intent) {
    // Pay id as a String, or null; the Context overload of startRechargeRandom never sets it.
    return intent.hasExtra(EXTRA_PAY_ID) ? intent.getStringExtra(EXTRA_PAY_ID) : null;
  }

  public static int getExtraPayMoney(Intent intent) {
    // Reads the int set by startRecharge; a missing key gives 0, the same value as a zero payment.
    return intent.hasExtra(EXTRA_PAY_MONEY) ? intent.getIntExtra(EXTRA_PAY_MONEY,0) : 0;
  }

  public static  String getExtraAddressDetail(Intent intent) {
    return intent.hasExtra(EXTRA_ADDRESS_DETAIL) ? intent.getStringExtra(EXTRA_ADDRESS_DETAIL) : null;
  }

  public static  String getExtraAddressType(Intent intent) {
    return intent.hasExtra(EXTRA_ADDRESS_TYPE) ? intent.getStringExtra(EXTRA_ADDRESS_TYPE) : null;
  }

  public static  String getExtraAddressId(Intent intent) {
    // Address id set by the Context overload of startAddressDetail; null means no existing address
    // was passed.
    return intent.hasExtra(EXTRA_ADDRESS_ID) ? intent.getStringExtra(EXTRA_ADDRESS_ID) : null;
  }

  public static  String getExtraOrderType(Intent intent) {
    return intent.hasExtra(EXTRA_ORDER_TYPE) ? intent.getStringExtra(EXTRA_ORDER_TYPE) : null;
  }

  public static  String getExtraTotalMoney(Intent intent) {
    // Money as a String, or null when absent, as with the wallet overload that passes no amount.
    return intent.hasExtra(EXTRA_TOTAL_MONEY) ? intent.getStringExtra(EXTRA_TOTAL_MONEY) : null;
  }

  public static  String getExtraTime(Intent intent) {
   return intent.hasExtra(EXTRA_TIME) ? intent.getStringExtra(EXTRA_TIME) : null;
  }

  public static  String getExtraAddressOrder(Intent intent) {
    return intent.hasExtra(EXTRA_ADDRESS_ORDER) ? intent.getStringExtra(EXTRA_ADDRESS_ORDER) : null;
  }

  public static  String getExtraDistributionTime(Intent intent) {
   return intent.hasExtra(EXTRA_DISTRIBUTION_TIME) ? intent.getStringExtra(EXTRA_DISTRIBUTION_TIME) : null;
  }

  public static  String getExtraOrderTime(Intent intent) {
    return intent.hasExtra(EXTRA_ORDER_TIME) ? intent.getStringExtra(EXTRA_ORDER_TIME) : null;
  }

  public static  String getExtraOrderId(Intent intent) {
    // Reads EXTRA_ORDER_ID only; ids stored under EXTRA_OUT_ORDER_ID are returned by
    // getExtraOutOrderId instead.
    return intent.hasExtra(EXTRA_ORDER_ID) ? intent.getStringExtra(EXTRA_ORDER_ID) : null;
  }

  public static List<Goods> getExtraGoodsList(Intent intent){
    // Unchecked cast: the stored value is trusted to be a List of Goods, so a different list type
    // is not detected here and only fails when an element is used.
    return intent.hasExtra(EXTRA_GOODS_LIST) ? (List<Goods>) intent.getSerializableExtra(EXTRA_GOODS_LIST) : null ;
  }

  public static List<String> getExtraStringList(Intent intent){
    // Reads back the ArrayList given to startSetOutpatientFirst; null when the one-argument
    // overload was used.
    return intent.hasExtra(EXTRA_STRING_LIST) ? (List<String>) intent.getSerializableExtra(EXTRA_STRING_LIST) : null ;
  }

  public static  String getExtraOutOrderId(Intent intent) {
    // Order id from the completion, failure, gifts detail and distribution starters.
    return intent.hasExtra(EXTRA_OUT_ORDER_ID) ? intent.getStringExtra(EXTRA_OUT_ORDER_ID) : null;
  }

  public static  String getExtraUpdateTime(Intent intent) {
    return intent.hasExtra(EXTRA_UPDATE_TIME) ? intent.getStringExtra(EXTRA_UPDATE_TIME) : null;
  }

  public static  String getExtraPhotoId(Intent intent) {
    return intent.hasExtra(EXTRA_PHOTO_ID) ? intent.getStringExtra(EXTRA_PHOTO_ID) : null;
  }

  public static  String getExtraSourceName(Intent intent) {
    return intent.hasExtra(EXTRA_SOURCE_NAME) ? intent.getStringExtra(EXTRA_SOURCE_NAME) : null;
  }

  public static  String getExtraGiftStatus(Intent intent) {
    return intent.hasExtra(EXTRA_GIFT_STATUS) ? intent.getStringExtra(EXTRA_GIFT_STATUS) : null;
  }

  public static  String getExtraTotal(Intent intent) {
    return intent.hasExtra(EXTRA_TOTAL) ? intent.getStringExtra(EXTRA_TOTAL) : null;
  }

  public static  int getExtraType(Intent intent) {
    // Default is 1 in both branches, so an intent without EXTRA_TYPE reads as type 1; for example
    // startRechargeRandom(Context, id) yields 1 on the receiving side.
    return intent.hasExtra(EXTRA_TYPE) ? intent.getIntExtra(EXTRA_TYPE,1) : 1;
  }

  public static  String getExtraPatientId(Intent intent) {
    return intent.hasExtra(EXTRA_PATIENT_ID) ? intent.getStringExtra(EXTRA_PATIENT_ID) : null;
  }

  public static  String getExtraBankName(Intent intent) {
    // Bank name as a String, or null when absent.
    return intent.hasExtra(EXTRA_BANK_NAME) ? intent.getStringExtra(EXTRA_BANK_NAME) : null;
  }


}
