/*
 * Runs the item search when the keyboard's search action fires, first copying the field's current
 * text into search_str.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final FloatMainView floatMainView;

	SearchEditorActionListener(final FloatMainView floatMainView) {
		this.floatMainView = floatMainView;
	}

	public boolean onEditorAction(final TextView textView, final int actionId,
			final KeyEvent keyEvent) {
		// Any action other than search skips the search, but focus still
		// moves to mFrameView.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			this.floatMainView.search_str = this.floatMainView.search_etxt
					.getText().toString();
			this.floatMainView.doSearch(this.floatMainView.search_str);
		}
		this.floatMainView.mFrameView.requestFocus();
		// Returning false marks the action as not consumed, so the editor may still apply its
		// default handling.
		return false;
	}
}
