/*
 * Phone-number registration screen built around two Saripaar validators over the same annotated
 * fields. The burst validator, run by validateCodeField, gates the SMS code request, and the
 * immediate validator, run by the submit button, gates registerAccount. Each request runs on a new
 * thread, is delivered on the main thread and is bound to the activity lifecycle. It reports to a
 * callback class that reads this activity's package-private fields. initView must run before any
 * click, because it creates both validators.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;
import com.taldera.zhiyuan.client.ui.widget.ViewClicks;
import com.taldera.zhiyuan.client.ui.widget.edittext.ClearableEditText;
import com.taldera.zhiyuan.client.ui.widget.textview.CountDownTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PhoneRegisterActivity extends StatusActivity{

    ImageView backButton;

    TextView titleView;

    SimpleDraweeView logoView;

    /**
     * Order sets the validation sequence, so validateBefore(codeEdit) checks only this phone
     * field. The pattern wants 1, then 3, 4, 5, 7 or 8, then nine more digits: 15800000000 passes
     * and 12800000000 fails.
     */
    @Order(0)
    @Pattern(regex = "[1][34578]\\d{9}",messageResId = R.string.error_hint_phone)
    ClearableEditText phoneEdit;

    @Order(1)
    @Pattern(regex = "^\\d{4}$",messageResId = R.string.error_hint_code)
    ClearableEditText codeEdit;

    @Order(2)
    @Pattern(regex = "[a-z0-9A-Z]{6,12}",messageResId = R.string.error_hint_password)
    ClearableEditText passwordEdit;

    CountDownTextView codeCountDown;

    TextView privacyPolicyView;

    TextView userAgreementView;

    Button submitButton;

    String codeSentMessage;

    String codeErrorFormat;

    String registerSuccessMessage;

    UserPreference loginType;

    private Validator burstValidator;

    private Validator.ValidationListener burstListener = new RegisterBurstValidationListener(this);

    /**
     * Package-private so that SubmitClickListener can call validate on it.
     */
    Validator immediateValidator;

    private Validator.ValidationListener immediateListener = new RegisterImmediateValidationListener(this);

    /**
     * Input snapshots taken when a request starts; requestValidateCode sets only phone.
     */
    private String phone;
    private String code;
    private String password;

    final void requestValidateCode() {
        // Starts a 60 s countdown in 1 s ticks before the request. ValidateCodeCallback cancels it
        // if sending fails, and onDestroy cancels it too.
        codeCountDown.start(60000L, 1000L);
        phone = phoneEdit.getText().toString();
        // bindToLifecycle ties the subscription to this activity's lifecycle, and results come
        // back on the main thread, where the callback touches views.
        ApiServices.getLoginApi(this).sendSmsCode(phone)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ValidateCodeCallback(this));
    }

    private void bindClickListeners() {

        Action1<Void> policyListener = new PrivacyPolicyClickListener(PhoneRegisterActivity.this);
        Action1<Void> agreementListener = new UserAgreementClickListener(PhoneRegisterActivity.this);
        Action1<Void> submitListener = new SubmitClickListener(PhoneRegisterActivity.this);

        ViewClicks.debounceClicks(privacyPolicyView).subscribe(policyListener);
        ViewClicks.debounceClicks(userAgreementView).subscribe(agreementListener);
        ViewClicks.debounceClicks(submitButton).subscribe(submitListener);
    }

    final void openPrivacyPolicy() {
        PrivacyPolicyActivity_.intentBuilder(this).start();
    }

    final void openUserAgreement() {
        UserAgreementActivity_.intentBuilder(this).start();
    }

    protected void initView() {
        titleView.setText(R.string.title_activity_phone_register);

        burstValidator = new Validator(this);
        // BURST reports every failing rule in one pass, while IMMEDIATE below stops at the first
        // failure.
        burstValidator.setValidationMode(Validator.Mode.BURST);
        burstValidator.setValidationListener(burstListener);

        immediateValidator = new Validator(this);
        immediateValidator.setValidationMode(Validator.Mode.IMMEDIATE);
        immediateValidator.setValidationListener(immediateListener);

        bindClickListeners();
    }

    void closePage(){
        finish();
    }

    void validateCodeField() {
        burstValidator.validateBefore(codeEdit);
    }

    final void submitRegister() {
        // The button stays disabled, with loading shown, until RegisterCallback re-enables it on
        // either outcome, which blocks duplicate submissions.
        submitButton.setClickable(false);
        showLoading();
        phone = phoneEdit.getText().toString();
        code = codeEdit.getText().toString();
        password = passwordEdit.getText().toString();
        ApiServices.getLoginApi(this).registerAccount(phone, code, password)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegisterCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        codeCountDown.cancel();
    }

}
