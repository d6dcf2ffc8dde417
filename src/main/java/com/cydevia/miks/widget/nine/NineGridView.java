package com.cydevia.miks.widget.nine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out up to nine images of a NineGridAdapter: one image as a large square (two cells wide),
 * two or four in two columns, the others in rows of three. The adapter makes each cell
 * (createImageView), fills it (loadImage) and opens the preview when a cell is tapped (showPreview).
 */
public class NineGridView extends ViewGroup {

    public static final int MAX_COUNT = 9;

    private final int spacing;
    private final List<ImageView> children = new ArrayList<>();
    private NineGridAdapter adapter;
    private int columns;
    private int cellSize;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the adapter's images (the first nine); an adapter with none hides the grid.
     */
    public void setAdapter(NineGridAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        children.clear();
        List<String> urls = adapter == null ? null : adapter.getImageUrls();
        if (urls == null || urls.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int count = Math.min(urls.size(), MAX_COUNT);
        columns = count == 1 ? 1 : (count == 2 || count == 4) ? 2 : 3;
        for (int i = 0; i < count; i++) {
            ImageView imageView = adapter.createImageView(getContext(), i);
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NineGridView.this.adapter.showPreview(getContext(), NineGridView.this, position,
                            NineGridView.this.adapter.getImageUrls());
                }
            });
            addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            children.add(imageView);
            adapter.loadImage(getContext(), imageView, i);
        }
        requestLayout();
    }

    /**
     * The image cells, in order.
     */
    public List<ImageView> getChildren() {
        return children;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = children.size();
        int height = 0;
        if (count > 0) {
            int available = width - getPaddingLeft() - getPaddingRight();
            // Cells are a third of the width; a single image takes two cells and the gap.
            int third = Math.max(0, (available - 2 * spacing) / 3);
            cellSize = count == 1 ? third * 2 + spacing : third;
            int rows = (count + columns - 1) / columns;
            int spec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
            for (ImageView child : children) {
                child.measure(spec, spec);
            }
            height = rows * cellSize + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < children.size(); i++) {
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * (cellSize + spacing);
            int top = getPaddingTop() + row * (cellSize + spacing);
            children.get(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
