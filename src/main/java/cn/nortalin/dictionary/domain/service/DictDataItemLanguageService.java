/*
 * Stores and reads the language records of dictionary items: batch insert, listing by item id or
 * by dictionary ids, and replacement of one item's records.
 */
package cn.nortalin.dictionary.domain.service;

import cn.nortalin.dictionary.domain.entity.DictDataItemLanguage;

import java.util.List;

public interface DictDataItemLanguageService  {

    List<DictDataItemLanguage> addData(List<DictDataItemLanguage> dictDataItemLanguages);

    List<DictDataItemLanguage> getItemLanguages(String dictItemId);

    List<DictDataItemLanguage> updateData(List<DictDataItemLanguage> dictDataItemLanguages);

    List<DictDataItemLanguage> listByDictIds(String[] dictIds);

}
