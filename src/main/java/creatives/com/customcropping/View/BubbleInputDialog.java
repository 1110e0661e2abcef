package creatives.com.customcropping.View;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog for a bubble's text, reporting the finished text through its CompleteCallBack.
 */
public class BubbleInputDialog extends Dialog {
    private CompleteCallBack mCompleteCallBack;

    public BubbleInputDialog(Context context) {
        super(context);
    }

    /**
     * Only one callback is kept; a later call replaces the earlier one.
     */
    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        mCompleteCallBack = completeCallBack;
    }

    public interface CompleteCallBack {
        /**
         * Receives the finished text together with the bubble it belongs to.
         */
        void onComplete(View bubbleTextView, String str);
    }
}
