/*
 * Declares no fields or methods, so an instance holds no data.
 */
package cn.nortalin.dictionary.web.json.pack23;

public class ClearDictCacheResponse {
}
