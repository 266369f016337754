package cn.seldarix.screw.boot.config;

import cn.seldarix.screw.boot.properties.ScrewProperties;
import cn.seldarix.screw.core.Configuration;
import cn.seldarix.screw.core.engine.EngineConfig;
import cn.seldarix.screw.core.execute.DocumentationExecute;
import cn.seldarix.screw.core.process.ProcessConfig;

import java.io.ByteArrayOutputStream;

import javax.sql.DataSource;

/**
 * <p>
 * Description: Screw
 * </p>
 */
public class Screw {

    /**
     * Fixed at construction; the properties of every two-argument generation.
     */
    private final ScrewProperties screwProperties;

    /**
     * generate a database document using the default properties. Use {@link #documentGeneration(String dsName,
     * javax.sql.DataSource,
     * ScrewProperties)} if you want to specify merge operation properties
     *
     * @param dsName data source name
     * @param dataSource data source
     * @return {@link ByteArrayOutputStream}
     */
    public ByteArrayOutputStream documentGeneration(String dsName, DataSource dataSource) {
        // With the instance's own properties, both metadata and engine or filter settings come
        // from one source.
        return this.documentGeneration(dsName, dataSource, this.screwProperties);
    }

    /**
     * generate a database document using the specify properties
     *
     * @param dsName data source name
     * @param dataSource data source
     * @param screwProperties merge operation properties
     * @return {@link ByteArrayOutputStream}
     */
    public ByteArrayOutputStream documentGeneration(String dsName, DataSource dataSource,
            ScrewProperties screwProperties) {
        // create configuration
        Configuration config =
                Configuration.builder().organization(screwProperties.getOrganization())
                             .organizationUrl(screwProperties.getOrganizationUrl())
                             .title(screwProperties.getTitle()).version(screwProperties.getVersion())
                             .description(screwProperties.getDescription()).dataSource(dataSource)
                             .engineConfig(getEngineConfig(screwProperties)).produceConfig(getProcessConfig(screwProperties)).build();
        // execute generate
        return new DocumentationExecute(config).execute(dsName);
    }

    /**
     * get EngineConfig
     *
     * @return EngineConfig
     */
    private EngineConfig getEngineConfig(ScrewProperties screwProperties) {
        return EngineConfig.builder().fileType(screwProperties.getFileType())
                           .produceType(screwProperties.getProduceType()).customTemplate(screwProperties.getTemplate())
                           .fileName(screwProperties.getFileName())
                           .build();
    }

    /**
     * get ProcessConfig
     *
     * @return ProcessConfig
     */
    private ProcessConfig getProcessConfig(ScrewProperties screwProperties) {
        // Table filters come from the generation's properties, as do its
        // organization, organization URL, title, version and description.
        return ProcessConfig.builder().ignoreTableName(screwProperties.getIgnoreTableName())
                            .ignoreTablePrefix(screwProperties.getIgnoreTablePrefix())
                            .ignoreTableSuffix(screwProperties.getIgnoreTableSuffix())
                            .designatedTableName(screwProperties.getDesignatedTableName())
                            .designatedTablePrefix(screwProperties.getDesignatedTablePrefix())
                            .designatedTableSuffix(screwProperties.getDesignatedTableSuffix())
                            .build();
    }

    /**
     * The properties are stored as given; every later generation reads them.
     */
    public Screw(ScrewProperties screwProperties) {
        this.screwProperties = screwProperties;
    }


}
