/*
 * Handles the burst check that comes before the SMS code request. Success requests the code.
 * Otherwise each failing EditText shows its collated message and requests focus, so the last one
 * listed keeps focus.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.view.View;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

class RegisterBurstValidationListener implements Validator.ValidationListener {

    final PhoneRegisterActivity activity;

    RegisterBurstValidationListener(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // An empty error list is treated as a pass and requests the code too.
        if (errors.size() == 0) {
            activity.requestValidateCode();
        } else {
            for (ValidationError error : errors) {
                View view = error.getView();
                if (view instanceof EditText) {
                    ((EditText) view).setError(error.getCollatedErrorMessage(activity));
                    view.requestFocus();
                }
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        activity.requestValidateCode();
    }
}
