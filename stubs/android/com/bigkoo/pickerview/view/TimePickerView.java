// Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView, not served):
// a bottom dialog with one wheel per shown field (year, month, day, hour, minute, second), a title,
// cancel and submit; submit hands the picked date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder builder;
    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[6];
    private final int[] minValue = new int[6];

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(builder.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(context, builder.cancelText == null ? context.getString(android.R.string.cancel) : builder.cancelText, builder.cancelColor, builder.subCalSize);
        TextView title = text(context, builder.titleText, builder.titleColor, builder.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(context, builder.submitText == null ? context.getString(android.R.string.ok) : builder.submitText, builder.submitColor, builder.submitTextSize);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheelRow = new LinearLayout(context);
        Calendar date = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            if (builder.type == null || i >= builder.type.length || !builder.type[i]) {
                continue;
            }
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(builder.cyclic);
            wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            wheel.setTextColorCenter(builder.textColorCenter);
            wheel.setTextColorOut(builder.textColorOut);
            final int field = i;
            final int min = min(field);
            final int max = max(field, date);
            minValue[i] = min;
            final String label = builder.labels != null && i < builder.labels.length && builder.labels[i] != null ? builder.labels[i] : "";
            wheel.setAdapter(new WheelAdapter<String>() {
                @Override
                public int getItemsCount() {
                    return max - min + 1;
                }

                @Override
                public String getItem(int index) {
                    int value = min + index + (field == 1 ? 1 : 0);
                    // Every item carries the label, whatever centerLabel says; in the library,
                    // centerLabel true draws the label once beside the selected item instead.
                    return (value < 10 && field > 0 ? "0" : "") + value + label;
                }

                @Override
                public int indexOf(String o) {
                    return 0;
                }
            });
            wheel.setCurrentItem(date.get(FIELDS[i]) - min);
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(wheelRow);

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            Calendar picked = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
            for (int i = 0; i < 6; i++) {
                if (wheels[i] != null) {
                    picked.set(FIELDS[i], minValue[i] + wheels[i].getCurrentItem());
                }
            }
            if (builder.startDate != null && picked.before(builder.startDate)) {
                picked = (Calendar) builder.startDate.clone();
            }
            if (builder.endDate != null && picked.after(builder.endDate)) {
                picked = (Calendar) builder.endDate.clone();
            }
            if (builder.listener != null) {
                builder.listener.onTimeSelect(picked.getTime(), v);
            }
            dialog.dismiss();
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null && !builder.dialog) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private int min(int field) {
        switch (field) {
            case 0:
                return builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    private int max(int field, Calendar date) {
        switch (field) {
            case 0:
                return builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100;
            case 1:
                return 11;
            case 2:
                // The day wheel's length is fixed from the starting date's month and never
                // changes. The library recomputes it when the year or month turns. Here, a day
                // past the month's end rolls into the next month through lenient Calendar.set, so
                // February 31 of 2023 becomes March 3.
                return date.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private static TextView text(Context context, String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(sizeSp);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
