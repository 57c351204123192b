/*
 * Bridges Saripaar validation results to PasswordLoginActivity: each failing edit field shows its
 * collated error, and a pass starts the login request.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.view.View;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

class PasswordLoginValidationListener
    implements Validator.ValidationListener
{
    final PasswordLoginActivity owner;

    PasswordLoginValidationListener(PasswordLoginActivity owner){
        this.owner = owner;
    }
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            if ( view instanceof EditText) {
                ((EditText) view).setError(error.getCollatedErrorMessage(owner));
                // Each failing field takes focus in turn, so the last one in the error list keeps
                // it.
                view.requestFocus();
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        owner.loginWithPassword();
    }
}
