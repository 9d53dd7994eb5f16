/*
 * Names two items by id, a source and a target, for reordering. Reading either id throws a
 * RuntimeException if it was left null.
 */
package cn.nortalin.dictionary.web.model;

/**
 * 对项目顺序进行排序
 */
public class DictItemSortModel{

    private String sourceId;
    private String targetId;

    public void setSourceId(String sourceId){
        this.sourceId = sourceId;
    }
    public String getSourceId(){
    if(sourceId == null){
            throw new RuntimeException("sourceId不能为null");
        }
        return sourceId;
    }
    public void setTargetId(String targetId){
        this.targetId = targetId;
    }
    /**
     * The two ids are never compared, so the source and target may be equal.
     */
    public String getTargetId(){
    if(targetId == null){
            throw new RuntimeException("targetId不能为null");
        }
        return targetId;
    }
}
