/*
 * Shows a two-choice dialog. Tapping a row posts a ChooseSxeEvent on the default EventBus, with 2
 * for the girl row and 1 for the man row, then closes the dialog. It loads no data.
 */
package com.talvotia.shenglala.dialog;

import android.view.View;
import android.widget.LinearLayout;

import com.talvotia.shenglala.R;
import com.talvotia.shenglala.base.MyBaseDialog;
import com.talvotia.shenglala.even.ChooseSxeEvent;

import org.greenrobot.eventbus.EventBus;

public class ChooseSexDialog extends MyBaseDialog {

    private LinearLayout ll_girl;
    private LinearLayout ll_man;

    @Override
    protected int getContentId() {
        return R.layout.dialog_choose_sex;
    }

    @Override
    protected void onLogicCreate(View view) {
        ll_girl= (LinearLayout) view.findViewById(R.id.ll_girl);
        ll_man= (LinearLayout) view.findViewById(R.id.ll_man);
        ll_girl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before dismiss, so subscribers get the choice even though
                // the dialog then closes.
                EventBus.getDefault().post(new ChooseSxeEvent(2));
                dismiss();
            }
        });
        ll_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ChooseSxeEvent(1));
                dismiss();
            }
        });
    }

    @Override
    protected void fetchData() {

    }
}
