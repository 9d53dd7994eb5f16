/*
 * Declares no members, so an instance carries no values at all.
 */
package cn.nortalin.dictionary.web.json.pack21;

public class ExportDictResponse {
}
