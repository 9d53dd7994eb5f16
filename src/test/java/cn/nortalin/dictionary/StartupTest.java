/*
 * Checks startup behaviour: the migrations have created the four tables and the group_id column,
 * ClearCacheRunner empties the "dict" cache, and a context without DictTableServiceImpl fails to
 * start. In that failure the captured console output must contain the logged message and
 * DictTableService's class name.
 */
package cn.nortalin.dictionary;

import cn.nortalin.dictionary.domain.service.DictTableService;
import cn.nortalin.dictionary.domain.service.impl.DictTableServiceImpl;
import cn.nortalin.dictionary.runner.ClearCacheRunner;

import com.goldgov.nortalin.cache.CacheHelper;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.FilterType;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

@ExtendWith(OutputCaptureExtension.class)
class StartupTest extends DictionaryTestBase {

    @Autowired
    private ClearCacheRunner clearCacheRunner;

    @Test
    void migrationsCreateTheFourTables() {
        for (String table : TABLES) {
            // DATABASE() limits the count to the schema in use, and as(table) names the table in
            // any failure.
            assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = DATABASE() AND table_name = ?",
                    Integer.class, table)).as(table).isEqualTo(1);
        }
        List<String> columns = jdbcTemplate.queryForList("SELECT column_name FROM information_schema.columns WHERE table_schema = DATABASE() AND table_name = 'nortalin_dict_data'", String.class);
        assertThat(columns).contains("group_id");
    }

    @Test
    void clearCacheRunnerEmptiesTheCache() throws Exception {
        // This stores a one-entry list with a 60-second lifetime, so only the runner can account
        // for it being gone.
        CacheHelper.put("dict", "SEX", List.of("x"), 60);
        clearCacheRunner.run(null);
        assertThat(CacheHelper.getForListByCacheName("dict", "SEX", String.class)).isEmpty();
    }

    @Test
    void missingDictTableServiceIsReported(CapturedOutput output) {
        // This starts a separate non-web application that is expected to throw. close() is reached
        // only if startup succeeds. The URL has no createDatabaseIfNotExist, so the test relies on
        // the database the main context created.
        assertThatThrownBy(() -> new SpringApplicationBuilder(WithoutDictTableService.class)
                .web(WebApplicationType.NONE)
                .properties("spring.datasource.url=${DB_TEST_URL:jdbc:mariadb://localhost:3306/dictionary_test}")
                .run().close());
        assertThat(output).contains("当前启用了数据字典模块，但上下文中缺少必要的相关实现类", DictTableService.class.getName());
    }

    /**
     * This scans the domain and framework packages while excluding DictTableServiceImpl, so that
     * implementation is never registered as a bean.
     */
    @EnableAutoConfiguration
    @ComponentScan(basePackages = {"cn.nortalin.dictionary.domain", "com.goldgov.nortalin"},
            excludeFilters = @ComponentScan.Filter(type = FilterType.ASSIGNABLE_TYPE, classes = DictTableServiceImpl.class))
    static class WithoutDictTableService {
    }
}
