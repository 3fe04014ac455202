package com.zeus.downloader.connection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 基于HttpURLConnection的下载连接
 */
public class FileDownloadUrlConnection {

    public static class Configuration {
        int connectTimeout;
        int readTimeout;

        public Configuration connectTimeout(int timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        public Configuration readTimeout(int timeout) {
            this.readTimeout = timeout;
            return this;
        }
    }

    public static class Creator {
        private final Configuration configuration;

        public Creator(Configuration configuration) {
            this.configuration = configuration;
        }

        public HttpURLConnection create(String url) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (configuration != null) {
                connection.setConnectTimeout(configuration.connectTimeout);
                connection.setReadTimeout(configuration.readTimeout);
            }
            return connection;
        }
    }
}
