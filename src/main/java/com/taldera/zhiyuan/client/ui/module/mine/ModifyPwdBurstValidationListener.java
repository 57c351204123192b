/*
 * Validator listener for the get-code step. When no field failed, both callbacks end in the
 * activity's requestValidateCode. Failures only mark the fields and send no request.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.view.View;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

/**
 * Handles the phone check made before requesting a code. On success it requests the code, which
 * also starts the countdown.
 */
class ModifyPwdBurstValidationListener
    implements Validator.ValidationListener
{
    final ModifyPwdActivity owner;

    ModifyPwdBurstValidationListener(ModifyPwdActivity owner){
        this.owner = owner;
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // An empty error list is treated like success and still requests the code.
        if (0 == errors.size() ){
            //直接发送获取验证码请求
            owner.requestValidateCode();
        }else {
            // Each failing field takes focus in turn, so the last one in the list ends up focused.
            for (ValidationError error : errors) {
                View view = error.getView();
                if (view instanceof EditText) {
                    ((EditText) view).setError(error.getCollatedErrorMessage(owner));
                    view.requestFocus();
                }
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        // The normal path after the phone passes; no later field is checked here.
        owner.requestValidateCode();
    }
}
