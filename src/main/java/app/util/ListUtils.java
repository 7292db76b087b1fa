/*
 * Copies every element of a Sequence into a list and picks the returned list type by the element
 * count.
 */
package app.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import collections.EmptyReadOnlyList;

public final class ListUtils extends CollectionBase {
    public static final List toList(Sequence elements) {
        List list = new ArrayList();

        Iterator iterator = elements.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            list.add(element);
        }

        int size = list.size();
        // Zero elements give the shared EmptyReadOnlyList.INSTANCE and one gives an immutable
        // singletonList; two or more return the ArrayList itself, which can still be changed.
        return size != 0 ? (size != 1 ? list : Collections.singletonList(list.get(0))) : EmptyReadOnlyList.INSTANCE;
    }
}
