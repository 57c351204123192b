/*
 * Shows the logged-in user's name, phone, ID type and ID number in a form and saves edits through
 * the login API. init loads the user, fills the form and hooks clicks on the ID type row and the
 * submit button. The type row opens a single-choice dialog that updates selectedIdType. submit
 * validates the form and sends a modify request off the main thread. On success it stores the
 * returned user and finishes with RESULT_OK.
 */
package com.taldera.zhiyuan.client.ui.module.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.auth.User;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.request.ModifyUserRequest;
import com.taldera.zhiyuan.client.response.ErrorCodes;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;
import com.taldera.zhiyuan.client.ui.widget.ViewClicks;
import com.taldera.zhiyuan.client.ui.widget.rowinfo.RowInfoView;
import com.taldera.zhiyuan.client.util.FormatUtils;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.taldera.zhiyuan.client.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Edits the passenger stored under userPreference. A subclass must assign the views, userPreference
 * and idTypes before calling init().
 */
public class EditPassengerBaseActivity extends StatusActivity {
    TextView titleView;

    EditText nameInput;

    RowInfoView phoneRow;

    RowInfoView idTypeRow;

    EditText idNumInput;

    Button submitButton;

    UserPreference userPreference;
    /**
     * Snapshot of the stored user, taken by init. The phone sent on submit comes from it. So does
     * the number restored when switching back to the saved ID type.
     */
    User passenger;

    /**
     * Display labels. A label's index is the ID type code sent in the request and checked in
     * validateInput.
     */
    String[] idTypes;

    /**
     * -1 means no type is chosen. fillForm replaces it with a valid index, so it is -1 only when
     * init has not run.
     */
    private int selectedIdType = -1;

    private void selectIdType(int idType) {
        // Reselecting the current type does nothing, so the typed number survives. Otherwise the
        // number is cleared, and if the new type equals the saved one, it is refilled with the
        // saved number. For example, with saved type 0, switching to 1 clears the field and
        // switching back to 0 restores it.
        if (selectedIdType != idType) {
            selectedIdType = idType;
            idTypeRow.setContent(idTypes[idType]);
            idNumInput.setText("");
            if (idType == passenger.getIdType()) {
                idNumInput.setText(passenger.getIdNum());
            }
        }
    }

    private void loadPassenger() {
        passenger = LoginManager.getLoginUser(userPreference);
    }

    private void fillForm() {
        titleView.setText(R.string.edit_profile);
        nameInput.setText(passenger.getName());
        phoneRow.setContent(passenger.getPhone());
        idNumInput.setText(passenger.getIdNum());
        int idType = passenger.getIdType();
        // An out-of-range stored type, such as -1 or idTypes.length, falls back to index 0, so
        // idTypes is not indexed outside its bounds here.
        if (idType < 0 || idType >= idTypes.length) {
            idType = 0;
        }
        selectedIdType = idType;
        idTypeRow.setContent(idTypes[idType]);
    }

