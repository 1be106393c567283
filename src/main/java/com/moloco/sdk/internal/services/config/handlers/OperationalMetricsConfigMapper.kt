package com.moloco.sdk.internal.services.config.handlers

import com.moloco.sdk.SdkInitResponse
import com.moloco.sdk.internal.configs.OperationalMetricsConfig
import com.moloco.sdk.internal.configs.defaultOperationalMetricsConfig

/**
 * A mapper class implementation for converting the SdkInitResponse to an OperationalMetricsConfig object.
 *
 * This class is responsible for mapping the data from the SdkInitResponse DTO to the OperationalMetricsConfig domain object.
 * If the SdkInitResponse does not contain an OperationalMetricsConfig, it provides a set of default values.
 */
internal class OperationalMetricsConfigMapper : ConfigMapper<OperationalMetricsConfig> {

    /**
     * Converts the provided SdkInitResponse object to an OperationalMetricsConfig object.
     *
     * If the SdkInitResponse object does not contain OperationalMetricsConfig data,
     * the function returns the default OperationalMetricsConfig values.
     *
     * @param sdkInitResponse The SdkInitResponse object to be mapped.
     * @return The OperationalMetricsConfig object constructed from the provided SdkInitResponse
     *         or the default OperationalMetricsConfig values if necessary.
     */
    override fun toOperationalMetricsConfig(sdkInitResponse: SdkInitResponse): OperationalMetricsConfig {
        // Protobuf getters return a default instance for an unset message field, so presence must
        // be checked explicitly. Otherwise a missing config would map to proto default values
        // instead of the SDK defaults below.
        return if (sdkInitResponse.hasOperationalMetricsConfig()) {
            val operationalMetricsConfigDto = sdkInitResponse.operationalMetricsConfig
            val url = operationalMetricsConfigDto.url
            val intervalMS = operationalMetricsConfigDto.operationalMetricsIntervalMs
            // Values are passed through as received, with no range check on the interval.
            OperationalMetricsConfig(url, intervalMS)
        } else {
            // Used whenever the server response omits this config.
            defaultOperationalMetricsConfig()
        }
    }

    /**
     * Returns the class reference for the `OperationalMetricsConfig`.
     *
     * @return The `Class` object of `OperationalMetricsConfig`.
     */
    override fun getConfigClass(): Class<OperationalMetricsConfig> = OperationalMetricsConfig::class.java
}
