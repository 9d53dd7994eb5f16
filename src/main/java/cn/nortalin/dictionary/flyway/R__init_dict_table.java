/*
 * Creates the three prefixed dictionary tables when the module is enabled. It reads
 * application.yml from the classpath, returns early if commons.dict.enabled is false, and requires
 * commons.dict.dictPrefix. It then runs CREATE TABLE IF NOT EXISTS for the data, item and
 * item-language tables over Flyway's connection. The R__ prefix makes this a repeatable migration
 * under Flyway's naming rules.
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
public class R__init_dict_table extends BaseJavaMigration {

    @Autowired
    private ApplicationContext context;

    @Override
    public void migrate(Context context) throws Exception {
        YamlPropertySourceLoader loader = new YamlPropertySourceLoader();
        // The file is read directly rather than through the Spring Environment, so only values
        // written in it count. get(0) takes the first YAML document, so settings in later
        // documents are not seen.
        List<PropertySource<?>> dict = loader.load("dictPrefix", new ClassPathResource("application.yml"));
        Boolean enable = (Boolean) dict.get(0).getProperty("commons.dict.enabled");
        // Only an explicit false skips the migration; a missing key leaves enable null and the
        // tables are still created. The cast expects a YAML boolean.
        if (enable != null && enable == false) return;
        Object property = dict.get(0).getProperty("commons.dict.dictPrefix");
        if(property == null){
            // The message asks the user to configure commons.dict.dictPrefix as this module's
            // table prefix.
            throw new Exception("请在application配置commons.dict.dictPrefix参数，该参数为该模块数据字典数据库表的前缀");
        }
        // Here, context is the Flyway Context parameter, which hides the injected field of the
        // same name.
        Connection connection = context.getConnection();
        // Passing true as suppressClose stops JdbcTemplate from closing the connection, which
        // Flyway still owns.
        JdbcTemplate jdbcTemplate = new JdbcTemplate(new SingleConnectionDataSource(connection, true));

        // The prefix is joined through its string form. With the prefix sys, the names are
        // sys_dict_data, sys_dict_data_item and sys_dict_item_language.
        String dictDataName = property + "_dict_data";
        String dictDataItemName = property + "_dict_data_item";
        String dictItemLanguageName = property+ "_dict_item_language";

        // IF NOT EXISTS turns a rerun against an existing table into a no-op, and ENGINE=INNODB is
        // MySQL syntax.
        String dictDataSql = "CREATE TABLE IF NOT EXISTS " + dictDataName + " (dict_data_id VARCHAR(50) NOT NULL," +
                "dict_name VARCHAR(200),dict_code VARCHAR(200),open_level INT,item_total INT,tenant_id VARCHAR(50),PRIMARY KEY (dict_data_id) )ENGINE=INNODB;";
        jdbcTemplate.execute(dictDataSql);

        String dictDataItemSql = "CREATE TABLE IF NOT EXISTS " + dictDataItemName + " (\n" +
                "    dict_item_id          VARCHAR(50)     NOT NULL,\n" +
                "    parent_id             VARCHAR(50),\n" +
                "    dict_data_id          VARCHAR(50)     NOT NULL,\n" +
                "    item_name             VARCHAR(200),\n" +
                "    item_code             VARCHAR(200),\n" +
                "    item_abbreviation     VARCHAR(100),\n" +
                "    item_initials         VARCHAR(100),\n" +
                "    ext_abbreviation_1    VARCHAR(200),\n" +
                "    ext_abbreviation_2    VARCHAR(200),\n" +
                "    can_select            INT,\n" +
                "    state                 INT,\n" +
                "    order_num             INT,\n" +
                "    tenant_id             VARCHAR(50),\n" +
                "    PRIMARY KEY (dict_item_id)\n" +
                ")ENGINE=INNODB;";
        jdbcTemplate.execute(dictDataItemSql);

        String dictItemLanguageSql = "CREATE TABLE IF NOT EXISTS " + dictItemLanguageName + " (\n" +
                "    language_id     VARCHAR(50)     NOT NULL,\n" +
                "    dict_item_id    VARCHAR(50)     NOT NULL,\n" +
                "    dict_data_id    VARCHAR(50)     NOT NULL,\n" +
                "    item_language        VARCHAR(50),\n" +
                "    item_value           VARCHAR(200),\n" +
                "    PRIMARY KEY (language_id)\n" +
                ")ENGINE=INNODB;";
        jdbcTemplate.execute(dictItemLanguageSql);
    }
}
