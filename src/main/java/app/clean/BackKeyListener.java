package app.clean;

import android.view.KeyEvent;
import android.view.View;

/**
 * Consumes only the back key's press-down event; everything else passes through.
 */
public final class BackKeyListener implements View.OnKeyListener {
    public static final BackKeyListener INSTANCE = new BackKeyListener();

    @Override
    public final boolean onKey(View  view, int keyCode,
                               KeyEvent keyEvent) {
        return (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_BACK;
    }
}
