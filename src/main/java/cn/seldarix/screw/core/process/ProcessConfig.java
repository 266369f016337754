/*
 * Holds six string lists of table names, prefixes and suffixes, with Lombok-generated accessors
 * and builder.
 */
package cn.seldarix.screw.core.process;

import java.util.List;

import lombok.*;

@Data
@Builder
public class ProcessConfig {
    /**
     * Lists not set through the builder stay null.
     */
    private List<String> ignoreTableName, ignoreTablePrefix, ignoreTableSuffix, designatedTableName,
            designatedTablePrefix, designatedTableSuffix;
}
