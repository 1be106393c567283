/*
 * Holds SDK runtime settings built through the nested builder: callers chain init methods and then
 * call build(), which passes the builder's current values to the private constructor. The builder
 * starts in PROD mode with logging off, channel id 0 and a null region, and the private
 * constructor means instances come only from build().
 */
package com.lanrelor.hypeup.core.config;

import com.lanrelor.hypeup.core.constant.Region;

public class ReunionConfig {
    private ServerMode serverDebug;
    private boolean printLog;
    private int cpChannelId;
    private Region region;

    public int getCpChannelId() {
        return cpChannelId;
    }

    public Region getRegion() {
        return region;
    }

    public boolean printLog() {
        return printLog;
    }

    public ServerMode serverDebug() {
        return serverDebug;
    }

    private ReunionConfig(
            ServerMode serverDebug,
            boolean printLog,
            int cpChannelId,
            Region region) {
        this.serverDebug = serverDebug;
        this.printLog = printLog;
        this.cpChannelId = cpChannelId;
        this.region = region;
    }

    /**
     * Each init method returns the same builder so calls chain, and each build() call makes a new
     * config from whatever values are set at that moment.
     */
    public static class builder {
        private ServerMode serverDebug = ServerMode.PROD;
        private boolean printLog;
        private int cpChannelId;
        private Region region;

        public ReunionConfig build() {
            return new ReunionConfig(serverDebug, printLog, cpChannelId, region);
        }

        public builder initCpChannelId(int cpChannelId) {
            this.cpChannelId = cpChannelId;
            return this;
        }

        /**
         * Only 1 switches to TEST, and any other value leaves the mode unchanged, so calling with
         * 1 and then with 0 still gives TEST. initLogMode follows the same rule for logging.
         */
        public builder initDebugMode(int mode) {
            if (1 == mode) {
                this.serverDebug = ServerMode.TEST;
            }
            return this;
        }

        public builder initLogMode(int mode) {
            if (1 == mode) {
                this.printLog = true;
            }
            return this;
        }

        public builder initRegion(Region region) {
            this.region = region;
            return this;
        }
    }
}
