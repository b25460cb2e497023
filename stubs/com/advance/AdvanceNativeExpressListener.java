// Stand-in for the com.advance ad aggregator (host SDK): native express events.
package com.advance;

import android.view.View;

import com.advance.model.AdvanceError;

import java.util.List;

public interface AdvanceNativeExpressListener {
    void onSdkSelected(String id);

    void onAdLoaded(List<? extends AdvanceNativeExpressAdItem> list);

    void onAdFailed(AdvanceError advanceError);

    void onAdShow(View view);

    void onAdClicked(View view);

    void onAdClose(View view);

    void onAdRenderSuccess(View view);

    void onAdRenderFailed(View view);
}
