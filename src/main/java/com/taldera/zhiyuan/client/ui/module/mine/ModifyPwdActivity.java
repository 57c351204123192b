/*
 * Password reset screen. init builds two Saripaar validators over the annotated fields. The
 * get-code handler validates the phone alone, and the register handler validates the whole form.
 * The validator listeners call requestValidateCode or submitRegistration, which send sendSmsCode
 * or resetPassword through the login API. ModifyPwdCodeCallback and ModifyPwdCallback then update
 * the countdown, button and loading state, and both use handleError. init must run before either
 * button handler, since the validators are null until then.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.util.ToastUtils;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.response.ErrorCodes;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;
import com.taldera.zhiyuan.client.ui.widget.edittext.ClearableEditText;
import com.taldera.zhiyuan.client.ui.widget.textview.CountDownTextView;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Password change screen with phone, four-digit code, password and confirmation. One validator
 * covers the code request and another covers the final submit.
 */
public class ModifyPwdActivity
    extends StatusActivity
{

    /**
     * Passed to handleError by both callbacks for the token check.
     */
    UserPreference session;
    ImageView backButton;
    TextView titleText;
    /**
     * Order 0 puts the phone before codeEdit. This is what lets validateBefore(codeEdit) check the
     * phone alone.
     */
    @Pattern(regex = "[1][34578]\\d{9}", messageResId = R.string.phone_error_hint)
    @Order(0)
    ClearableEditText phoneEdit;
    CountDownTextView getCodeButton;

    /**
     * Holds only the last values sent; each request reads the edit texts again.
     */
    private String phone;
    /**
     * Exactly four digits, for example 0427.
     */
    @Pattern(regex = "^\\d{4}$", messageResId = R.string.code_error_hint)
    @Order(1)
    ClearableEditText codeEdit;

    private String code;
    @Password(message = "")
    @Pattern(regex = "[a-z0-9A-Z]{6,12}", messageResId = R.string.register_password_error_hint)
    @Order(2)
    ClearableEditText passwordEdit;

    private String password;
    /**
     * Fails unless its text equals passwordEdit's text.
     */
    @ConfirmPassword(sequence = R.id.passwordEdit, messageResId = R.string.register_match_error)
    @Order(3)
    ClearableEditText confirmPasswordEdit;
    /**
     * Submit button; its click handler is registerButton().
     */
    Button registerButton;

    String codeSentMessage;
    String registerSuccessMessage;
    String requestFailedMessage;

    /**
     * Both validators are assigned in init and are null before then.
     */
    private Validator burstValidator;
    private Validator immediateValidator;
    /**
     * Built with the instance, before init runs; each listener keeps this activity to call back
     * into it.
     */
    private Validator.ValidationListener burstListener = new ModifyPwdBurstValidationListener(this);
    private Validator.ValidationListener immediateListener = new ModifyPwdImmediateValidationListener(this);

    void backButton() {
        finish();
    }

    void getCodeButton() {
        // Checks only the fields ordered before codeEdit, which is the phone.
        burstValidator.validateBefore(codeEdit);
    }

    void registerButton() {
        immediateValidator.validate();
    }

    protected void init() {
        titleText.setText(R.string.title_register);
        burstValidator = new Validator(this);
        // BURST collects every failure among the checked fields.
        burstValidator.setValidationMode(Validator.Mode.BURST);
        burstValidator.setValidationListener(burstListener);
        immediateValidator = new Validator(this);
        // IMMEDIATE stops at the first failing field in @Order sequence, so only that field shows
        // an error.
        immediateValidator.setValidationMode(Validator.Mode.IMMEDIATE);
        immediateValidator.setValidationListener(immediateListener);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first. The cancel below is harmless when no countdown runs, because
        // CountDownTextView.cancel checks its timer.
        super.onDestroy();
        // Stops the countdown so it does not keep ticking after the screen is gone.
        getCodeButton.cancel();
    }

    final void requestValidateCode() {
        // 60*1000 ms counted down in 1000 ms ticks, which is 60 seconds. It starts before the
        // request, and ModifyPwdCodeCallback cancels it on failure.
        getCodeButton.start(60*1000, 1000);
        // Not trimmed, unlike the login screen. The phone pattern already rejects surrounding
        // spaces.
        phone = phoneEdit.getText().toString();
        ApiServices.getLoginApi(this)
                .sendSmsCode(phone)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModifyPwdCodeCallback(this));
    }

    final void submitRegistration() {
        // Stays disabled until ModifyPwdCallback re-enables it, which blocks duplicate submissions.
        registerButton.setEnabled(false);
        showLoading();
        // Read again here, since the phone may have changed after the code was sent.
        phone = phoneEdit.getText().toString();
        code = codeEdit.getText().toString();
        // Only passwordEdit is sent; the confirmation field matters just for validation.
        password = passwordEdit.getText().toString();
        // newThread runs each request on a fresh thread. The request is bound to this activity's
        // lifecycle.
        ApiServices.getLoginApi(this)
                .resetPassword(phone, code, password)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModifyPwdCallback(this));
    }

    @Override
    public void handleError(int errorCode,UserPreference session) {
        // Any error that handleTokenInvalid returns false for shows the generic
        // requestFailedMessage toast, which takes the code as its format argument.
        if ( !ErrorCodes.handleTokenInvalid(this,errorCode,session) ){
            // errorCode is the only format argument. With a %d placeholder, a code of 1001 appears
            // in the message as 1001.
            ToastUtils.showToast(this, String.format(requestFailedMessage, errorCode));
        }
    }

}
