/*
 * Carries an uploaded Spring MultipartFile for a dictionary import, plus optional tenant and group
 * ids.
 */
package cn.nortalin.dictionary.web.model;

import org.springframework.web.multipart.MultipartFile;

public class ImportDictModel {

    private MultipartFile file;
    private String tenantId;
    private String groupId;
    public void setFile(MultipartFile file){
        this.file = file;
    }
    /**
     * The file is required: a null file throws a RuntimeException here. An empty upload is not
     * detected.
     */
    public MultipartFile getFile(){
        if (file == null) {
            throw new RuntimeException("file不能为null");
        }
        return file;
    }
    public void setTenantId(String tenantId){
        this.tenantId = tenantId;
    }
    public String getTenantId(){
        return tenantId;
    }
    public void setGroupId(String groupId){
        this.groupId = groupId;
    }
    public String getGroupId(){
        return groupId;
    }

}
