/*
 * Parses JSON strings through AppInfo.configToObject with a config whose region is NAC, and checks
 * what comes out. A valid config yields the NAC entries of realAppId and requestUrl, and
 * getAfDevKey gives an empty string when none is set. An empty string, or a config without a NAC
 * app id or without requestUrl, yields null.
 */
package com.lanrelor.hypeup.core.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanrelor.hypeup.core.config.ReunionConfig;
import com.lanrelor.hypeup.core.constant.Region;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {

    private static AppInfo parse(String config) {
        ReunionConfig nac = new ReunionConfig.builder().initRegion(Region.NAC).build();
        return AppInfo.configToObject(config, RuntimeEnvironment.getApplication(), nac);
    }

    @Test
    public void configGivesTheRegionsAppIdAndServer() throws Exception {
        AppInfo info = parse("{\"appConfig\":{\"realAppId\":{\"NAC\":\"1001\"},"
                + "\"requestUrl\":{\"NAC\":\"http://127.0.0.1:18080\"},\"packageName\":\"com.zennerel\"}}");
        assertEquals("1001", info.getAppId());
        assertEquals("http://127.0.0.1:18080", info.getRequestUrlMap().getString("NAC"));
        assertEquals("", info.getAfDevKey());
    }

    @Test
    public void configMissingARequiredPartIsRefused() {
        assertNull(parse(""));
        assertNull(parse("{\"appConfig\":{\"requestUrl\":{\"NAC\":\"x\"}}}"));
        // Neither map has a NAC entry here, so the region lookup finds no app id.
        assertNull(parse("{\"appConfig\":{\"realAppId\":{\"JP\":\"1\"},\"requestUrl\":{}}}"));
        assertNull(parse("{\"appConfig\":{\"realAppId\":{\"NAC\":\"1\"}}}"));
    }
}
