/*
 * Has no fields or methods, so an instance holds nothing.
 */
package cn.nortalin.dictionary.web.json.pack20;

public class ImportDictResponse {
}
