package c.a.a;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands in for the sectioned RecyclerView adapter library's base adapter (known to the app by this
 * obfuscated name). The flat list is, per section, one header followed by the section's items; a
 * section without items has no header unless {@link #shouldShowHeadersForEmptySections} is set.
 * Parameters stay platform types, as the Kotlin subclasses override them with nullable holders.
 */
public abstract class a<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final int VIEW_TYPE_HEADER = -2;
    private static final int VIEW_TYPE_ITEM = -1;

    private boolean showHeadersForEmptySections;

    public abstract int getSectionCount();

    public abstract int getItemCount(int section);

    public abstract void onBindHeaderViewHolder(VH holder, int section);

    /**
     * @param relativePosition the item's index within its section
     * @param absolutePosition the item's index among all items, headers not counted
     */
    public abstract void onBindViewHolder(VH holder, int section, int relativePosition, int absolutePosition);

    public int getHeaderViewType(int section) {
        return VIEW_TYPE_HEADER;
    }

    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        return VIEW_TYPE_ITEM;
    }

    public void shouldShowHeadersForEmptySections(boolean show) {
        showHeadersForEmptySections = show;
    }

    /**
     * Returns the adapter position of an item of a section.
     */
    public int getAbsolutePosition(int section, int relativePosition) {
        int position = 0;
        for (int s = 0; s < section; s++) {
            position += getRowCount(s);
        }
        return position + getRowCount(section) - getItemCount(section) + relativePosition;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            count += getRowCount(s);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? getHeaderViewType(at[0]) : getItemViewType(at[0], at[1], at[2]);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            onBindHeaderViewHolder(holder, at[0]);
        } else {
            onBindViewHolder(holder, at[0], at[1], at[2]);
        }
    }

    /** Rows of a section: its items, plus its header when shown. */
    private int getRowCount(int section) {
        int items = getItemCount(section);
        return items > 0 || showHeadersForEmptySections ? items + 1 : 0;
    }

    /** Returns {section, relative position (-1 for the header), absolute position} of an adapter position. */
    private int[] locate(int position) {
        int items = 0;
        int rest = position;
        for (int s = 0; s < getSectionCount(); s++) {
            int count = getItemCount(s);
            if (count > 0 || showHeadersForEmptySections) {
                if (rest == 0) {
                    return new int[] {s, -1, -1};
                }
                rest--;
            }
            if (rest < count) {
                return new int[] {s, rest, items + rest};
            }
            rest -= count;
            items += count;
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }
}
