/*
 * Base for list iterators that refuse changes: set and add always throw
 * UnsupportedOperationException, and because they are final, subclasses cannot re-enable them.
 */
package app.proto;

import java.util.ListIterator;

public abstract class ReadOnlyListIterator<E>
        extends BaseListIterator<E>
        implements ListIterator<E> {

    @Deprecated
    @Override
    public final void set(E e) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final void add(E e) {
        throw new UnsupportedOperationException();
    }
}
