/*
 * Handles the keyboard action key of the search field: on the search action it copies the field
 * text into the owner's search string and runs the search.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {

    private final FloatMainRemoteView owner;
    EditorActionListener(FloatMainRemoteView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            owner.search_str = owner.search_etxt.getText().toString();
            if (owner.search_str != null) {
                owner.doSearch(owner.search_str);
            }
        }
        // Focus returns to the frame after any action, and returning false leaves the default
        // handling of the action in place.
        owner.mFrameView.requestFocus();
        return false;
    }
}
