/*
 * Maps numeric error codes from the server, plus the local -1 for network failure, to localized
 * message strings, and handles an invalid token by logging the user out. ResponseTransformer and
 * BaseSubscriber produce these codes. getErrorMsg resolves a code through getErrorMsgId to text,
 * or to null when the code has no mapping. Several values have two names (2004, 2007, 2008, 2009
 * and 2012), so either name matches the same case. handleTokenInvalid acts only on 2004 and
 * returns whether it did, so callers can fall back to the message lookup for other codes.
 */
package com.taldera.zhiyuan.client.response;

import android.content.Context;

import de.greenrobot.event.EventBus;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.util.ToastUtils;
import com.taldera.zhiyuan.client.event.AccountEvent;
import com.taldera.zhiyuan.client.ui.module.main.MainActivity_;
import com.taldera.zhiyuan.client.ui.module.mine.LoginActivity_;

public class ErrorCodes {

    /**
     * A local code, not sent by the server: ResponseTransformer uses it for a null response, and
     * BaseSubscriber uses it for any error that is not an ApiException.
     */
    public static final int NETWORK_ERROR = -1;

    /**
     * `1001`: 服务器内部错误，请稍后再试
     */
    public static final int ERRORCODE_SERVER_INTERNAL_ERROR = 1001;

    /**
     * `1002`: 参数错误
     */
    public static final int ERRORCODE_PARAMETER_ERROR = 1002;


    /**
     * `2005`: 用户未登录
     */
    public static final int DONOT_LOGIN_ERROR = 2005;

    /**
     * `2031`: 优惠券不存在
     */
    public static final int ERRORCODE_COUPON_ERROR = 2031;
    /**
     * `2032`: 优惠券已使用
     */
    public static final int ERRORCODE_COUPON_USED = 2032;
    /**
     * `2033`: 航班信息有误
     */
    public static final int ERRORCODE_FLIGHT_INFO_WRONG = 2033;
    /**
     * `2034`: 非服务时间不提供服务
     */
    public static final int ERRORCODE_NOT_IN_OFFICE_HOURS = 2034;
    /**
     * `2035`: 起飞时间超出最晚服务时间
     */
    public static final int ERRORCODE_HAVE_NOT_ENOUGH_TIME = 2035;

    /**
     * `2036`: 航班号不一致
     */
    public static final int ERRORCODE_FLIGHT_NUMBER_INCONSISTENT = 2036;

    /**
     * `2040`: 定位无法确定机场
     */
    public static final int ERRORCODE_LOCATION_NO_AIRLINE = 2040;

    /**
     * `2001`: 航班号有误
     */
    public static final int ERRORCODE_FLIGHT_NUMBER_ERROR = 2001;

    /**
     * `2008`: 用户不存在
     */
    public static final int USER_DONOT_EXSIT_ERROR = 2008;
    /**
     * `2007`: 用户已存在，不能重复注册
     */
    public static final int USER_ALREADY_EXIST_ERROR = 2007;
    /**
     * `2009`: 密码错误
     */
    public static final int INVALID_PWD_ERROR = 2009;
    /**
     * `2012`: 资源不存在
     */
    public static final int RESOURCE_NOT_EXIST = 2012;

    /**
     * `2004`: TOKEN错误
     */
    public static final int INVALID_TOKEN_ERROR = 2004;

    /**
     * `2003`: 验证码错误
     */
    public static final int ERRORCODE_VERIFICATION_CODE_ERROR = 2003;
    /**
     * `2002`: 未知错误-2
     */
    public static final int UNKNOWN_ERROR_2 = 2002;
    /**
     * `2017`: 密保问题答案错误
     */
    public static final int PWD_PROTECT_ANSWER_ERROR = 2017;
    /**
     * `2011`: 注册还是修改用户时发生错误
     */
    public static final int MODIFY_USER_ERROR = 2011;
    /**
     * `2010`: 修改头像时发生错误
     */
    public static final int UPLOAD_AVATAR_ERROR = 2010;
    /**
     * `2006`: 无法获取验证码
     */
    public static final int CANT_GET_VERIFY_CODE_ERROR = 2006;
    /**
     * `2012`: 登录次数超限
     */
    public static final int ERRORCODE_LOGON_LIMITED = 2012;

    /**
     * `2020`: 查询失败
     */
    public static final int ERRORCODE_QUERY_FAILED = 2020;
    /**
     * `2019`: 下单失败
     */
    public static final int ERRORCODE_ORDER_FAILED = 2019;


    public static final int ERRORCODE_NO_QR_CODE = 2021;


    public static final int ERRORCODE_NOT_PROVIDE_DETAIL =   2038;

    public static final int ERRORCODE_NOT_PROVIDE_SERVICE =  2037;

    /**
     * Same value as USER_ALREADY_EXIST_ERROR; the switch can list only one of the two, since Java
     * rejects duplicate case labels.
     */
    public static final int ERRORCODE_REGISTERED = 2007;


    /**
     * Same value as INVALID_TOKEN_ERROR; handleTokenInvalid and the switch test this name.
     */
    public static final int ERRORCODE_TOKEN_INVALID = 2004;

    /**
     * Same value as INVALID_PWD_ERROR, which is the name the switch uses.
     */
    public static final int ERRORCODE_PASSWORD_ERROR = 2009;

