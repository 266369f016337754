/*
 * Reads table and column metadata from the configured data source, filters the tables by name and
 * renders them through a FreeMarker template into an in-memory UTF-8 buffer. execute opens one
 * connection, turns each metadata result set into label-keyed maps through rows, drops tables
 * rejected by kept and matches, attaches each table's columns under COLUMNS, then processes the
 * template with config, dsName and tables as variables.
 */
package cn.seldarix.screw.core.execute;

import cn.seldarix.screw.core.Configuration;
import freemarker.template.*;

import java.io.*;
import java.nio.file.*;
import java.sql.*;
import java.util.*;
import java.util.stream.Collectors;

/**
 * Reads the tables and columns of the data source and renders them through a FreeMarker template.
 */
public class DocumentationExecute {

    private final Configuration config;

    public DocumentationExecute(Configuration config) {
        this.config = config;
    }

    /**
     * The writer is closed by try-with-resources before out is returned, which flushes the
     * rendered text into out; any failure, including a missing template, surfaces as
     * IllegalStateException.
     */
    public ByteArrayOutputStream execute(String dsName) {
        var engine = config.getEngineConfig();
        var custom = engine.getCustomTemplate();
        var out = new ByteArrayOutputStream();
        try (var conn = config.getDataSource().getConnection(); var writer = new OutputStreamWriter(out, "UTF-8")) {
            var meta = conn.getMetaData();
            // Only objects of type TABLE in the connection's current catalog and schema are
            // listed, so views are left out.
            var tables = rows(meta.getTables(conn.getCatalog(), conn.getSchema(), "%", new String[] {"TABLE"}));
            // Grouping by TABLE_NAME lets each table look up its own columns; a table with none
            // gets an empty list at the put below.
            var columns = rows(meta.getColumns(conn.getCatalog(), conn.getSchema(), "%", "%")).stream()
                    .collect(Collectors.groupingBy(column -> column.get("TABLE_NAME")));
            tables.removeIf(table -> !kept((String) table.get("TABLE_NAME")));
            tables.forEach(table -> table.put("COLUMNS", columns.getOrDefault(table.get("TABLE_NAME"), List.of())));
            var fm = new freemarker.template.Configuration(freemarker.template.Configuration.VERSION_2_3_34);
            // Bundled templates resolve under /template/<produceType>; for example, freemarker and
            // html give /template/freemarker/documentation.html.ftl, while a custom path is read
            // from the file system instead.
            fm.setClassForTemplateLoading(getClass(), "/template/" + engine.getProduceType());
            (custom == null ? fm.getTemplate("documentation." + engine.getFileType() + ".ftl")
                    : new Template(custom, Files.newBufferedReader(Path.of(custom)), fm))
                    .process(Map.of("config", config, "dsName", dsName, "tables", tables), writer);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    /**
     * The ignore lists win over the designated ones: with prefix SYS_ designated and suffix _LOG
     * ignored, SYS_USER is kept while SYS_LOG and ORDERS are dropped.
     */
    private boolean kept(String table) {
        var p = config.getProduceConfig();
        return matches(table, true, p.getDesignatedTableName(), p.getDesignatedTablePrefix(),
                p.getDesignatedTableSuffix())
                && !matches(table, false, p.getIgnoreTableName(), p.getIgnoreTablePrefix(), p.getIgnoreTableSuffix());
    }

    /**
     * whenNone is returned when all three lists are null or empty, so no designated lists keeps
     * every table and no ignore lists ignores none; matching is exact and case-sensitive.
     */
    private static boolean matches(String table, boolean whenNone, List<String> names, List<String> prefixes,
            List<String> suffixes) {
        List<String> n = list(names), p = list(prefixes), s = list(suffixes);
        return n.isEmpty() && p.isEmpty() && s.isEmpty() ? whenNone
                : n.contains(table) || p.stream().anyMatch(table::startsWith) || s.stream().anyMatch(table::endsWith);
    }

    private static List<String> list(List<String> values) {
        return values == null ? List.of() : values;
    }

    /**
     * Keys are the column labels the driver reports, such as TABLE_NAME, and one map is built per
     * row.
     */
    private static List<Map<String, Object>> rows(ResultSet rs) throws SQLException {
        var rows = new ArrayList<Map<String, Object>>();
        var meta = rs.getMetaData();
        while (rs.next()) {
            var row = new HashMap<String, Object>();
            for (int i = 1; i <= meta.getColumnCount(); i++) {
                row.put(meta.getColumnLabel(i), rs.getObject(i));
            }
            rows.add(row);
        }
        return rows;
    }
}
