/*
 * Size-bounded LRU cache in which sizeOf weighs each entry, at 1 by default. After a put, the
 * least recently used entries are removed until currentSize is at most maxSize, and each removed
 * entry goes to onItemEvicted. currentSize tracks the summed sizes of the stored entries.
 */
package app.streams;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ImageLoader<T, Y> {
	// Access-ordered, so iteration starts at the least recently used entry
	public final Map<T, Entry<Y>> cache = new LinkedHashMap<T, Entry<Y>>(100, 0.75f, true);
	public long currentSize;

	public long maxSize;

	public ImageLoader(long size) {
		maxSize = size;
	}

	public synchronized long getMaxSize() {
		return maxSize;
	}

	public static final class Entry<Y> {
		public final int size;
		public final Y value;

		public Entry(Y value, int size) {
			this.value = value;
			this.size = size;
		}
	}

	@Nullable
	public synchronized Y put(@NonNull T key, @Nullable Y item) {
		final int itemSize = sizeOf(item);
		// An item as large as the whole cache is not stored but evicted at once; with the default
		// size 1 and a maxSize of 1, every put is rejected.
		if (itemSize >= maxSize) {
			onItemEvicted(key, item);
			return null;
		}
		if (item != null) {
			currentSize += itemSize;
		}
		@Nullable Entry<Y> old =
				cache.put(key, item == null ? null : new Entry<Y>(item, itemSize));
		if (old != null) {
			currentSize -= old.size;

			// old.value is never null, because entries exist only for non-null items; replacing a
			// key with an equal value skips the eviction callback.
			if (!old.value.equals(item)) {
				onItemEvicted(key, old.value);
			}
		}
		trimToMaxSize();
		return old != null ? old.value : null;
	}

	public void clear() {
		trimToSize(0);
	}

	public synchronized void trimToSize(long size) {
		Map.Entry<T, Entry<Y>> last;
		Iterator<Map.Entry<T, Entry<Y>>> cacheIterator;
		while (currentSize > size) {
			cacheIterator = cache.entrySet().iterator();
			// The first entry in access order is the least recently used one.
			last = cacheIterator.next();
			final Entry<Y> toRemove = last.getValue();
			currentSize -= toRemove.size;
			final T key = last.getKey();
			cacheIterator.remove();
			onItemEvicted(key, toRemove.value);
		}
	}

	public final void trimToMaxSize() {
		trimToSize(maxSize);
	}

	@Nullable
	public synchronized Y remove(@NonNull T key) {
		@Nullable Entry<Y> entry = cache.remove(key);
		// Unlike trimming, an explicit remove does not call onItemEvicted.
		if (entry == null) {
			return null;
		}
		currentSize -= entry.size;
		return entry.value;
	}

	@Nullable
	public synchronized Y get(@NonNull T key) {
		@Nullable Entry<Y> entry = cache.get(key);
		return entry != null ? entry.value : null;
	}

	/**
	 * With the default weight of 1, maxSize acts as an entry count.
	 */
	public int sizeOf(@Nullable Y object) {
		return 1;
	}

	public void onItemEvicted(@NonNull T key, @Nullable Y object) {
	}
}
