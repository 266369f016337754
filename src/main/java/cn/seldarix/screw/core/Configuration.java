/*
 * Builder-made settings bundle: header text exposed to the template as config, the data source to
 * read, render choices and table filters.
 */
package cn.seldarix.screw.core;

import cn.seldarix.screw.core.engine.EngineConfig;
import cn.seldarix.screw.core.process.ProcessConfig;

import javax.sql.DataSource;

import lombok.*;

@Data
@Builder
public class Configuration {
    private String organization, organizationUrl, title, version, description;
    private DataSource dataSource;
    private EngineConfig engineConfig;
    /**
     * DocumentationExecute.kept dereferences this object for every table, so it must be set
     * whenever tables are rendered.
     */
    private ProcessConfig produceConfig;
}
