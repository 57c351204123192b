/*
 * Handles the full-form check run by the submit button. Success calls submitRegister. Failure sets
 * the collated message on each failing EditText and focuses it, and immediate mode stops at the
 * first failing field in Order sequence.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.view.View;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

class RegisterImmediateValidationListener implements Validator.ValidationListener {

    final PhoneRegisterActivity activity;

    RegisterImmediateValidationListener(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            if (view instanceof EditText) {
                ((EditText) view).setError(error.getCollatedErrorMessage(activity));
                view.requestFocus();
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        activity.submitRegister();
    }
}
