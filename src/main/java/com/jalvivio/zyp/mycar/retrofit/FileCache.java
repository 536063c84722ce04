/*
 * Caches string values on disk, one file per key, inside a per-namespace directory, with one cache
 * object per directory and process. put deletes any old entry, writes the value, then admitFile
 * evicts the least recently touched files until both the file-count and byte limits hold.
 * getAsString touches the file, reads it, and deletes the entry instead of returning it if a
 * header written by putWithExpiry shows its lifetime has passed. The byte total, file count and
 * per-file times live in BoundedDiskStore. A background scan started by the constructor fills
 * them, so they read zero until that scan finishes.
 */
package com.jalvivio.zyp.mycar.retrofit;

import android.content.Context;
import android.util.Log;

import com.jalvivio.zyp.mycar.app.AppConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 缓存工具
 */

public class FileCache {

    /**
     * Uses the "ACache" namespace under AppConfig.storageDirectory, with a 50,000,000-byte limit
     * and Integer.MAX_VALUE as the file-count limit.
     */
    public static FileCache getInstance(Context context) {
        return getNamedInstance(context, "ACache");
    }

    public static FileCache getNamedInstance(Context context, String namespace) {
        File cacheDir = new File(AppConfig.storageDirectory, namespace);
        return getInstanceForDir(cacheDir, 50 * 1000 * 1000L, Integer
                .MAX_VALUE);
    }

    /**
     * Instances are keyed by the directory's absolute path plus "_" and the process id, so a
     * directory seen in process 1234 is stored under "<absolute path>_1234". Later calls for that
     * directory return the first instance, together with the limits it was built with.
     */
    public static FileCache getInstanceForDir(File cacheDir, long max_size, int max_zise) {
        FileCache fileCache = instances.get(cacheDir.getAbsoluteFile() + getProcessSuffix());
        if (fileCache == null) {
            fileCache = new FileCache(cacheDir, max_size, max_zise);
            instances.put(cacheDir.getAbsolutePath() + getProcessSuffix(), fileCache);
        }
        return fileCache;
    }

    private static Map<String, FileCache> instances = new HashMap<String, FileCache>();

    private static String getProcessSuffix() {
        return "_" + android.os.Process.myPid();
    }

