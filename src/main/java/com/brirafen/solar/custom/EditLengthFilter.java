package com.brirafen.solar.custom;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class EditLengthFilter implements InputFilter {
    private int decimal_length;

    public EditLengthFilter(int decimal_length) {
        this.decimal_length = decimal_length;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (TextUtils.isEmpty(source.toString().trim()))
            return "";
        // A separator typed into an empty field is dropped, so the text never starts with one.
        if ((source.equals(",")||source.equals(".")) && dest.toString().length()==0){
            return "";
        }
        if (",".equals(source)) {
            return ".";
        }
        String[] text = dest.toString().replace(",", ".").split("\\.");
        if (text.length > 1 && dstart > dest.toString().replace(",", ".").indexOf('.')) {
            int len = text[1].length();
            // Digits past the limit, counting the insert and not the replaced selection: with a
            // limit of 2 and "1.23" already entered, typing one more digit gives dx 1, so one
            // character is cut from the insert.
            int dx = len - (dend - dstart) + (end - start) - decimal_length;
            if (dx > 0) {
                return source.subSequence(start, Math.max(start, end - dx));
            }
        }
        return null;
    }
}
