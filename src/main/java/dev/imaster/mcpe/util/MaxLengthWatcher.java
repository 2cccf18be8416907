/*
 * Watches an EditText and uses toasts to warn about edits that break a length limit or a character
 * pattern. onTextChanged records where the latest edit started and how many characters it
 * inserted. afterTextChanged, which the text system calls next for the same edit, uses those
 * values to delete the inserted characters when the pattern check fails. Otherwise it cuts text
 * longer than maxLen back to its first maxLen characters.
 */
package dev.imaster.mcpe.util;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.common.utils.CommonUtils;

public class MaxLengthWatcher implements TextWatcher {
    public static final int INTRO_LENGTH = 1000;
    public static final int NAME_LENGTH = 20;


    public static final String NAME_CHARACTERS_WITHOUT_SPACES = "^[0-9a-zA-Z_]+$";  //allow only numbers and English and _
    public static final String NAME_CHARACTERS_ALLOW_SPACES = "^[a-zA-Z0-9_\\s]+$";  //allow only numbers and English and _ and space


    private Context context;
    private int maxLen = 0;
    private EditText editText = null;
    private String mRegEx;
    private boolean checkText;
    private int mStart = 0;
    private int mCount = 0;

    /**
     * onOff turns the pattern check on; the length limit applies either way.
     */
    public MaxLengthWatcher(Context context, int maxLen, EditText editText, boolean onOff, String mRegEx) {
        this.context = context;
        this.maxLen = maxLen;
        this.editText = editText;
        this.checkText = onOff;
        this.mRegEx = mRegEx;
    }

    @Override
    public void afterTextChanged(Editable s) {

        int index = -1;
        if (s.length() > maxLen) {
            ToastUtils.showCustomToast(context,String.format(context.getString(R.string.toast_characters_max),maxLen));
            // The cut happens in getText below, unless the pattern branch returns first.
            index = maxLen;

        }

        if (checkText && !CommonUtils.isEmpty(mRegEx) && !s.toString().matches(mRegEx)) {
            // Both patterns end in "+", so empty text never matches them; this guard lets the
            // field be cleared without a warning.
            if(s.length()>=1) {
                // The message is chosen by comparing with the constant, so any other pattern gets
                // the English-only message.
                if (mRegEx.equals(NAME_CHARACTERS_ALLOW_SPACES)) {
                    ToastUtils.showCustomToast(context,context.getString(R.string.toast_allow_spaces));
                } else {
                    ToastUtils.showCustomToast(context, context.getString(R.string.toast_only_english));
                }
                // The characters of the latest edit are dropped where they were inserted. The
                // length rule is then applied to the remaining text by the resulting change.
                int end = Math.min(mStart + mCount, s.length());
                s.delete(Math.min(mStart, end), end);
                return;
            }
        }

        Log.d("afterTextChanged", "the text lenth =" + index);

        // cut the text back to index characters
        getText(s,index);
    }

    /**
     * Keeps the first index characters, whichever part was just edited: with maxLen 20, typing 3
     * characters at the start of a full field drops its last 3. The cursor returns to its old
     * position, clamped to the new length, so 23 becomes 20.
     */
    private void getText(Editable s,int index) {
        if (index >= 0) {
            int selectionEnd = Selection.getSelectionEnd(s);
            String str = s.toString();

            String afStr = str.substring(0, index);
            editText.setText(afStr);

            Editable editable = editText.getText();
            int len = editable.length();
            if (selectionEnd > len) {
                selectionEnd = editable.length();
            }
            Selection.setSelection(editable, selectionEnd);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is the number of characters inserted, so pasting "ab!" at position 4 gives start 4
        // and count 3.
        mStart = start;
        mCount = count;
    }
}
