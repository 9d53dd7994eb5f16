/*
 * Replacement for the framework's CacheHelper, which no registry serves: written from this
 * project's callers (see README). Named in-memory caches whose entries expire after the given
 * seconds. Values are held as JSON, so one can be read back as another class.
 */
package com.goldgov.nortalin.cache;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CacheHelper {

    private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private static final Map<String, Map<String, Entry>> CACHES = new ConcurrentHashMap<>();

    private CacheHelper() {
    }

    public static void put(String cacheName, String key, Object value, int expiredSeconds) {
        try {
            Entry entry = new Entry(MAPPER.writeValueAsString(value), System.currentTimeMillis() + expiredSeconds * 1000L);
            CACHES.computeIfAbsent(cacheName, name -> new ConcurrentHashMap<>()).put(key, entry);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException("Cannot cache " + key, e);
        }
    }

    /**
     * The cached value read as the class, or null when absent or expired.
     */
    public static <T> T getByCacheName(String cacheName, String key, Class<T> type) {
        String json = read(cacheName, key);
        try {
            return json == null ? null : MAPPER.readValue(json, type);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException("Cannot read cached " + key, e);
        }
    }

    /**
     * The cached list read as a new mutable list of the class, empty when absent or expired.
     */
    public static <T> List<T> getForListByCacheName(String cacheName, String key, Class<T> type) {
        String json = read(cacheName, key);
        try {
            return json == null ? new ArrayList<>()
                    : MAPPER.readValue(json, MAPPER.getTypeFactory().constructCollectionType(ArrayList.class, type));
        } catch (JsonProcessingException e) {
            throw new IllegalStateException("Cannot read cached " + key, e);
        }
    }

    public static void evict(String cacheName, String key) {
        Map<String, Entry> cache = CACHES.get(cacheName);
        if (cache != null) {
            cache.remove(key);
        }
    }

    public static void clear(String cacheName) {
        CACHES.remove(cacheName);
    }

    private static String read(String cacheName, String key) {
        Map<String, Entry> cache = CACHES.get(cacheName);
        Entry entry = cache == null ? null : cache.get(key);
        if (entry == null) {
            return null;
        }
        if (entry.expiresAt <= System.currentTimeMillis()) {
            cache.remove(key, entry);
            return null;
        }
        return entry.json;
    }

    private static final class Entry {

        private final String json;

        private final long expiresAt;

        private Entry(String json, long expiresAt) {
            this.json = json;
            this.expiresAt = expiresAt;
        }
    }
}
