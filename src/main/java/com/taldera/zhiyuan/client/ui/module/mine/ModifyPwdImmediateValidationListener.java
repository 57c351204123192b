/*
 * Receives the outcome of immediateValidator.validate() from ModifyPwdActivity. Failure marks the
 * field with its collated message and focuses it, and success passes on to submitRegistration.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.view.View;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

/**
 * Handles the full-form check on register. In IMMEDIATE mode the list holds at most one failing
 * field.
 */
class ModifyPwdImmediateValidationListener
        implements Validator.ValidationListener
{
    final ModifyPwdActivity owner;

    ModifyPwdImmediateValidationListener(ModifyPwdActivity owner){
        this.owner = owner;
    }
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // The same loop as the burst listener's. With one error it marks and focuses just that
        // field, and views that are not an EditText get no message.
        for (ValidationError error : errors) {
            View view = error.getView();
            if (view instanceof EditText) {
                ((EditText) view).setError(error.getCollatedErrorMessage(owner));
                view.requestFocus();
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Only a form that passes every rule reaches submitRegistration.
        owner.submitRegistration();
    }
}
