/*
 * Draws a horizontal step indicator: a row of numbered, titled steps and, laid over it, a row of
 * connector lines between neighbouring steps. initView builds both rows as non-scrolling
 * RecyclerViews. init sizes them from the step list, and setProgressIndex highlights each step up
 * to the chosen one and the lines leading to it. Both adapters share one per-step width, so each
 * line runs from the centre of one step cell to the centre of the next. init must run before
 * setProgressIndex, because the step adapter ignores positions outside its current item count.
 */
package com.brirafen.solar.custom.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.base.BaseRecyclerAdapter;
import com.android.module_core.util.AppTools;
import com.android.module_core.util.DisplayUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirafen.solar.R;

import java.util.List;

public class FlowProgressLayout extends FrameLayout {
    private RecyclerView recyclerView;
    /**
     * Second list, drawn over the step row, holding one connector cell per gap between steps.
     */
    private RecyclerView recyclerViewLiner;
    private ChooseAdapter chooseAdapter;
    private ChooseLinerAdapter chooseLinerAdapter;

    public FlowProgressLayout(Context context) {
        super(context);
        initView();
    }

    public FlowProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FlowProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // These full-size params are temporary; init replaces them with a width computed from the
        // step count.
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams2.topMargin = DisplayUtil.dp2px(getContext(), 20);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(layoutParams2);
        chooseAdapter = new ChooseAdapter(getContext());
        // Scrolling is switched off so the row stays fixed; every step has to fit in the width
        // that init assigns.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(chooseAdapter);
        // The step row goes in at index 0 and the line row at index 1, so the lines are drawn on
        // top of the steps.
        addView(recyclerView, 0);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(getContext(), 10));
        // A 34dp top margin, 14dp below where the step row starts, places the 10dp-high line strip
        // inside the step row's height.
        layoutParams.topMargin = DisplayUtil.dp2px(getContext(), 34);
        recyclerViewLiner = new RecyclerView(getContext());
        recyclerViewLiner.setLayoutParams(layoutParams);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        chooseLinerAdapter = new ChooseLinerAdapter(getContext());
        recyclerViewLiner.setLayoutManager(linearLayoutManager1);
        recyclerViewLiner.setAdapter(chooseLinerAdapter);
        addView(recyclerViewLiner, 1);
    }

    public void init(List<String> list) {
        int count = 0;
        // A null or empty list gives a count of zero, so the step row gets zero width.
        if (list != null && list.size() > 0) {
            count = list.size();
        }
        // Three step widths fill 90% of the window whatever the count: a 1080px window gives 972 /
        // 3 = 324px per step, and the row is count times that wide.
        int itemWidth = (int) (((int) (DisplayUtil.getWindowWidth(getContext()) * 0.9f)) / 3.0f);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(count * itemWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.topMargin = DisplayUtil.dp2px(getContext(), 20);
        layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
        recyclerView.setLayoutParams(layoutParams2);
        // Widths are set before the data so that item views created for the new list read this
        // width in onCreateVH.
        chooseAdapter.resetItemWidth(itemWidth);
        chooseLinerAdapter.resetItemWidth(itemWidth);
        chooseAdapter.resetData(list);

        int linerWidth = 0;
        // With three steps the strip is 2 * 324 = 648px wide and centred; the 972px step row is
        // also centred, so the strip starts half a cell (162px) in, at the first step's centre.
        if (chooseAdapter.getCount() > 1) {
            linerWidth = (chooseAdapter.getCount() - 1) * itemWidth;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(linerWidth, DisplayUtil.dp2px(getContext(), 10));
        layoutParams.topMargin = DisplayUtil.dp2px(getContext(), 34);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        recyclerViewLiner.setLayoutParams(layoutParams);
        chooseLinerAdapter.resetData(list);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = 0;
        // Under EXACTLY the parent's width is kept; otherwise the full window width is used, while
        // the height is always fixed at 87dp.
        if (MeasureSpec.EXACTLY == widthMode) {
            widthSize = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            widthSize = DisplayUtil.getWindowWidth(getContext());
        }
        setMeasuredDimension(widthSize, DisplayUtil.dp2px(getContext(), 87));
    }

    /**
     * Both adapters get the same index but read it differently: the step adapter as the last
     * reached step, the line adapter as the step whose lines before it are coloured.
     */
    public void setProgressIndex(int position) {
        chooseAdapter.choosePosition(position);
        chooseLinerAdapter.choosePosition(position);
    }

    /**
     * Step cells showing a number and a title, enabled for each step at or before choosePosition;
     * -1 means no step is reached.
     */
    public class ChooseAdapter extends BaseRecyclerAdapter<String, BaseViewHolder> {
        private int itemWidth;
        private int choosePosition = -1;


        public ChooseAdapter(Context context) {
            super(context);
        }


        public void choosePosition(int position) {
            // Out-of-range positions are ignored and the previous selection stays; before any data
            // is set, every call is ignored.
            if (position < 0 || position > (getItemCount() - 1)) {
                return;
            }
            choosePosition = position;
            notifyDataSetChanged();
        }

        public void resetItemWidth(int itemWidth) {
            this.itemWidth = itemWidth;
        }

        @Override
        public void onBindVH(BaseViewHolder holder, int position) {
            String item = getItem(position);
            TextView tv_index = holder.getView(R.id.tv_index);
            // With choosePosition 1, steps 0 and 1 are enabled and step 2 is not.
            tv_index.setEnabled(position <= choosePosition ? true : false);
            tv_index.setText(String.valueOf(position + 1));
            TextView tv_text = holder.getView(R.id.tv_text);
            tv_text.setText(AppTools.textNull(item));
            tv_text.setEnabled(position <= choosePosition ? true : false);
        }

        @Override
        public BaseViewHolder onCreateVH(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_flow_progress, parent, false);
            // The width comes from resetItemWidth, so each cell gets exactly its share of the row.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
            return new BaseViewHolder(view);
        }
    }

    /**
     * Connector cells: line i joins step i to step i + 1 and takes the app colour once step i + 1
     * is reached.
     */
    public class ChooseLinerAdapter extends BaseRecyclerAdapter<String, BaseViewHolder> {
        private int itemWidth;
        private int itemHeight;
        private int padding;
        private int choosePosition = -1;

        public ChooseLinerAdapter(Context context) {
            super(context);
            itemHeight = DisplayUtil.dp2px(context, 1);
        }

        public void choosePosition(int position) {
            if (position <= 0) {
                choosePosition = -1;
            } else {
                choosePosition = position - 1;
            }
            notifyDataSetChanged();
        }

        // One connector line between each pair of neighbouring steps
        @Override
        public int getItemCount() {
            return getCount() - 1;
        }

        public void resetItemWidth(int itemWidth) {
            this.itemWidth = itemWidth;
            // Padding is 14dp times 1.5, truncated; if dp2px returns 42, that is 63px trimmed from
            // each end of the line, which leaves a gap around each step.
            padding = (int) (DisplayUtil.dp2px(context, 14) * 1.5f);
        }

        @Override
        public void onBindVH(BaseViewHolder holder, int position) {
            ViewGroup view = (ViewGroup) holder.itemView;
            // Child 0 is the line view that onCreateVH adds inside the cell.
            View item = view.getChildAt(0);
            item.setBackgroundColor(context.getResources().getColor(position <= choosePosition ? R.color.baseAppColor : R.color.baseEnableColor));
        }

        @Override
        public BaseViewHolder onCreateVH(ViewGroup parent, int viewType) {
            // The cell is one step wide and 1dp high, and the inner line fills it except for the
            // padding at both ends.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(itemWidth, itemHeight);
            FrameLayout view = new FrameLayout(context);
            view.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams1.leftMargin = layoutParams1.rightMargin = padding;
            View item = new View(context);
            item.setLayoutParams(layoutParams1);
            view.addView(item, 0);
            return new BaseViewHolder(view);
        }
    }
}
