/*
 * Phone and password sign-in screen. The login button runs the Saripaar validator over the two
 * annotated fields; on a pass PasswordLoginValidationListener calls loginWithPassword, which sends
 * the request and hands the result to PasswordLoginCallback. A successful login posts an
 * AccountEvent so other screens refresh, and this activity finishes itself when an account event
 * with status 0 arrives.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.event.AccountEvent;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;
import com.taldera.zhiyuan.client.ui.widget.edittext.ClearableEditText;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PasswordLoginActivity
    extends StatusActivity
{

    ImageView closeButton;
    TextView titleText;
    SimpleDraweeView logoImage;
    /**
     * Accepts exactly eleven digits whose first digit is 1 and second is 3, 4, 5, 7 or 8.
     */
    @Pattern(regex = "[1][34578]\\d{9}", messageResId = R.string.phone_error_hint)
    @Order(1)
    ClearableEditText phoneEdit;
    /**
     * Six to twelve ASCII letters or digits; validation sees the untrimmed text, so a space
     * anywhere makes it fail.
     */
    @Pattern(regex = "[a-z0-9A-Z]{6,12}", messageResId = R.string.password_error_hint)
    @Order(0)
    ClearableEditText passwordEdit;
    Button loginButton;
    TextView forgotPasswordText;
    TextView registerText;
    UserPreference session;

    /**
     * Created in init(); loginButton calls validate on it, so init must run before the first
     * click.
     */
    private Validator validator;
    private Validator.ValidationListener validationListener = new PasswordLoginValidationListener(this);

    void closeButton() {
        finish();
    }

    void loginButton() {
        validator.validate();
    }

    void forgotPasswordText() {
        ModifyPwdActivity_.builder(this).start();
    }

    void registerText() {
        RegisterActivity_.intentBuilder(this).start();
    }

    protected void init() {
        titleText.setText(R.string.login_title_text);
        validator = new Validator(this);
        validator.setValidationListener(validationListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay paired with EventBus.getDefault().unregister(this) in onDestroy. Otherwise
        // onEvent can still reach this activity after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** from post event**/
    public void onEvent(AccountEvent event) {
        // Any other status leaves the screen open.
        if ( 0==event.getStatus() ) {
            finish();
        }
    }

    final void loginWithPassword(){
        // Stays disabled until PasswordLoginCallback re-enables it on success or failure, so a
        // second tap cannot send a second request meanwhile.
        loginButton.setEnabled(false);
        showLoading();
        final String pwd = passwordEdit.getText().toString().trim();
        final String phone = phoneEdit.getText().toString().trim();
        // The request runs on the io scheduler and the callback on the main thread, since it
        // touches views; bindToLifecycle ties the subscription to this activity's lifecycle.
        ApiServices.getLoginApi(this)
                .loginByPassword(phone,pwd)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PasswordLoginCallback(this));
    }
}
