/*
 * Wraps a list of per-language item values so that several translations can be submitted together.
 */
package cn.nortalin.dictionary.web.model;

import java.util.List;

/**
 * 添加项目的语言类型
 */
public class AddItemLanguagesModel{

    private List<ItemLanguagesData> itemLanguages;

    public void setItemLanguages(List<ItemLanguagesData> itemLanguages){
        this.itemLanguages = itemLanguages;
    }
    /**
     * There is no null check here, so the list may come back null or empty.
     */
    public List<ItemLanguagesData> getItemLanguages(){
        return itemLanguages;
    }
}
