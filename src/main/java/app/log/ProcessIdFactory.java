/*
 * Lazy initializer that returns the current process id as text. LogUtils computes it once and puts
 * it into every formatted log line.
 */
package app.log;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ProcessIdFactory extends Lambda implements Function0 {
    public static final ProcessIdFactory INSTANCE = new ProcessIdFactory();

    public ProcessIdFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return String.valueOf(android.os.Process.myPid());
    }
}