    /**
     * Throws a RuntimeException when the directory is missing and cannot be created, so a returned
     * instance always has an existing directory.
     */
    private FileCache(File cacheDir, long max_size, int max_zise) {
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in "
                    + cacheDir.getAbsolutePath());
        }
        mCache = new BoundedDiskStore(cacheDir, max_size, max_zise);
    }

    private BoundedDiskStore mCache;

    /**
     * Keeps the running totals that admitFile checks against maxSize and maxCount, and picks
     * eviction victims by the smallest recorded time in fileTimes.
     */
    public class BoundedDiskStore {
        protected File cacheDir;
        private final AtomicLong totalSize;
        private final AtomicInteger fileCount;
        private final long maxSize;
        private final int maxCount;
        /**
         * The synchronizedMap wrapper guards single calls only; iteration must hold the map's
         * lock, as evictOldest does.
         */
        private final Map<File, Long> fileTimes = Collections.synchronizedMap(
                new HashMap<File, Long>());

        private BoundedDiskStore(File cacheDir, long maxSize, int maxCount) {
            this.cacheDir = cacheDir;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            totalSize = new AtomicLong();
            fileCount = new AtomicInteger();
            scanExistingFiles();
        }

        /**
         * The constructor returns before this thread finishes. When it ends, set() replaces both
         * totals with the values scanned from the directory.
         */
        private void scanExistingFiles() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File[] files = cacheDir.listFiles();
                    int size = 0;
                    int count = 0;
                    if (files != null) {
                        for (File f : files) {
                            size += sizeOf(f);
                            fileTimes.put(f, f.lastModified());
                            count++;
                        }
                        totalSize.set(size);
                        fileCount.set(count);
                    }
                }
            }).start();

        }

        /**
         * The count is settled first. With maxCount 3 and 3 files, one file is evicted (count 2)
         * and then the count goes up to 3. Size is settled next: with maxSize 100, 90 bytes used
         * and a 30-byte new file, files are evicted until the total plus 30 is at most 100. The
         * new file is not yet in fileTimes, so it can never be evicted for itself.
         */
        private void admitFile(File file) {
            int currentCount = fileCount.get();
            while (currentCount + 1 > maxCount) {
                long evict = evictOldest();
                totalSize.addAndGet(-evict);
                currentCount = fileCount.addAndGet(-1);
            }
            fileCount.addAndGet(1);
            long currentSize = sizeOf(file);
            long size = totalSize.get();
            while (size + currentSize > maxSize) {
                long sizeFreed = evictOldest();
                size = totalSize.addAndGet(-sizeFreed);
            }
            totalSize.addAndGet(currentSize);
            Long now = System.currentTimeMillis();
            file.setLastModified(now);
            fileTimes.put(file, now);
        }

        /**
         * Reading also refreshes the time, so entries in use survive eviction; a path with no file
         * is not recorded.
         */
        private File touchFile(String key) {
            File file = fileFor(key);
            Long now = System.currentTimeMillis();
            if (file.setLastModified(now)) {
                fileTimes.put(file, now);
            }
            return file;
        }

        /**
         * The file name is the decimal hashCode of the key, so keys with equal hash codes, such as
         * "Aa" and "BB" (both 2112), share one file.
         */
        private File fileFor(String key) {
            return new File(cacheDir, key.hashCode() + "");
        }

        /**
         * The file is touched so it is in fileTimes, and measured before deletion, since its
         * length is 0 afterwards. The totals drop only if the map held the file, which keeps files
         * that were never admitted out of the counts.
         */
        private boolean deleteEntry(String key) {
            File file = touchFile(key);
            long size = sizeOf(file);
            boolean deleted = file.delete();
            if (deleted && fileTimes.remove(file) != null) {
                totalSize.addAndGet(-size);
                fileCount.addAndGet(-1);
            }
            return deleted;
        }

        /**
         * A linear scan under the map's lock finds the smallest time; on a tie the first entry
         * seen is kept. It returns 0 for an empty map. The size is read before deletion, and the
         * map entry is removed only if the delete succeeded. The caller adjusts the totals.
         */
        private long evictOldest() {
            long sizeEvicted = 0;
            if (fileTimes.isEmpty()) {
                return sizeEvicted;
            }
            Set<Map.Entry<File, Long>> entries = fileTimes.entrySet();
            File fileToEvict = null;
            synchronized (fileTimes) {
                Long LastUseDate = null;
                for (Map.Entry<File, Long> entry : entries) {
                    if (fileToEvict == null) {
                        fileToEvict = entry.getKey();
                        LastUseDate = entry.getValue();
                    } else {
                        Long lastValueUsed = entry.getValue();
                        if (lastValueUsed < LastUseDate) {
                            fileToEvict = entry.getKey();
                            LastUseDate = lastValueUsed;
                        }
                    }
                }
            }
            sizeEvicted = sizeOf(fileToEvict);
            if (fileToEvict.delete()) {
                fileTimes.remove(fileToEvict);
            }
            return sizeEvicted;
        }

        /**
         * File.length gives 0 for a missing file, so absent entries count as zero bytes.
         */
        private long sizeOf(File file) {
            return file.length();
        }
    }

    /**
     * Overwrites any earlier value for the key, whose size and count are released first. Admission
     * runs in finally, so it happens even when writing failed.
     */
    public void put(String key, String value) {
        remove(key);
        File file = mCache.fileFor(key);
        BufferedWriter fout = null;
        try {
            fout = new BufferedWriter(new FileWriter(file), 1024);
            fout.write(value);
        } catch (IOException e) {
            Log.i("test111", "缓存异常：" + e.getMessage().toString());
            e.printStackTrace();
        } finally {
            if (fout != null) {
                try {
                    fout.flush();
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // If the write failed, the file may be empty or absent; it is then admitted as one
            // entry of 0 bytes.
            mCache.admitFile(file);
        }
    }

    /**
     * timeIn is in seconds, because isExpiredBytes multiplies it by 1000. At time 1000000000000
     * with timeIn 60, the stored text starts with "1000000000000-60 ", and it expires once the
     * clock passes 1000000060000.
     */
    public void putWithExpiry(String key, String value, int timeIn) {
        put(key, CacheHeaders.withTimestamp(timeIn, value));
    }

    /**
     * Returns null when the file is missing, when reading throws, or when the entry has expired
     * (it is then deleted). A value without a valid header is returned unchanged.
     */
    public String getAsString(String key) {
        String value = null;
        File file = mCache.touchFile(key);
        if (file.exists()) {
            BufferedReader fin = null;
            try {
                fin = new BufferedReader(
                        new FileReader(file));
                String readString = "";
                char[] buffer = new char[1024];
                int read;
                // Read as characters, so a multi-line value keeps its line breaks.
                while ((read = fin.read(buffer)) != -1) {
                    readString += new String(buffer, 0, read);
                }
                if (CacheHeaders.isExpired(readString)) {
                    remove(key);
                } else {
                    value = CacheHeaders.stripHeader(readString);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return value;
    }

    public boolean remove(String key) {
        return mCache.deleteEntry(key);
    }

    /**
     * The header is a 13-digit zero-padded millisecond time, '-', the lifetime in seconds and a
     * space, placed directly before the value.
     */
    private static class CacheHeaders {
        private static boolean isExpired(String value) {
            return isExpiredBytes(value.getBytes());
        }

        /**
         * A value without a valid header never expires. Leading zeros of the padded time are
         * stripped before parsing.
         */
        private static boolean isExpiredBytes(byte[] obj) {
            String[] fields = parseHeader(obj);
            if (fields == null || fields.length != 2) {
                return false;
            }

            String timestamp = fields[0];
            while (timestamp.startsWith("0")) {
                timestamp = timestamp.substring(1, timestamp.length());
            }
            long ts = Long.valueOf(timestamp);
            long expected = Long.valueOf(fields[1]);

            if (System.currentTimeMillis() > (ts + expected * 1000L)) {
                return true;
            }
            return false;
        }

        private static String withTimestamp(int expiry, String value) {
            String header = buildTimestamp(expiry);
            return header + value;
        }

        /**
         * Drops everything up to and including the first space, which ends the header.
         */
        private static String stripHeader(String value) {
            if (value == null || !isValidHeader(value.getBytes())) {
                return value;
            }
            return value.substring(value.indexOf(' ') + 1, value.length());
        }

        /**
         * Requires more than 15 bytes, '-' at index 13, and the first space after index 14, so at
         * least one lifetime digit sits between them. "1000000000000-60 x" passes, with the space
         * at 16.
         */
        private static boolean isValidHeader(byte[] obj) {
            return obj != null && obj.length > 15 && obj[13] == '-' && indexOfChar(obj, ' ') > 14;
        }

        private static String[] parseHeader(byte[] obj) {
            if (!isValidHeader(obj)) {
                return null;
            }
            String[] fields = new String[2];
            fields[0] = new String(copyRange(obj, 0, 13));
            fields[1] = new String(copyRange(obj, 14, indexOfChar(obj, ' ')));
            return fields;
        }

        private static int indexOfChar(byte[] obj, char key) {
            for (int i = 0; i < obj.length; i++) {
                if (obj[i] == key) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * The result has to - from bytes; when the source is shorter, the missing tail stays zero.
         */
        private static byte[] copyRange(byte[] source, int from, int to) {
            if (to - from < 0) {
                throw new IllegalArgumentException(from + " > " + to);
            }
            byte[] reading = new byte[to - from];
            System.arraycopy(source, from, reading, 0, Math.min(source.length - from, to - from));
            return reading;
        }

        /**
         * Left-pads the current milliseconds to 13 digits so that '-' always falls at index 13.
         */
        private static String buildTimestamp(int expiry) {
            String timestamp = "" + System.currentTimeMillis();
            while (timestamp.length() < 13) {
                timestamp = "0" + timestamp;
            }
            return timestamp + "-" + expiry + " ";
        }
    }

}
