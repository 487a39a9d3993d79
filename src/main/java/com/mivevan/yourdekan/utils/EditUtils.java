/*
 * Both filter methods append to the filters the field already has, through addFilters, so a length
 * limit from the layout is kept.
 */
package com.mivevan.yourdekan.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;

/**
 * Input rules of text fields: characters they refuse, their length, and the line under them.
 */
public class EditUtils {

    /**
     * 输入框下划线：无焦点时 normalColor，有焦点时 focusColor
     */
    public static void changeDownLineColor(EditText editText, View line, int normalColor, int focusColor) {
        // An EditText holds a single focus listener, so this replaces any earlier one.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The line keeps its old color until the first focus change.
                line.setBackgroundColor(hasFocus ? focusColor : normalColor);
            }
        });
    }

    /**
     * 不能输入 filter 中的字符，最多 maxLength 个字
     */
    public static void setFilterEditText(EditText editText, String filter, int maxLength) {
        addFilters(editText, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                for (int i = start; i < end; i++) {
                    // Example: with filter " @", typing "a b@" keeps "ab".
                    if (filter.indexOf(source.charAt(i)) < 0) sb.append(source.charAt(i));
                }
                // Returning null accepts the input as typed; a shorter builder replaces it.
                return sb.length() == end - start ? null : sb;
            }
        }, new InputFilter.LengthFilter(maxLength));
    }

    /**
     * 不能输入表情
     */
    public static void showEditNoEmoji(EditText editText) {
        addFilters(editText, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // Emoji outside the basic plane arrive as surrogate pairs, so both halves are
                    // dropped. OTHER_SYMBOL catches single-char symbols such as ☺.
                    int type = Character.getType(c);
                    if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) sb.append(c);
                }
                return sb.length() == end - start ? null : sb;
            }
        });
    }

    private static void addFilters(EditText editText, InputFilter... filters) {
        InputFilter[] old = editText.getFilters();
        // copyOf pads the new slots with null, and arraycopy then fills them with the new filters.
        InputFilter[] all = Arrays.copyOf(old, old.length + filters.length);
        System.arraycopy(filters, 0, all, old.length, filters.length);
        editText.setFilters(all);
    }
}
