/*
 * Replacement for the framework's JsonPageObject, which no registry serves: written from this
 * project's callers (see README). The envelope of a paged list, with its page and total.
 */
package com.goldgov.nortalin.web.json;

import com.goldgov.nortalin.service.Page;

public class JsonPageObject extends JsonObject {

    private final Page page;

    public JsonPageObject(Page page, Object list) {
        super(list);
        this.page = page;
    }

    public Page getPage() {
        return page;
    }
}
