/*
 * Holds two switches, server debug mode and log printing, set once through the constructor or the
 * nested builder and read back only through the getters.
 */
package com.lanrelor.orion.sdk.oversea.core.config;

/**
 * SDK内部使用的参数配置定义
 */
public class OrionConfig {
    /**
     * 是否开启服务端数据上次调式模式
     */
    private boolean serverDebug;

    /**
     * 是否打印日志
     */
    private boolean printLog;

    public OrionConfig(boolean serverDebug, boolean printLog) {
        this.serverDebug = serverDebug;
        this.printLog = printLog;
    }

    public boolean isPrintLog() {
        return printLog;
    }

    public boolean isServerDebug() {
        return serverDebug;
    }

    /**
     * Both flags start false, and each builder method only turns its flag on. build passes
     * serverDebug first to match the constructor's parameter order.
     */
    public static class builder {
        private boolean printLog;
        private boolean serverDebug;

        public OrionConfig build() {
            return new OrionConfig(this.serverDebug, this.printLog);
        }

        public builder openDebugMode() {
            this.serverDebug = true;
            return this;
        }

        public builder printLog() {
            this.printLog = true;
            return this;
        }
    }
}
