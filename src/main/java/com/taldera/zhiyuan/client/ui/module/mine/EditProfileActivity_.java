/*
 * Sets up the profile editor activity. onCreate installs its own notifier and runs initialize, so
 * sessionHolder, idTypes and the listener registration come first. It then calls the parent's
 * onCreate, restores the previous notifier and sets activity_edit_profile. That layout call
 * notifies the notifier, and onViewChanged binds the form fields, hooks the back icon to closePage
 * and the id number field to uppercaseIdNum, and then calls initPage.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.ui.widget.rowinfo.RowInfoView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Profile editor opened after registration and from the settings profile row. Sets the login store
 * and the id type names, binds the form and calls initPage().
 */
public final class EditProfileActivity_
    extends IdentityInfoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * Named intent here, not intentBuilder as in the other editors; callers start the screen
     * through the returned builder.
     */
    public static EditProfileIntentBuilder intent(Context context) {
        return new EditProfileIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initialize runs while notifier is current, so the static registration inside it attaches
        // this activity to notifier and not to another screen's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before setContentView; the layout call still reaches onViewChanged through the
        // field notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_edit_profile);
    }

    private void initialize(Bundle savedInstanceState) {
        // Index 0 of id_types is the ID card and 1 the passport; validateForm depends on that order.
        sessionHolder = new UserPreference(this);
        // Loaded before any view is bound, so initPage can already use it.
        idTypes = getResources().getStringArray(R.array.id_types);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later layout change notifies again, so the fields are rebound and initPage runs a
        // second time.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = ((TextView) hasViews.findViewById(R.id.title_tv));
        nameEdit = ((EditText) hasViews.findViewById(R.id.name_et));
        phoneRow = ((RowInfoView) hasViews.findViewById(R.id.phone_view));
        idTypeRow = ((RowInfoView) hasViews.findViewById(R.id.certificate_type));
        idNumEdit = ((EditText) hasViews.findViewById(R.id.certificate_number_et));
        saveButton = ((Button) hasViews.findViewById(R.id.save_btn));
        View backView = hasViews.findViewById(R.id.left_iv);
        // Guarded because left_iv may be absent; the six field assignments above are not guarded
        // and may be null.
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    closePage();
                }

            }
            );
        }
        // Watches the bound field itself. If certificate_number_et is missing, no watcher is set
        // and no uppercase handler runs.
        if (idNumEdit != null) {
            idNumEdit.addTextChangedListener(new TextWatcher() {


                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    uppercaseIdNum();
                }

            }
            );
        }
        // Runs after all six views are bound; initPage loads the stored user into the form.
        initPage();
    }

}
