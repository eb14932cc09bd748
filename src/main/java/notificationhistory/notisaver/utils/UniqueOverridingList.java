package notificationhistory.notisaver.utils;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Modified {@link ArrayList} that does not allow 2 objects whose are equals to be added.
 * Instead of rejecting the more present Objects, it will replace the already existing objects and returns true
 * everytime.
 * <p>
 * Should {@link UniqueOverridingList} to override the element or not will be defined using
 * {@link Object#equals(Object)}
 */
public class UniqueOverridingList extends ArrayList {
    /**
     * Stays null until the first add call.
     */
    private LAST_RESULT lastResult;

    @Override
    public boolean add(Object o) {
        // Linear scan, so each add costs O(size) and addAll of n items costs O(n·size).
        for (int i = 0; i < this.size(); i++) {
            // Compared with o.equals, so a null o throws NullPointerException instead of being
            // added.
            if (o.equals(this.get(i))) {
                // Keeps the matching element's position and swaps in the new instance, whose other
                // fields may differ.
                this.set(i, o);
                lastResult = LAST_RESULT.OVERRIDE;
                return true;
            }
        }
        boolean result = super.add(o);
        if (result)
            lastResult = LAST_RESULT.ADD;
        else lastResult = LAST_RESULT.NOTHING;
        return result;
    }

    @Override
    public boolean addAll(Collection c) {
        // An override counts as success, so this is false only when super.add rejects an element.
        boolean allSuccess = true;
        for (Object o : c) {
            if (!add(o))
                allSuccess = false;
        }
        return allSuccess;
    }

    /**
     * Used to get the last action that happened on this list.
     *
     * @return {@link LAST_RESULT} the last action that was performed on this list,
     * or null if nothing was added yet
     */
    public LAST_RESULT getLastResult() {
        return this.lastResult;
    }

    public enum LAST_RESULT {
        ADD,
        OVERRIDE,
        NOTHING,
    }
}
