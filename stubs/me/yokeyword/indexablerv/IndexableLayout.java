// Stands in for indexablerv's IndexableLayout (me.yokeyword.indexablerv): a list of entries sorted
// by pinyin (TinyPinyin stand-in) and grouped under their first letter, with header sections above
// them, a letter bar at the side that jumps to a section, and an optional letter overlay in the middle.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings({"unchecked", "rawtypes"})
public class IndexableLayout extends FrameLayout {
    private static final int MODE_ALL_LETTERS = 1;
    private static final String OTHERS = "#";

    private final RecyclerView recyclerView;
    private final IndexBar indexBar;
    private TextView overlay;
    private IndexableAdapter adapter;
    private final List<SimpleHeaderAdapter> headers = new ArrayList<>();
    /** The sorted entries under their letter titles. */
    private final List<EntityWrapper> entryRows = new ArrayList<>();
    /** What the list shows: header sections, then entryRows. */
    private final List<EntityWrapper> rows = new ArrayList<>();
    private final RowAdapter rowAdapter = new RowAdapter();
    private Comparator comparator;
    private int compareMode;
    private boolean showAllLetter = true;

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexBar = new IndexBar(context);
        addView(indexBar, new LayoutParams(dp(24), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /** 0: entries of a letter keep their given order; 1: they are sorted by pinyin. A comparator goes first. */
    public void setCompareMode(int mode) {
        compareMode = mode;
    }

    /** Orders the entries within each letter. */
    public <T extends IndexableEntity> void setComparator(Comparator<EntityWrapper<T>> comparator) {
        this.comparator = comparator;
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.observer = this::indexEntries;
        recyclerView.setAdapter(rowAdapter);
        if (adapter.datas != null) indexEntries();
    }

    /** Shows the touched letter of the bar in a box in the middle of the list. */
    public void setOverlayStyle_Center() {
        if (overlay != null) return;
        overlay = new TextView(getContext());
        overlay.setGravity(Gravity.CENTER);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(dp(8));
        overlay.setBackground(background);
        overlay.setVisibility(GONE);
        addView(overlay, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
    }

    /** The header added last is shown on top. */
    public <T extends IndexableEntity> void addHeaderAdapter(SimpleHeaderAdapter<T> header) {
        headers.add(0, header);
        header.observer = this::showRows;
        showRows();
    }

    /** true: the bar lists A-Z and #; false: only the letters that have entries. */
    public void showAllLetter(boolean show) {
        showAllLetter = show;
        showRows();
    }

    private void indexEntries() {
        List datas = adapter.datas;
        Map<String, List<EntityWrapper>> groups = new TreeMap<>((a, b) ->
                a.equals(b) ? 0 : a.equals(OTHERS) ? 1 : b.equals(OTHERS) ? -1 : a.compareTo(b));
        for (int i = 0; i < datas.size(); i++) {
            IndexableEntity entity = (IndexableEntity) datas.get(i);
            String pinyin = Pinyin.toPinyin(entity.getFieldIndexBy(), "").toLowerCase(Locale.ROOT);
            entity.setFieldPinyinIndexBy(pinyin);
            char first = pinyin.isEmpty() ? ' ' : Character.toUpperCase(pinyin.charAt(0));
            String index = first >= 'A' && first <= 'Z' ? String.valueOf(first) : OTHERS;
            List<EntityWrapper> group = groups.get(index);
            if (group == null) groups.put(index, group = new ArrayList<>());
            group.add(new EntityWrapper<>(EntityWrapper.TYPE_CONTENT, index, index, pinyin, entity, i));
        }
        entryRows.clear();
        for (Map.Entry<String, List<EntityWrapper>> group : groups.entrySet()) {
            List<EntityWrapper> entries = group.getValue();
            if (comparator != null) {
                Collections.sort(entries, comparator);
            } else if (compareMode == MODE_ALL_LETTERS) {
                Collections.sort(entries, (a, b) -> a.pinyin.compareTo(b.pinyin));
            }
            entryRows.add(new EntityWrapper<>(EntityWrapper.TYPE_TITLE, group.getKey(), group.getKey(), null, null, -1));
            entryRows.addAll(entries);
        }
        showRows();
        final IndexableAdapter.IndexCallback callback = adapter.callback;
        final List<EntityWrapper> finished = new ArrayList<>(entryRows);
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onFinished(finished));
    }

    private void showRows() {
        rows.clear();
        List<String> letters = new ArrayList<>();
        for (SimpleHeaderAdapter header : headers) {
            letters.add(header.index);
            rows.add(new EntityWrapper<>(EntityWrapper.TYPE_TITLE, header.index, header.indexTitle, null, null, -1));
            for (Object entity : header.datas) {
                rows.add(new EntityWrapper<>(EntityWrapper.TYPE_CONTENT, header.index, header.indexTitle, null, entity, -1));
            }
        }
        rows.addAll(entryRows);
        if (showAllLetter) {
            for (char c = 'A'; c <= 'Z'; c++) letters.add(String.valueOf(c));
            letters.add(OTHERS);
        } else {
            for (EntityWrapper row : entryRows) {
                if (row.itemType == EntityWrapper.TYPE_TITLE) letters.add(row.index);
            }
        }
        indexBar.letters = letters;
        indexBar.requestLayout();
        indexBar.invalidate();
        rowAdapter.notifyDataSetChanged();
    }

    private void scrollToSection(String index) {
        for (int i = 0; i < rows.size(); i++) {
            EntityWrapper row = rows.get(i);
            if (row.itemType == EntityWrapper.TYPE_TITLE && row.index.equals(index)) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(i, 0);
                } else {
                    recyclerView.scrollToPosition(i);
                }
                return;
            }
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).itemType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final RecyclerView.ViewHolder holder = viewType == EntityWrapper.TYPE_TITLE
                    ? adapter.onCreateTitleViewHolder(parent) : adapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                EntityWrapper row = rows.get(position);
                if (row.itemType == EntityWrapper.TYPE_CONTENT && adapter.contentClickListener != null) {
                    adapter.contentClickListener.onItemClick(v, row.originalPosition, position, row.data);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EntityWrapper row = rows.get(position);
            if (row.itemType == EntityWrapper.TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.indexTitle);
            } else {
                adapter.onBindContentViewHolder(holder, (IndexableEntity) row.data);
            }
        }
    }

    /** The letters at the side; touching one jumps to its section. */
    private class IndexBar extends View {
        List<String> letters = new ArrayList<>();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IndexBar(Context context) {
            super(context);
            paint.setColor(0xFF666666);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(resolveSize(dp(24), widthMeasureSpec), resolveSize(letters.size() * dp(16), heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (letters.isEmpty()) return;
            float cell = (float) getHeight() / letters.size();
            for (int i = 0; i < letters.size(); i++) {
                canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (letters.isEmpty()) return false;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    int i = (int) (event.getY() * letters.size() / getHeight());
                    String letter = letters.get(Math.max(0, Math.min(letters.size() - 1, i)));
                    if (overlay != null) {
                        overlay.setText(letter);
                        overlay.setVisibility(VISIBLE);
                    }
                    scrollToSection(letter);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (overlay != null) overlay.setVisibility(GONE);
                    return true;
            }
            return true;
        }
    }
}
