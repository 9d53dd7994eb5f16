/*
 * Adds a nullable group_id column, placed after tenant_id, to the prefixed dict_data table. It
 * first runs the same enabled and prefix checks as the table-creating migrations. Flyway applies
 * versioned migrations in version order, so this runs after V202106250900 has created the table.
 */
package cn.nortalin.dictionary.flyway;

import java.sql.Connection;
import java.util.List;

import org.flywaydb.core.api.migration.BaseJavaMigration;
import org.flywaydb.core.api.migration.Context;
import org.springframework.boot.env.YamlPropertySourceLoader;
import org.springframework.core.env.PropertySource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;
import org.springframework.stereotype.Component;

@Component
public class V202108101755__add_table_field extends BaseJavaMigration {

    @Override
    public void migrate(Context context) throws Exception {
        YamlPropertySourceLoader loader = new YamlPropertySourceLoader();
        List<PropertySource<?>> dict = loader.load("dictPrefix", new ClassPathResource("application.yml"));
        Boolean enable = (Boolean) dict.get(0).getProperty("commons.dict.enabled");
        if (enable != null && enable == false) return;
        Object property = dict.get(0).getProperty("commons.dict.dictPrefix");
        if(property == null){
            throw new Exception("请在application配置commons.dict.dictPrefix参数，该参数为该模块数据字典数据库表的前缀");
        }
        Connection connection = context.getConnection();
        // The connection comes from the Flyway Context, and suppressClose leaves closing it to
        // Flyway.
        JdbcTemplate jdbcTemplate = new JdbcTemplate(new SingleConnectionDataSource(connection, true));

        String dictDataName = property + "_dict_data";
        // Unlike the CREATE statements, this ADD COLUMN has no existence guard, so the table must
        // exist and must not yet have group_id. DictDataBean's GROUP_ID key maps to this column.
        String dictDataSql = "ALTER TABLE " + dictDataName + "    ADD COLUMN group_id varchar(200) NULL AFTER tenant_id";
        jdbcTemplate.execute(dictDataSql);
    }
}
