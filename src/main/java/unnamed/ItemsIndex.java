/*
 * Indexes a list of ItemInfo by key and remembers the item with the largest size. The constructor
 * fills keyedItems in list order. getItemForKey looks a key up there, and getIdOrDefault turns a
 * miss into the caller's default.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

public final class ItemsIndex {
    public static final ItemsIndexEmpty EMPTY = new ItemsIndexEmpty();
    public final List items;
    public final SparseBooleanArray selectedKeys = new SparseBooleanArray();
    public final KeyedMap keyedItems = new KeyedMap(0);
    public final ItemInfo largestItem;

    public ItemsIndex(List list, ArrayList arrayList) {
        ItemInfo item;
        this.items = list;
        int size = list.size();
        int i = Integer.MIN_VALUE;
        ItemInfo item2 = null;
        for (int i2 = 0; i2 < size; i2++) {
            item = (ItemInfo) list.get(i2);
            this.keyedItems.put(item.key, item);
            int size2 = item.size;
            // The strict comparison keeps the first of equal sizes, so sizes 3, 7, 7 pick the
            // first 7. An empty list leaves largestItem null.
            if (size2 > i) {
                i = size2;
                item2 = item;
            }
        }
        this.largestItem = item2;
    }

    public final int getIdOrDefault(ItemKey itemKey, int i) {
        ItemInfo itemForKey = getItemForKey(itemKey);
        if (itemForKey != null) {
            return itemForKey.id;
        }
        return i;
    }

    public final ItemInfo getItemForKey(ItemKey itemKey) {
        return (ItemInfo) this.keyedItems.get(itemKey);
    }
}
