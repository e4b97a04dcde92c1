package com.brirafen.solar.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.brirafen.solar.R;

/**
 * 滑块验证码视图：背景图上有一块拼图，拖动下方滑条把拼图移到缺口处。
 * When the slider is let go, the listener gets the puzzle piece's left edge in the pixels of the
 * original background image.
 */
public class DragImageView extends FrameLayout {

    private final ImageView ivCover;
    private final ImageView ivBlock;
    private final SeekBar seekBar;
    private Bitmap coverBitmap;
    private DragListenner dragListenner;

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_drag_view, this, true);
        ivCover = findViewById(R.id.drag_iv_cover);
        ivBlock = findViewById(R.id.drag_iv_block);
        seekBar = findViewById(R.id.drag_sb);
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                ivBlock.setTranslationX(blockOffset());
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (dragListenner != null) {
                    dragListenner.onDrag(imageOffset());
                }
            }
        });
    }

    /**
     * Shows the background with its gap and the puzzle piece, the piece back at the left edge.
     */
    public void setUp(Bitmap cover, Bitmap block) {
        coverBitmap = cover;
        ivCover.setImageBitmap(cover);
        ivBlock.setImageBitmap(block);
        reset();
    }

    /**
     * true lets the slider move; false holds it (no captcha loaded).
     */
    public void setSBUnMove(boolean canMove) {
        seekBar.setEnabled(canMove);
    }

    public void setDragListenner(DragListenner dragListenner) {
        this.dragListenner = dragListenner;
    }

    public void reset() {
        seekBar.setProgress(0);
        ivBlock.setTranslationX(0);
    }

    /** The piece's left edge on screen: the slider's share of the room the piece can travel. */
    private float blockOffset() {
        int room = ivCover.getWidth() - ivBlock.getWidth();
        return room <= 0 ? 0 : room * (float) seekBar.getProgress() / seekBar.getMax();
    }

    /** The piece's left edge in the original image's pixels. */
    private double imageOffset() {
        if (coverBitmap == null || ivCover.getWidth() <= 0) {
            return blockOffset();
        }
        return blockOffset() * (double) coverBitmap.getWidth() / ivCover.getWidth();
    }

    public interface DragListenner {
        void onDrag(double position);
    }
}
