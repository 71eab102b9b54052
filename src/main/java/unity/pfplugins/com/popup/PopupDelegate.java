/*
 * Shows a single-button alert dialog over the current Unity activity and reports the button press
 * back to the engine as an "OnClick" message with argument "OkBtn". The dialog is built on the UI
 * thread, uses the Material light dialog theme, and ignores outside taps and key presses, so the
 * button is the only way to close it.
 */
package unity.pfplugins.com.popup;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class PopupDelegate extends UnityPlayerActivity {
    /**
     * Name of the engine-side object that receives the click message; it must match that object's
     * name exactly.
     */
    public static final String UNITY_LISTINER = "PopupListiner";

    // Consumes all key events so the popup cannot be dismissed with the back key
    private static DialogInterface.OnKeyListener KeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Returning true marks each key as handled, so the default back-key cancel never runs.
            return true;
        }
    };

    public static void ShowMessagePopup(final String Title, final String Content, final String strButton) {
        // The game calls this from the engine thread; the dialog must be built on the UI thread.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The wrapper applies the dialog theme to this dialog only, leaving the activity's
                // own theme unchanged.
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(UnityPlayer.currentActivity, GetDialogStyle()));

                builderSingle.setTitle(Title);
                builderSingle.setMessage(Content);
                builderSingle.setPositiveButton(strButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UnityPlayer.UnitySendMessage(UNITY_LISTINER, "OnClick", "OkBtn");
                    }
                });

                builderSingle.setOnKeyListener(KeyListener);
                // Blocks dismissal by tapping outside; the key listener above separately handles
                // back presses.
                builderSingle.setCancelable(false);
                builderSingle.show();
            }
        });
    }

    private static int GetDialogStyle() {
        return android.R.style.Theme_Material_Light_Dialog;
    }
}
