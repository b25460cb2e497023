/*
 * Shows a two-button confirmation dialog on a borderless dialog style and passes the choice to a
 * SelectDialogListener. Each button first calls its listener method (cancel or ok) when a listener
 * is set, then dismisses the dialog. Touching outside does not close it, so only the buttons end
 * it.
 */
package com.melsaro.sdk.core.rewardvideo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.advance.supplier.mry.R;
import com.melsaro.sdk.listener.SelectDialogListener;

public class BreakDialog extends Dialog {
    /**
     * May be null. Both click handlers check it before calling, so the dialog still dismisses when
     * no listener was given.
     */
    public SelectDialogListener listener;

    public BreakDialog(@NonNull Context context, SelectDialogListener listener) {
        super(context, R.style.MeryNoBackgroundDialog);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mery_dialog_reward_break);
        TextView tvCancel = (TextView) findViewById(R.id.tv_drb_cancel);
        TextView tvOk = (TextView) findViewById(R.id.tv_drb_ensure);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.cancel();
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.ok();
                dismiss();
            }
        });
        this.setCanceledOnTouchOutside(false);
    }
}
