/*
 * Carries a batch of item ids and the single state to apply to all of them. Both getters throw a
 * RuntimeException on null.
 */
package cn.nortalin.dictionary.web.model;

import java.util.List;

/**
 * 更改项目的状态
 */
public class ChangeDictItemStateModel{

    private List<String> dictItemIds;
    private Integer state;

    public void setDictItemIds(List<String> dictItemIds){
        this.dictItemIds = dictItemIds;
    }
    /**
     * Only null is rejected; an empty list or duplicate ids pass through unchanged.
     */
    public List<String> getDictItemIds(){
    if(dictItemIds == null){
            throw new RuntimeException("dictItemIds不能为null");
        }
        return dictItemIds;
    }
    public void setState(Integer state){
        this.state = state;
    }
    public Integer getState(){
    if(state == null){
            throw new RuntimeException("state不能为null");
        }
        return state;
    }
}
