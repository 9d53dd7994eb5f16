/*
 * Response holder with a no-argument constructor and setters, so it can be filled field by field.
 * The two-argument constructor builds an option in one step: code first, then title.
 */
package cn.nortalin.dictionary.web.json.pack1;

/**
 * One option of the dropdown: the item's code and its title.
 */
public class GetDictSeletComponentResponse {

    private String code;
    private String title;

    public GetDictSeletComponentResponse() {
    }

    public GetDictSeletComponentResponse(String code, String title) {
        this.code = code;
        this.title = title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }
}
