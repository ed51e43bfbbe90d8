/*
 * Static UI helpers that convert dip to pixels and run regex checks for mobile numbers, ID-card
 * numbers and passwords. They also turn stored date-times, sex codes and birthdays into display
 * text, round money, and show a one-button dialog. getTokenFromServer is the token path with UI:
 * it requests a Rong IM token, stores it and connects through RongUtils, opens the main screen,
 * and closes the caller's progress indicator. The regex patterns are compiled again on every call.
 */
package com.zenlevio.common.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.rong.RongServiceUtils;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.activity.BaseActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Utils {

    /**
     * Screen density cached on first use; 0 means it has not been read yet, and after that it
     * stays fixed for the process.
     */
    private static float sDensity = 0;
    //手机号码
    private static String PHONE = "^[1]+[3,5,7,8]+\\d{9}";
    //身份证号
    private static String IDCARD = "^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$";
    //密码
    private static String PASSWORD = "^[0-9a-zA-Z]{6,20}$";

    public static int dipToPixel(Context context, int nDip) {
        if (sDensity == 0.0f) {
            WindowManager wm = (WindowManager) context.getSystemService(
                    Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            sDensity = dm.density;
        }
        // The product is truncated toward zero: with density 1.5, 3 dip gives 4.5 and returns 4;
        // with density 2.0, 10 dip returns 20.
        return (int) (sDensity * nDip);
    }

    public static boolean isPhone(String phone) {
        // Whole-string match against PHONE, so 13812345678 passes as 1, then 3, then nine digits;
        // a null argument throws.
        Pattern pattern = Pattern.compile(PHONE);
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    // 判断格式是否为身份证
    public static boolean isIdCard(String idCard) {
        // Accepts exactly 15 digits, exactly 18 digits, or 17 digits followed by a digit, X or x;
        // a null argument throws.
        Pattern pattern = Pattern.compile(IDCARD);
        Matcher matcher = pattern.matcher(idCard);
        return matcher.matches();
    }

    /**
     * 身份证的验证
     */
    public static boolean personIdValidation(String text) {
        String seventeenDigitsAndX = "[0-9]{17}X";
        String fifteenDigits = "[0-9]{15}";
        String eighteenDigits = "[0-9]{18}";
        // Unlike isIdCard, only an uppercase X is accepted after 17 digits, so a value ending in
        // lowercase x fails here.
        return text.matches(seventeenDigitsAndX) || text.matches(fifteenDigits) || text.matches(eighteenDigits);
    }

    //判断密码格式合法
    public static boolean isPassword(String password) {
        // Six to twenty ASCII letters or digits; any other character, such as a space or symbol,
        // makes it fail.
        Pattern pattern = Pattern.compile(PASSWORD);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    public static boolean isDoctorFlavor() {
        return "doctor".equals("patient");
    }

    public static void getTokenFromServer(final BaseActivity activity, final View view, boolean isDoctor) {

        if (AccountManager.isLoggedIn()) {
            User user = AccountManager.getCurrentUser();
            String userId = user.userId + "";
            String name = user.userName;
            String portraitUri = "http://203.0.113.57:8080/yimai/imageController/img/" + "getById?id=" +
                    (isDoctor ? user.personalPhotoId : user.photoUrl);

            RongServiceUtils.getApiService().rongService().getToken(userId, name, portraitUri,
                    new Callback<com.zenlevio.common.api.rong.User>() {

                        @Override
                        public void success(com.zenlevio.common.api.rong.User user, Response response) {
                            if (user != null && user.isSuccess()) {
                                // The token is saved before connecting because connectRong reads
                                // it from preferences.
                                RongUtils.saveRongToken(user.token);
                                RongUtils.connectRong();
                                Navigator.startMainActivity(activity);
                            }

                            // Runs for successful and unsuccessful replies alike, so the progress
                            // indicator closes even when no token came back.
                            activity.dismissProgress();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            activity.dismissProgress();

                            // Network-level failures show the localized network message; other
                            // kinds show Retrofit's own error text.
                            if (error.getKind() == RetrofitError.Kind.NETWORK) {
                                UiUtilities.showMessage(view, activity.getString(R.string.message_network_error));
                            } else {
                                UiUtilities.showMessage(view, error.getMessage());
                            }
                        }

                    });
        }
    }

    /**
     * 将 "日期 时间" 中的 09:00:00 / 15:00:00 转成 上午 / 下午
     */
    public static String changeString(String s) {
        // Needs at least eleven characters: the first ten are the date, the character at index 10
        // is a separator that is dropped, and shorter input throws.
        String date = s.substring(0, 10);
        String time = s.substring(11);
        // Only the exact times 09:00:00 and 15:00:00 become the morning and afternoon words; any
        // other time passes through unchanged.
        if (time.equals("09:00:00")) {
            time = "上午";

        }
        if (time.equals("15:00:00")) {
            time = "下午";

        }
        Log.v("changeString---:", date + time);

        return date + " " + time;
    }

    /**
     * 将 性别数字 转成文字
     */
    public static String changeSex(Integer sexNum) {
        String sex = null;
        // Code 1 maps to male and 2 to female; null or any other number returns null.
        if (null != sexNum) {
            if (sexNum == 1) {
                sex = "男";

            } else if (sexNum == 2) {
                sex = "女";
            }

        }

        return sex;
    }

    /**
     * 将生日转成年龄
     *
     * @param birthday 传出随着 系统的时间变化
     */
    public static String changeAge(String birthday) {
        String age = null;
        // A null birthday returns null.
        if (null == birthday) {

        } else {
            // Only the first four characters are read as the year, so a birthday that does not
            // start with four digits throws.
            int birthYear = Integer.parseInt(birthday.substring(0,4));
            int year = Calendar.getInstance().get(Calendar.YEAR);
            // The current year is counted as well: a birth year ten years before the current one
            // gives 11, whatever the month or day.
            age = String.valueOf(year - birthYear + 1);
        }

        return age;
    }

    //对话框
    public static void dialogShow(Context context, String message) {

        // The positive button's listener does nothing; the dialog closes itself when that button
        // is pressed.
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(R.string.common_dialog_sure,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        }).show();
    }

    public static float changeMoney(String money) {
        // Rounds to two decimals through text and parses back, so "3.456" gives 3.46f. Null or
        // non-numeric input throws. The format's symbols are fixed, so a device locale with a
        // decimal comma still gives text that parses back.
        DecimalFormat df = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US));
        double value = Double.valueOf(money);
        return new Float(df.format(value));
    }

    //名字是否超过15个字符
    public static boolean isTrueName(String trueNames) {
        // True when the name is longer than 15 chars, so 16 gives true and exactly 15 gives false;
        // a null argument throws.
        return trueNames.length() > 15;
    }
}
