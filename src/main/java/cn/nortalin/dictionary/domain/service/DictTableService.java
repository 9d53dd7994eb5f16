/*
 * Supplies the storage table names the dictionary services use for dictionaries, items, item
 * languages and complex trees.
 */
package cn.nortalin.dictionary.domain.service;

public interface DictTableService {

     String getDictTableName();
     String getDictItemTableName();
     String getDictItemLanguageTableName();
     String getComplexDictTreeTableName();
}
