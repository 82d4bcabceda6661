/*
 * Wraps a file as a data handle: get returns the file itself, getDataSource always returns 1, and
 * cleanup has nothing to release.
 */
package data.file;

import java.io.File;
import java.util.Objects;

import resource.DataHandle;

public final class FileDataFetcher implements DataHandle {
    public final Object file;

    public FileDataFetcher(File file) {
        // A null file fails with a NullPointerException before the field is set.
        file = Objects.requireNonNull(file, "Argument must not be null");
        this.file = file;
    }

    @Override
    public final int getDataSource() {
        return 1;
    }

    @Override
    public final Class getDataClass() {
        return file.getClass();
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final Object get() {
        return file;
    }
}
