package app.clean;

import android.view.KeyEvent;
import android.view.View;

import com.selnenia.wifitong.view.fragment.CommonCleanFragment;

/**
 * Consumes only the back key's press-down event, action 0 with key code 4; everything else passes
 * through.
 */
public final class BackKeyListener implements View.OnKeyListener {
    public static final BackKeyListener INSTANCE = new BackKeyListener();

    @Override
    public final boolean onKey(View  view, int keyCode,
                               KeyEvent keyEvent) {
        int checkIndex = CommonCleanFragment.CHECK_INDEX;
        return (keyEvent != null && keyEvent.getAction() == 0) && keyCode == 4;
    }
}
