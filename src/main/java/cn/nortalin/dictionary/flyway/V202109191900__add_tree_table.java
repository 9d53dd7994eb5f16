/*
 * Creates the prefixed dict_complex_tree table when the dictionary module is enabled. It uses the
 * same YAML checks and connection handling as the other migrations. Each row has a complex_tree_id
 * key, a required tree_code, en_title and zh_title, an integer show_root, and two TEXT columns,
 * ref_dict_codes and tree_items.
 */
package cn.nortalin.dictionary.flyway;

import java.sql.Connection;
import java.util.List;

import org.flywaydb.core.api.migration.BaseJavaMigration;
import org.flywaydb.core.api.migration.Context;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.env.YamlPropertySourceLoader;
import org.springframework.context.ApplicationContext;
import org.springframework.core.env.PropertySource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;
import org.springframework.stereotype.Component;

@Component
public class V202109191900__add_tree_table extends BaseJavaMigration {

    @Autowired
    private ApplicationContext context;

    @Override
    public void migrate(Context context) throws Exception {
        YamlPropertySourceLoader loader = new YamlPropertySourceLoader();
        List<PropertySource<?>> dict = loader.load("dictPrefix", new ClassPathResource("application.yml"));
        Boolean enable = (Boolean) dict.get(0).getProperty("commons.dict.enabled");
        // A missing enabled key counts as enabled; only false returns early.
        if (enable != null && enable == false) return;
        Object property = dict.get(0).getProperty("commons.dict.dictPrefix");
        if(property == null){
            throw new Exception("请在application配置commons.dict.dictPrefix参数，该参数为该模块数据字典数据库表的前缀");
        }
        // The Flyway Context parameter supplies the connection, and suppressClose leaves closing
        // it to Flyway.
        Connection connection = context.getConnection();
        JdbcTemplate jdbcTemplate = new JdbcTemplate(new SingleConnectionDataSource(connection, true));

        // With the prefix sys, this gives sys_dict_complex_tree.
        String dictComplexName = property + "_dict_complex_tree";
        // IF NOT EXISTS turns a rerun against an existing table into a no-op. ENGINE=INNODB ties
        // the statement to MySQL.
        String dictComplexNameSql = "CREATE TABLE IF NOT EXISTS " + dictComplexName + " (\n" +
                "    complex_tree_id      VARCHAR(50)     NOT NULL,\n" +
                "    tenant_id            VARCHAR(50),\n" +
                "    tree_code            VARCHAR(50)     NOT NULL,\n" +
                "    en_title             VARCHAR(200),\n" +
                "    zh_title             VARCHAR(200),\n" +
                "    show_root            INT,\n" +
                "    ref_dict_codes       TEXT,\n" +
                "    tree_items           TEXT,\n" +
                "    PRIMARY KEY (complex_tree_id)\n" +
                ")ENGINE=INNODB;";

        jdbcTemplate.execute(dictComplexNameSql);

    }

}
