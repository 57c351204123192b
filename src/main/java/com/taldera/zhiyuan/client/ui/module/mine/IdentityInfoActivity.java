/*
 * Edits the logged-in user's name, ID type and ID number, while the phone is shown read-only.
 * initPage reads the stored User, fills the form and binds the row and save clicks. The dialog
 * changes selectedIdType through selectIdType. Save validates the form, then sends a
 * ModifyUserRequest whose result IdentitySaveCallback handles. selectedIdType is the shared state:
 * it indexes idTypes for display and is also the type code sent to the server.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import rx.schedulers.Schedulers;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.util.FormatUtils;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.taldera.zhiyuan.client.util.ToastUtils;
import com.taldera.zhiyuan.client.auth.User;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.request.ModifyUserRequest;
import com.taldera.zhiyuan.client.response.ErrorCodes;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;
import com.taldera.zhiyuan.client.ui.widget.ViewClicks;
import com.taldera.zhiyuan.client.ui.widget.rowinfo.RowInfoView;

public class IdentityInfoActivity extends StatusActivity
{

    TextView titleText;

    RowInfoView idTypeRow;

    RowInfoView phoneRow;

    Button saveButton;

    EditText nameEdit;

    EditText idNumEdit;

    UserPreference sessionHolder;

    /**
     * The labels are indexed by type code, so a label's position is both the dialog item index and
     * the idType that gets sent.
     */
    String[] idTypes;

    private User identityInfo;

    /**
     * -1 means no type chosen; once fillForm has run, the value lies within idTypes.
     */
    private int selectedIdType = -1;

    /**
     * Acts only on a real change. It then shows the new label, clears the number, and restores the
     * stored number when the type matches the saved one. Example: saved type 0 with a number;
     * picking 1 empties the field, and picking 0 again brings the number back.
     */
    final void selectIdType(int idType)
    {
        if (selectedIdType != idType)
        {
            selectedIdType = idType;
            idTypeRow.setContent(idTypes[idType]);
            idNumEdit.setText("");

            if (idType == identityInfo.getIdType())
            {
                idNumEdit.setText(identityInfo.getIdNum());
            }
        }
    }

    /**
     * Must run before fillForm, because fillForm, selectIdType and submitIdentity all read
     * identityInfo.
     */
    private void loadIdentity()
    {
        identityInfo = LoginManager.getLoginUser(sessionHolder);
    }

    private void fillForm()
    {
        titleText.setText(R.string.fill_profile);

        nameEdit.setText(identityInfo.getName());
        phoneRow.setContent(identityInfo.getPhone());
        idNumEdit.setText(identityInfo.getIdNum());

        int idType = identityInfo.getIdType();
        // A stored type outside the label range falls back to 0. Example: with three labels, -1 or
        // 5 becomes 0. The stored number is still filled in above.
        if (idType < 0 || idType >= idTypes.length)
        {
            idType = 0;
        }

        selectedIdType = idType;

        idTypeRow.setContent(idTypes[idType]);
    }

    private void bindListeners()
    {
        ViewClicks.debounceClicks(idTypeRow).subscribe(new IdTypeRowClickListener(this));

        ViewClicks.debounceClicks(saveButton).subscribe(new SaveClickListener(this));
    }

    final void showIdTypeDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.please_select_certificate_type);
        // Opens with the current type checked.
        builder.setSingleChoiceItems(idTypes, selectedIdType, new IdTypeChoiceListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    final void submitIdentity()
    {
        if (validateForm())
        {
            showLoading();

            // The uid comes from a fresh read of the session. The phone comes from the stored
            // profile, because it cannot be edited here.
            User user = LoginManager.getLoginUser(sessionHolder);
            ModifyUserRequest modifyUserRequest = new ModifyUserRequest();
            modifyUserRequest.setName(nameEdit.getText().toString());
            modifyUserRequest.setPhone(identityInfo.getPhone());
            modifyUserRequest.setIdType(selectedIdType);
            modifyUserRequest.setIdNum(idNumEdit.getText().toString());
            modifyUserRequest.setUid(user.getUid());
            // The request runs on the io scheduler and its result arrives on the main thread.
            ApiServices.getLoginApi(this).modifyUser(modifyUserRequest).compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new IdentitySaveCallback(this));
        }
    }

    /**
     * Checks run in order (name, type, number, format), and only the first failure shows a toast.
     * Only type 0 and type 1 get a format check; any other type needs just a non-empty number.
     */
    private boolean validateForm()
    {
        boolean isValid = false;
        if (TextUtils.isEmpty(nameEdit.getText()))
        {
            ToastUtils.showToastResId(this, R.string.toast_name_empty);
        }
        else if (selectedIdType == -1)
        {
            ToastUtils.showToastResId(this, R.string.toast_select_certificate_type);
        }
        else
        {
            String idNum = idNumEdit.getText().toString();
            if (TextUtils.isEmpty(idNum))
            {
                ToastUtils.showToastResId(this, R.string.toast_certificate_number_empty);
            }
            else
            {
                isValid = true;
                switch (selectedIdType)
                {
                    case 0:
                        // Type 0 must match 15 digits, 18 digits, or 17 digits followed by a digit
                        // or X/x, and must also pass FormatUtils.isValidIdCard.
                        if (!idNum.matches("^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$") || !FormatUtils.isValidIdCard(idNum))
                        {
                            ToastUtils.showToastResId(this, R.string.toast_identity_card_invalid);
                            isValid = false;
                        }
                        break;
                    case 1:
                        // matches() has to cover the whole string. It accepts 1 then 4 or 5 then 7
                        // digits; G or E plus 8 digits; P plus 7; S plus 7 or 8; or D plus one or
                        // more digits.
                        if (!idNum.matches("^1[45][0-9]{7}|G[0-9]{8}|E[0-9]{8}|P[0-9]{7}|S[0-9]{7,8}|D[0-9]+$"))
                        {
                            ToastUtils.showToastResId(this, R.string.toast_passport_invalid);
                            isValid = false;
                        }
                    default:
                        break;
                }
            }
        }

        return isValid;
    }

    /**
     * Token errors go to ErrorCodes.handleTokenInvalid. Any other code shows the generic
     * save-failed toast.
     */
    @Override
    public void handleError(int errorCode, UserPreference sessionHolder)
    {
        if (!ErrorCodes.handleTokenInvalid(this, errorCode, sessionHolder))
        {
            ToastUtils.showToastResId(this, R.string.toast_save_user_info_failed);
        }
    }

    /**
     * The order matters: identityInfo has to be loaded before the form is filled, and listeners
     * are bound last.
     */
    protected void initPage()
    {
        loadIdentity();

        fillForm();

        bindListeners();
    }

    protected void closePage()
    {
        finish();
    }

    /**
     * Rewrites the field only when uppercasing changes it, so a second call finds nothing to do.
     * The cursor is restored, because setText moves it. Example: "12x" with the cursor at 3
     * becomes "12X" with the cursor still at 3.
     */
    protected void uppercaseIdNum()
    {
        String idText = idNumEdit.getText().toString();
        if (idText.length() > 0)
        {
            // 转换为大写
            String changedText = idText.toUpperCase();
            if (!idText.equals(changedText))
            {
                // 保持输入框光标位置
                int pos = idNumEdit.getSelectionStart();
                idNumEdit.setText(changedText);
                idNumEdit.setSelection(pos);
            }
        }
    }
}
