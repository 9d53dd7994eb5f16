/*
 * Models one dictionary item with its codes, tree links, ordering and a list of per-language
 * names, and resolves the name for a locale. Both lookup methods scan itemLanguages in order. An
 * exact locale match wins at once; otherwise the last entry that shares the request context's
 * language is used. getItemNameByLocal writes the chosen name back into itemName, so later
 * getItemName calls return it. compareTo orders items by orderNum and puts unnumbered items first.
 */
package cn.nortalin.dictionary.domain.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

public class DictDataItem implements Comparable<DictDataItem>{

    public static Integer ENABLED = 0;//启用
    public static Integer DISABLED = 1;//禁用

    private String dictItemId;

    private String parentId;

    private String itemName;

    private String itemCode;

    private Integer state;

    private String tenantId;

    private Integer orderNum;

    private DictData dictData;

    private Integer canSelect;

    private String parentCode;

    private String itemAbbreviation;

    private String itemInitials;

    private String extAbbreviation1;
    private String extAbbreviation2;

    /**
     * Starts empty so addItemLanguages works on a new item; setItemLanguages may replace it with
     * null, which the lookups treat as empty but addItemLanguages cannot append to.
     */
    private List<DictDataItemLanguage> itemLanguages = new ArrayList<>();

    /**
     * Appends without checking for an entry with the same language, so duplicates are allowed and
     * the lookups then choose by position in the list.
     */
    @JsonIgnore
    public void addItemLanguages(DictDataItemLanguage dictDataItemLanguage){
        this.itemLanguages.add(dictDataItemLanguage);
    }

    /**
     * Returns the entry whose parsed tag equals locale. Failing that, it returns the last entry
     * whose language matches the context locale from LocaleContextHolder (not the argument's), or
     * null. Example: argument fr, context zh_CN, entries [zh_TW, en] gives zh_TW.
     */
    @JsonIgnore
    public DictDataItemLanguage getItemByLocal(Locale locale){
        // 用户的语言
        DictDataItemLanguage tempLanguage = null;
        if(!CollectionUtils.isEmpty(itemLanguages)){
            for(int i = 0 ; i < itemLanguages.size() ;i ++){
                final DictDataItemLanguage dictDataItemLanguage = itemLanguages.get(i);
                if(locale.equals(StringUtils.parseLocale(dictDataItemLanguage.getItemLanguage()))){
                    return dictDataItemLanguage;
                }

                if(LocaleContextHolder.getLocale().getLanguage().equals(StringUtils.parseLocale(dictDataItemLanguage.getItemLanguage()).getLanguage())){
                    tempLanguage = dictDataItemLanguage;
                }
            }
        }
        return tempLanguage;
    }

    /**
     * Jackson would otherwise treat this no-argument getter as an itemNameByLocal property and run
     * its write to itemName during serialization. Example: itemName X, context en_US, entries
     * [en_GB Colour] has no exact match, but en matches, so itemName becomes Colour and is
     * returned.
     */
    @JsonIgnore
    public String getItemNameByLocal(){
        // 用户的语言
        if(!CollectionUtils.isEmpty(itemLanguages)){
            String tempItemName = "";
            for(int i = 0 ; i < itemLanguages.size() ;i ++){
                final DictDataItemLanguage dictDataItemLanguage = itemLanguages.get(i);
                if(LocaleContextHolder.getLocale().equals(StringUtils.parseLocale(dictDataItemLanguage.getItemLanguage()))){
                    // An exact match with a blank value keeps the current itemName and still stops
                    // the scan, so no same-language entry is tried.
                    if(StringUtils.hasText(dictDataItemLanguage.getItemValue())){
                        itemName = dictDataItemLanguage.getItemValue();
                    }
                    return itemName;
                }
                if(LocaleContextHolder.getLocale().getLanguage().equals(StringUtils.parseLocale(dictDataItemLanguage.getItemLanguage()).getLanguage())){
                    // A later same-language entry overwrites an earlier one even when its value is
                    // blank, and a blank result then leaves itemName as it was.
                    tempItemName = dictDataItemLanguage.getItemValue();
                }
            }
            if(StringUtils.hasText(tempItemName)){
                itemName = tempItemName;
            }
        }
        // With no usable entry, itemName is returned unchanged, possibly null.
        return itemName;
    }

    public List<DictDataItemLanguage> getItemLanguages() {
        return itemLanguages;
    }

    public void setItemLanguages(List<DictDataItemLanguage> itemLanguages) {
        this.itemLanguages = itemLanguages;
    }

    public Integer getCanSelect() {
        return canSelect;
    }

    public void setCanSelect(Integer canSelect) {
        this.canSelect = canSelect;
    }

    public String getDictItemId() {
        return dictItemId;
    }

    public void setDictItemId(String dictItemId) {
        this.dictItemId = dictItemId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public DictData getDictData() {
        return dictData;
    }

    public void setDictData(DictData dictData) {
        this.dictData = dictData;
    }

    public String getItemAbbreviation() {
        return itemAbbreviation;
    }

    public void setItemAbbreviation(String itemAbbreviation) {
        this.itemAbbreviation = itemAbbreviation;
    }

    public String getItemInitials() {
        return itemInitials;
    }

    public void setItemInitials(String itemInitials) {
        this.itemInitials = itemInitials;
    }

    public String getExtAbbreviation1() {
        return extAbbreviation1;
    }

    public void setExtAbbreviation1(String extAbbreviation1) {
        this.extAbbreviation1 = extAbbreviation1;
    }

    public String getExtAbbreviation2() {
        return extAbbreviation2;
    }

    public void setExtAbbreviation2(String extAbbreviation2) {
        this.extAbbreviation2 = extAbbreviation2;
    }

    /**
     * An item without orderNum sorts before any numbered item; two such items are equal.
     */
    @Override
    public int compareTo(@NotNull DictDataItem o) {
        if(this.getOrderNum() == null){
            return o.getOrderNum() == null ? 0 : -1;
        }
        if(o.getOrderNum() == null){
            return 1;
        }
        // Both items are numbered here, so they sort in ascending Integer order: 2 comes before
        // 10.
        return this.getOrderNum().compareTo(o.getOrderNum());
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
