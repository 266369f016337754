/*
 * Mutable Lombok bean of documentation settings: header text, template and output choices, and
 * table-name filter lists, with fileType and produceType defaulting.
 */
package cn.seldarix.screw.boot.properties;

import java.util.List;

import lombok.*;

@Data
public class ScrewProperties {
    private String organization, organizationUrl, title, version, description, template, fileName;
    private String fileType = "html", produceType = "freemarker";
    private List<String> ignoreTableName, ignoreTablePrefix, ignoreTableSuffix, designatedTableName,
            designatedTablePrefix, designatedTableSuffix;
}
