package app.log;

import android.os.Handler;
import android.os.Looper;

import functions.ZeroArgFunction;

import intrinsics.LambdaBase;

public final class MainHandlerFactory extends LambdaBase implements ZeroArgFunction {
    public static final MainHandlerFactory INSTANCE = new MainHandlerFactory();

    public MainHandlerFactory() {
        super(0);
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        // Builds a main-looper handler. Enqueue and the drain share it through
        // LogUtils.mainHandler.
        return new Handler(Looper.getMainLooper());
    }
}
