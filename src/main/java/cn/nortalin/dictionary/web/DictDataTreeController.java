/*
 * Serves the composite dictionary tree on GET /dict/complex/tree. It passes the current user's
 * tenant ID and the requested dictCode to ComplexDictTreeService and wraps the result in a
 * JsonObject.
 */
package cn.nortalin.dictionary.web;

import cn.nortalin.dictionary.domain.service.ComplexDictTreeService;

import com.goldgov.nortalin.security.principal.AuthUser;
import com.goldgov.nortalin.security.principal.AuthUserHolder;
import com.goldgov.nortalin.web.json.JsonObject;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping
@Api(tags = {"通用数据字典"})
public class DictDataTreeController {

    private final ComplexDictTreeService treeService;

    public DictDataTreeController(ComplexDictTreeService treeService) {
        this.treeService = treeService;
    }

    @ApiOperation(value = "复合字典树")
    @GetMapping("/dict/complex/tree")
    public JsonObject complexTree(String dictCode) {
        AuthUser authUser = AuthUserHolder.getAuthUser();
        // Without an authenticated user the tenant ID falls back to an empty string instead of
        // null.
        return new JsonObject(this.treeService.getTree(authUser != null ? authUser.getTenantId() : "", dictCode));
    }
}
