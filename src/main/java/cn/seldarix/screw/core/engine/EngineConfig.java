/*
 * Render choices: output file type, template folder, optional custom template path, file name.
 */
package cn.seldarix.screw.core.engine;

import lombok.*;

@Data
@Builder
public class EngineConfig {
    private String fileType, produceType, customTemplate, fileName;
}
