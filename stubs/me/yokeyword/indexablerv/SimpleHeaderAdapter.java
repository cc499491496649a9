// Stands in for indexablerv's SimpleHeaderAdapter (me.yokeyword.indexablerv): a section shown above
// the indexed entries (its own index letter and title), drawn with the main adapter's rows.
package me.yokeyword.indexablerv;

import java.util.List;

public class SimpleHeaderAdapter<T extends IndexableEntity> {
    final String index;
    final String indexTitle;
    final List<T> datas;
    Runnable observer;

    /** adapter: the one set on the layout, which draws the header's rows too. */
    public SimpleHeaderAdapter(IndexableAdapter<T> adapter, String index, String indexTitle, List<T> datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas;
    }

    /** Shows the entries of the list again after it was changed. */
    public void notifyDataSetChanged() {
        if (observer != null) observer.run();
    }
}