    private void setupListeners() {
        ViewClicks.debounceClicks(idTypeRow).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showIdTypeDialog();
            }
        });
        ViewClicks.debounceClicks(submitButton).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                submit();
            }
        });
    }

    final void showIdTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.please_select_certificate_type);
        // The current selection is pre-checked. Tapping an item applies it and closes the dialog
        // at once, with no confirm button.
        builder.setSingleChoiceItems(idTypes, selectedIdType, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectIdType(which);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    final void submit() {
        // Invalid input stops here with the toast from validateInput, before the loading indicator
        // appears.
        if (!validateInput()) {
            return;
        }

        showLoading();
        // The uid comes from a fresh read of the stored login user. The phone is taken from the
        // passenger loaded by init, not from the form.
        final User currentUser = LoginManager.getLoginUser(userPreference);
        ModifyUserRequest modifyUserRequest = new ModifyUserRequest();
        modifyUserRequest.setName(nameInput.getText().toString());
        modifyUserRequest.setPhone(passenger.getPhone());
        modifyUserRequest.setIdType(selectedIdType);
        modifyUserRequest.setIdNum(idNumInput.getText().toString());
        modifyUserRequest.setUid(currentUser.getUid());
        // The request runs on an io thread and reports back on the main thread. bindToLifecycle
        // ties the subscription to this activity's lifecycle. Both callbacks hide the loading
        // indicator shown above.
        ApiServices.getLoginApi(EditPassengerBaseActivity.this)
                .modifyUser(modifyUserRequest)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<User>() {
                    @Override
                    public void onFailure(int resultCode) {
                        hideLoading();
                        EditPassengerBaseActivity.this.handleError(resultCode, userPreference);
                    }

                    @Override
                    public void onSuccess(User result) {
                        hideLoading();
                        ToastUtils.showToastResId(EditPassengerBaseActivity.this, R.string.toast_save_user_info_success);
                        // The returned user replaces the stored one, so later reads through
                        // userPreference see the new values.
                        LoginManager.saveLoginUser(userPreference, result);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Checks name, type and number in that order and stops at the first failure, each with its own
     * toast. ID type codes other than 0 and 1 only need a non-empty number.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(nameInput.getText())) {
            ToastUtils.showToastResId(this, R.string.toast_name_empty);
            return false;
        }
        if (selectedIdType == -1) {
            ToastUtils.showToastResId(this, R.string.toast_select_certificate_type);
            return false;
        }
        String idNum = idNumInput.getText().toString();
        if (TextUtils.isEmpty(idNum)) {
            ToastUtils.showToastResId(this, R.string.toast_certificate_number_empty);
            return false;
        }
        switch (selectedIdType) {
            case 0: /*身份证*/
                // Accepts 15 digits, 18 digits, or 17 digits followed by a digit or X/x. The
                // number must also pass FormatUtils.isValidIdCard. For example, 17 digits plus x
                // passes the pattern and then depends on that check.
                if (!idNum.matches("^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$")
                        || !FormatUtils.isValidIdCard(idNum)) {
                    ToastUtils.showToastResId(this, R.string.toast_identity_card_invalid);
                    return false;
                }
                break;
            case 1: /*其他证件*/
                // String.matches needs the whole text to fit one alternative: 1 then 4 or 5 then
                // seven digits, G or E then eight digits, P then seven, S then seven or eight, or
                // D then one or more digits. "G12345678" passes, but "g12345678" does not.
                if (!idNum.matches("^1[45][0-9]{7}|G[0-9]{8}|E[0-9]{8}|P[0-9]{7}|S[0-9]{7,8}|D[0-9]+$")) {
                    ToastUtils.showToastResId(this, R.string.toast_passport_invalid);
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void handleError(int resultCode, UserPreference key) {
        // handleTokenInvalid reports whether it dealt with the code itself. Only when it did not
        // is the generic save-failure toast shown.
        if (!ErrorCodes.handleTokenInvalid(this, resultCode, key)) {
            ToastUtils.showToastResId(this, R.string.toast_save_user_info_failed);
        }
    }

    protected void init() {
        // Order matters here: fillForm reads the loaded passenger, and the listeners are attached
        // only after selectedIdType holds a valid index.
        loadPassenger();
        fillForm();
        setupListeners();
    }

    protected void goBack() {
        finish();
    }

    protected void uppercaseIdNum() {
        String idNum = idNumInput.getText().toString();
        if (idNum.length() > 0) {
            String upper = idNum.toUpperCase();
            // Text that is already upper case is left alone. Otherwise, for example, "e1234"
            // becomes "E1234", and a cursor at 5 is put back at 5 after setText.
            if (!idNum.equals(upper)) {
                int selectionStart = idNumInput.getSelectionStart();
                idNumInput.setText(upper);
                idNumInput.setSelection(selectionStart);
            }
        }
    }
}
