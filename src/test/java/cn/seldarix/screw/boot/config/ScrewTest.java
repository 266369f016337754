/*
 * Builds an in-memory H2 database with three tables, then checks that Screw output honours the
 * table filters set on its properties, and that properties passed with a single call replace them,
 * including a custom template path.
 */
package cn.seldarix.screw.boot.config;

import cn.seldarix.screw.boot.properties.ScrewProperties;

import java.nio.file.*;
import java.util.List;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Test;

import static org.junit.Assert.*;

public class ScrewTest {

    @Test
    public void filtersTablesAndTakesPerCallProperties() throws Exception {
        var dataSource = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after this connection, so later
        // connections see the tables.
        dataSource.setURL("jdbc:h2:mem:shop;DB_CLOSE_DELAY=-1");
        dataSource.getConnection().createStatement().execute("CREATE TABLE SYS_USER(ID INT COMMENT 'user key');"
                + "CREATE TABLE SYS_LOG(ID INT);CREATE TABLE ORDERS(ID INT)");
        var properties = new ScrewProperties();
        properties.setDesignatedTablePrefix(List.of("SYS_"));
        properties.setIgnoreTableSuffix(List.of("_LOG"));
        var screw = new Screw(properties);
        var html = screw.documentGeneration("shop", dataSource).toString();
        // SYS_USER survives and its column comment appears; SYS_LOG is dropped by suffix and
        // ORDERS lacks the prefix.
        assertTrue(html.contains("user key") && !html.contains("SYS_LOG") && !html.contains("ORDERS"));
        var perCall = new ScrewProperties();
        perCall.setTemplate(Files.writeString(Files.createTempFile("tables", ".ftl"),
                "<#list tables as t>${t.TABLE_NAME} </#list>").toString());
        // The per-call properties set no filters, so all three tables appear, in the name order
        // the metadata returns.
        assertEquals("ORDERS SYS_LOG SYS_USER ", screw.documentGeneration("shop", dataSource, perCall).toString());
    }
}
