// Stand-in for Android-PickerView's TimePickerBuilder (com.contrarywind:Android-PickerView, not
// served): collects the options of a time picker (which fields show, start date, range, labels,
// texts, colours) and builds a TimePickerView. Both spellings the app uses are accepted
// (isCyclic/setCyclic, isCenterLabel/setCenterLabel, isDialog/setDialog, setRangDate/setRangeDate).
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    public final Context context;
    public final OnTimeSelectListener listener;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String[] labels = {"", "", "", "", "", ""};
    public String titleText = "";
    public String cancelText;
    public String submitText;
    public boolean cyclic;
    public boolean outSideCancelable = true;
    public boolean dialog;
    /**
     * centerLabel, alphaGradient, contentTextSize and dividerColor are only stored: this stub's
     * TimePickerView never reads them, while the library applies them to its wheels.
     */
    public boolean centerLabel = true;
    public boolean alphaGradient;
    public float lineSpacingMultiplier = 1.6f;
    public int contentTextSize = 18;
    public int titleSize = 18;
    public int subCalSize = 17;
    public int submitTextSize = 17;
    public int bgColor = 0xFFFFFFFF;
    public int titleBgColor = 0xFFF5F5F5;
    public int titleColor = 0xFF000000;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int dividerColor = 0xFFD5D5D5;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /**
     * Here the range only bounds the year wheel and clamps the picked date on submit; the library
     * also limits the month, day and time wheels at the range ends.
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        return setRangDate(startDate, endDate);
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public TimePickerBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public TimePickerBuilder setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder setCyclic(boolean cyclic) {
        return isCyclic(cyclic);
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        this.outSideCancelable = cancelable;
        return this;
    }

    public TimePickerBuilder isDialog(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    public TimePickerBuilder setDialog(boolean dialog) {
        return isDialog(dialog);
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    public TimePickerBuilder setCenterLabel(boolean centerLabel) {
        return isCenterLabel(centerLabel);
    }

    public TimePickerBuilder isAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        this.lineSpacingMultiplier = multiplier;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int size) {
        this.contentTextSize = size;
        return this;
    }

    public TimePickerBuilder setTitleSize(int size) {
        this.titleSize = size;
        return this;
    }

    public TimePickerBuilder setSubCalSize(int size) {
        this.subCalSize = size;
        return this;
    }

    public TimePickerBuilder setSubmitTextSize(int size) {
        this.submitTextSize = size;
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        this.bgColor = color;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        this.titleBgColor = color;
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        this.titleColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        this.submitColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        this.cancelColor = color;
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        this.dividerColor = color;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        this.textColorCenter = color;
        return this;
    }

    public TimePickerBuilder setTextColorOut(int color) {
        this.textColorOut = color;
        return this;
    }

    /** The view the picker is attached over; this stand-in always shows it in its own dialog window. */
    public ViewGroup decorView;

    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
