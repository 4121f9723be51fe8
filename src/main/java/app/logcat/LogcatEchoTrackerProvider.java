/*
 * A Dagger factory that wraps the injected ContentResolver in a new LogcatEchoTracker on every
 * get(). LogBuffers query that tracker as they log, to decide whether to echo to logcat.
 */
package app.logcat;

import android.content.ContentResolver;

import app.log.LogcatEchoTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogcatEchoTrackerProvider implements Factory<LogcatEchoTracker> {
    private final Provider<ContentResolver> contentResolverProvider;

    public LogcatEchoTrackerProvider(Provider<ContentResolver> contentResolverProvider) {
        this.contentResolverProvider = contentResolverProvider;
    }

    @Override
    public LogcatEchoTracker get() {
        return new LogcatEchoTracker(contentResolverProvider.get());
    }
}
