package app.log;

import functions.ZeroArgFunction;

import intrinsics.LambdaBase;

public final class ProcessIdFactory extends LambdaBase implements ZeroArgFunction {
    public static final ProcessIdFactory INSTANCE = new ProcessIdFactory();

    public ProcessIdFactory() {
        super(0);
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        // The pid as decimal text, stamped into every formatted log line.
        return String.valueOf(android.os.Process.myPid());
    }
}
