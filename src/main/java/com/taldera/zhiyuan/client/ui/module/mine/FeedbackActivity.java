/*
 * Feedback screen activity. initPage fills in the title and the phone, and onSubmitClick validates
 * the name and phone before calling sendFeedback. sendFeedback disables submit, shows loading and
 * sends the request through the login API. The result goes to FeedbackCallback on the main thread.
 * That callback reads submitButton and the two message fields of this activity, so those must be
 * set before any submit.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.schedulers.Schedulers;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.taldera.zhiyuan.client.util.ToastUtils;
import com.taldera.zhiyuan.client.auth.User;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;

/**
 * Sends feedback with a name and phone number. The phone field is prefilled from the login user.
 */
public class FeedbackActivity extends StatusActivity
{
    TextView titleText;

    EditText nameEdit;

    EditText phoneEdit;

    TextView submitButton;

    String failureMessage;

    String successMessage;

    String invalidPhoneMessage;

    String emptyNameMessage;

    /**
     * Source of the stored login user for loadPhone.
     */
    UserPreference sessionHolder;

    private void sendFeedback(String name, String phone)
    {
        // Disabled while the request runs so a second feedback cannot be sent. FeedbackCallback
        // re-enables it only on failure.
        submitButton.setClickable(false);

        showLoading();
        // bindToLifecycle ties the request to this activity, subscribeOn runs it on a new thread,
        // and observeOn delivers the callback on the main thread, where the views can be touched.
        ApiServices.getLoginApi(this).submitFeedback(name, phone).compose(bindToLifecycle()).subscribeOn(Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new FeedbackCallback(this));
    }

    private void loadPhone()
    {
        titleText.setText(R.string.label_feedback);

        // If there is no login user, the phone field stays empty.
        try
        {
            User user = LoginManager.getLoginUser(sessionHolder);
            phoneEdit.setText(user.getPhone());
        }
        catch(NullPointerException ex)
        {
        }
    }

    void closePage()
    {
        finish();
    }

    void onSubmitClick()
    {
        // Neither value is trimmed, so a name made only of spaces passes the length check.
        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();

        // The name is checked first, so an empty name hides any phone error.
        if (name.length() > 0)
        {
            // Accepts 11 digits starting with 1 and then 3, 4, 5, 7 or 8. Otherwise accepts 5 to
            // 10 digits.
            Pattern pattern = Pattern.compile("^([1][34578]\\d{9}|[0-9]{5,10}$)");
            // matches() needs the whole input to fit. 13812345678 and 12345 pass, while
            // 21234567890 fails, being 11 digits that do not start with 1.
            Matcher matcher = pattern.matcher(phone);
            if (matcher.matches())
            {
                sendFeedback(name, phone);
            }
            else
            {
                ToastUtils.showToast(this, invalidPhoneMessage);
            }
        }
        else
        {
            ToastUtils.showToast(this, emptyNameMessage);
        }
    }

    void initPage()
    {
        loadPhone();
    }
}
