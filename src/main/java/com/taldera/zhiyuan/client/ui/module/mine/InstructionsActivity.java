/*
 * Instructions screen activity. initPage only sets titleText, so titleText must be bound before
 * initPage runs.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;

/**
 * Sets the page title; closing simply finishes the activity.
 */
public class InstructionsActivity extends StatusActivity
{

    TextView titleText;

    /**
     * A no-argument overload, separate from Activity's setTitle, and called only from initPage.
     */
    private void setTitle()
    {
        titleText.setText(R.string.instructions);
    }

    void closePage()
    {
        finish();
    }

    void initPage()
    {
        setTitle();
    }
}