    /**
     * Same value as USER_DONOT_EXSIT_ERROR; the switch uses this name.
     */
    public static final int ERRORCODE_USER_NOT_EXIST = 2008;

    public static final int ERRORCODE_DUPLICATE_SUBMIT = 2039;


    /**
     * Returns the text for errorCode, or null when getErrorMsgId has no mapping. For example, 2005
     * is unmapped, yields -1, fails the > 0 test and leaves null, so callers must handle null.
     */
    public static String getErrorMsg(Context context, int errorCode){
        String errorMsg = null;
        int msgResId = getErrorMsgId(errorCode);
        if (msgResId > 0) {
            errorMsg = context.getResources().getString(msgResId);
        }
        return errorMsg;
    }

    /**
     * Returns an Android string resource id for errorCode, or -1 when no case matches. Codes 2002,
     * 2005, 2006, 2010, 2011 and 2017 have constants but reach the default branch.
     */
    public static int getErrorMsgId(int errorCode){
        // -1 marks "no message"; getErrorMsg treats any result not above 0 that way.
        int msgResId = -1;
        switch(errorCode){
            case NETWORK_ERROR:
                msgResId = R.string.network_error;
                break;

            case ERRORCODE_QUERY_FAILED:
                msgResId = R.string.query_failed;
                break;

            case ERRORCODE_ORDER_FAILED:
                msgResId = R.string.order_failed;
                break;

            case ERRORCODE_COUPON_ERROR:
                msgResId = R.string.coupon_error;
                break;

            case ERRORCODE_COUPON_USED:
                msgResId = R.string.coupon_used;
                break;

            case ERRORCODE_DUPLICATE_SUBMIT:
                msgResId = R.string.duplicate_submit;
                break;

            case ERRORCODE_FLIGHT_INFO_WRONG:
                msgResId = R.string.flight_info_wrong;
                break;
            case ERRORCODE_FLIGHT_NUMBER_ERROR:
                msgResId = R.string.flight_number_error;
                break;
            case ERRORCODE_FLIGHT_NUMBER_INCONSISTENT:
                msgResId = R.string.flight_number_inconsistent;
                break;
            case ERRORCODE_HAVE_NOT_ENOUGH_TIME:
                msgResId = R.string.have_not_enough_time;
                break;
            // RESOURCE_NOT_EXIST and ERRORCODE_LOGON_LIMITED are both 2012, so a 2012 shows the
            // resource_not_exist text.
            case RESOURCE_NOT_EXIST:
                msgResId = R.string.resource_not_exist;
                break;
            case ERRORCODE_NO_QR_CODE:
                msgResId = R.string.no_qr_code;
                break;
            // 2034 gets the generic please_try_later text rather than a string of its own.
            case ERRORCODE_NOT_IN_OFFICE_HOURS:
                msgResId = R.string.please_try_later;
                break;
            case ERRORCODE_LOCATION_NO_AIRLINE:

                msgResId = R.string.location_no_airport;
                break;

            case ERRORCODE_SERVER_INTERNAL_ERROR:
                msgResId = R.string.code_error_server_internal;
                break;

            case ERRORCODE_PARAMETER_ERROR:
                msgResId = R.string.code_error_parameter;
                break;

            case ERRORCODE_NOT_PROVIDE_SERVICE:
                msgResId = R.string.code_error_not_provide_service;
                break;

            case ERRORCODE_NOT_PROVIDE_DETAIL:
                msgResId = R.string.code_error_not_provide_detail;
                break;

            case INVALID_PWD_ERROR:
                msgResId = R.string.code_error_invalid_pwd;
                break;

            // Only the message is chosen here; the logout that 2004 calls for is done separately
            // by handleTokenInvalid.
            case ERRORCODE_TOKEN_INVALID:
                msgResId = R.string.code_error_token_invalid;
                break;

            case ERRORCODE_USER_NOT_EXIST:
                msgResId = R.string.code_error_user_not_exist;
                break;

            case USER_ALREADY_EXIST_ERROR:
                msgResId = R.string.code_error_user_already_exist;
                break;

            case ERRORCODE_VERIFICATION_CODE_ERROR:
                msgResId = R.string.code_error_verification_code;
                break;

            // An unmapped code keeps -1 and is logged at info level.
            default:
                Logger.logInfo("Unknow error code: "+errorCode);
        }
        return msgResId;
    }

    /**
     * Handles 2004 only, and only with a non-null context and preference; any other input returns
     * false and does nothing. When it handles the code, it shows the token message and logs out
     * through LoginManager with the given preference. It then posts an AccountEvent.LOGOUT with
     * null data on the default EventBus and starts the main screen followed by the login screen.
     */
    public static boolean handleTokenInvalid(final Context context, final int errorCode, final UserPreference userPreference) {
        boolean handled = false;

        if (ERRORCODE_TOKEN_INVALID == errorCode && userPreference != null && context!=null) {
            handled = true;

            ToastUtils.showToastResId(context, R.string.code_error_token_invalid);

            LoginManager.logout(context, userPreference);

            EventBus.getDefault().post(new AccountEvent(AccountEvent.LOGOUT, null));

            // Main is started before login, so the login screen is the one launched last.
            MainActivity_.createBuilder(context).start();
            LoginActivity_.builder(context).start();
        }


        return handled;
    }

}
